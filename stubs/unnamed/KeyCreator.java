// Stands in for Tink's MutableKeyCreationRegistry.KeyCreator.
package unnamed;

public interface KeyCreator {
}
