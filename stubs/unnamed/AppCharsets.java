// Stands in for kotlin-stdlib's Charsets (kotlin.text.Charsets).
package unnamed;

public class AppCharsets extends Charsets {
}
