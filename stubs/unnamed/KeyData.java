// Stands in for Tink's proto KeyData (type URL, value, key material type).
package unnamed;

public class KeyData {
}
