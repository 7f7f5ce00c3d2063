/*
 * Immutable holder pairing a keyset key with its parameters and an output prefix type code.
 */
package unnamed;

public final class KeysetEntry {

    public final KeysetKey key;

    public final KeyParameters parameters;

    public final int outputPrefixType;

    public KeysetEntry(KeysetKey key, KeyParameters parameters, int outputPrefixType) {
        this.key = key;
        this.parameters = parameters;
        this.outputPrefixType = outputPrefixType;
    }

}
