/*
 * Wraps a Keyset in a builder that exposes it through KeysetHolder, with clone delegating to the
 * inherited copyBuilder.
 */
package unnamed;

public final class ManagedKeyset extends KeysetProtoBuilder implements KeysetHolder {
    @Override
    public final Keyset getKeyset() {
        return this.keyset;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }


    public ManagedKeyset(Keyset keyset) {
        super(keyset);
    }
}
