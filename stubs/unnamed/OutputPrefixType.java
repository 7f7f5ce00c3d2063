// Stands in for Tink's proto OutputPrefixType (the constant order is the one the serializers rely on).
package unnamed;

public enum OutputPrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY;

    public String getName() {
        return name();
    }
}
