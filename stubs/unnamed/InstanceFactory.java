// Stands in for Gson's ObjectConstructor.
package unnamed;

/** Stands in for Gson's ObjectConstructor. */
public interface InstanceFactory {
    Object createInstance();

    /** Gson's ObjectConstructor.construct as CollectionAdapter calls it. */
    default Object create() {
        return createInstance();
    }
}
