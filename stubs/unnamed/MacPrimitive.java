// Stands in for Tink's Mac primitive interface.
package unnamed;

public interface MacPrimitive {
}
