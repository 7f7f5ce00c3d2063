// Stands in for Gson's ObjectConstructor under the name the reflective adapter uses (the same type as InstanceFactory).
package unnamed;

public interface ObjectFactory extends InstanceFactory {
}
