// Stands in for Gson's UnsafeAllocator (allocation refused).
package unnamed;

/** Stands in for Gson's UnsafeAllocator where no Unsafe is offered: allocation is refused. */
public class InstanceAllocator {
    public static final InstanceAllocator INSTANCE = new InstanceAllocator();

    public Object allocate(Class cls) throws Exception {
        throw new UnsupportedOperationException("Cannot allocate " + cls + ". Usage of JDK sun.misc.Unsafe is enabled, but it could not be used. Make sure your runtime is configured correctly.");
    }
}
