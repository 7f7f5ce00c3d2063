// Stands in for a library factory interface (create a primitive from a registry and a config); no implementation is used.
package unnamed;

public interface ParamFactory {
    Primitive create(Registry registry, Config config);
}
