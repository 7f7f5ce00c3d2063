// Stands in for Tink's LegacyKmsEnvelopeAeadKey (its class only).
package unnamed;

public class EnvelopeKey {
}
