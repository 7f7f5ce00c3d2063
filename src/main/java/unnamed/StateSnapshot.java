/*
 * A keyset builder that exposes its inherited state through StateProvider; clone returns
 * copyState() rather than calling Object.clone.
 */
package unnamed;

public final class StateSnapshot extends KeysetProtoBuilder implements StateProvider {
    @Override
    public final Object clone() {
        return copyState();
    }

    @Override
    public final StateValue getState() {
        return state;
    }

    public StateSnapshot(StateValue initialState) {
        super(initialState);
    }
}
