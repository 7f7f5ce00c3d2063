/*
 * Immutable value object pairing a key URI with a variant symbol; equality, hashing and the text
 * form use both fields. Only the default KMS variant counts as default.
 */
package unnamed;

import java.util.Objects;

public final class LegacyKmsAeadParameters extends ParametersBase {
    public final Symbol variant;
    public final String keyUri;

    public LegacyKmsAeadParameters(String keyUri, Symbol variant) {
        this.keyUri = keyUri;
        this.variant = variant;
    }

    @Override
    public final boolean hasNonDefaultVariant() {
        return variant != Symbol.DEFAULT_KMS;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof LegacyKmsAeadParameters)) {
            return false;
        } else {
            final LegacyKmsAeadParameters other = (LegacyKmsAeadParameters) o;
            // URIs are compared by content and variants by reference.
            return other.keyUri.equals(keyUri) && other.variant == variant;
        }
    }

    @Override
    public final int hashCode() {
        // The class object is hashed with both fields, covering what equals compares.
        return Objects.hash(LegacyKmsAeadParameters.class, this.keyUri, this.variant);
    }

    @Override
    public final String toString() {
        return "LegacyKmsAead Parameters (keyUri: " + keyUri + ", variant: " + variant + ")";
    }

}
