/*
 * Immutable value object holding a key size and a variant symbol, with equality, hashing and a
 * text form that all use both fields. A static helper builds preferences preset to the default
 * GCM-SIV name.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmSivParameters extends ParametersBase {
    public final int keySize;
    public final Symbol variant;

    public AesGcmSivParameters(int keySize, Symbol variant) {
        this.keySize = keySize;
        this.variant = variant;
    }

    /**
     * Returns new preferences whose key size is left null and whose name is the default GCM-SIV
     * symbol.
     */
    public static KeysetPrefs createDefault() {
        KeysetPrefs preferences = new KeysetPrefs(3, false);
        preferences.keySize = null;
        preferences.name = Symbol.DEFAULT_GCM_SIV;
        return preferences;
    }

    @Override
    public final boolean hasNonDefaultVariant() {
        return this.variant != Symbol.DEFAULT_GCM_SIV;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof AesGcmSivParameters)) {
            return false;
        }
        final AesGcmSivParameters aesGcmSiv = (AesGcmSivParameters) o;
        // Variants are compared by reference, so equality needs the same key size and the very
        // same symbol object.
        return aesGcmSiv.keySize == keySize && aesGcmSiv.variant == variant;
    }

    @Override
    public final int hashCode() {
        // The class object is hashed along with both fields, so the hash covers the same values
        // that equals compares.
        return Objects.hash(AesGcmSivParameters.class, keySize, variant);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AesGcmSiv Parameters (variant: ");
        sb.append(variant);
        sb.append(", ");
        return Strings.appendKeySize(sb, keySize, "-byte key)");
    }

}
