/*
 * Adapter that forwards write, read and getDelegate to a ValueAdapter assigned after construction,
 * for types whose adapters depend on each other in a cycle. Until delegate is set, each call
 * reports an illegal state through Checks instead of forwarding.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public class DelegatingTypeAdapter extends SerializationDelegatingAdapter {
    /**
     * Must be assigned once the dependency is resolved; it stays null until then.
     */
    public ValueAdapter delegate = null;

    @Override
    public final void write(JsonOutput out, Object value) throws IOException {
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            delegate.write(out, value);
            return;
        }
        Checks.reportIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
    }

    @Override
    public final ValueAdapter getDelegate() {
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            return delegate;
        }
        Checks.reportIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        // Reached only if Checks.reportIllegalState returns instead of throwing.
        return null;
    }

    @Override
    public final Object read(JsonInput in) throws MalformedURLException, UnknownHostException, ReadFailureException {
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            return delegate.read(in);
        }
        Checks.reportIllegalState("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }
}
