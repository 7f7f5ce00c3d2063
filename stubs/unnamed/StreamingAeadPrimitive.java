// Stands in for Tink's StreamingAead primitive interface.
package unnamed;

public interface StreamingAeadPrimitive {
}
