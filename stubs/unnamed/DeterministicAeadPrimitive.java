// Stands in for Tink's DeterministicAead primitive interface.
package unnamed;

public interface DeterministicAeadPrimitive {
}
