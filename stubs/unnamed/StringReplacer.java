// Stands in for kotlin-stdlib's replace (StringsKt.replace, case-sensitive).
package unnamed;

public class StringReplacer extends StringEdits {
}
