// Stands in for Tink's Aead primitive interface.
package unnamed;

public interface CryptoPrimitive {
}
