// Stands in for Tink's keyset reader (its input stream) and KeysetManager (its keyset): one name stands for both.
package unnamed;

public class KeysetSource {
    public Object input;
    public Keyset keyset = new Keyset();

    public Keyset getKeyset() {
        return keyset;
    }
}
