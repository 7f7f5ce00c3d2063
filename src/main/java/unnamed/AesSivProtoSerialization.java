package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state; the four entries share one type URL and are built once when the class
 * loads.
 */
public abstract class AesSivProtoSerialization {
    public static final ra0 keySerialization;

    public static final pa0 keyParser;

    public static final uz keyManagerEntry;

    public static final sz keyFormatEntry;

    // Map containing the mapping of Variants to OutputPrefixTypes.
    public static final Map<u5, OutputPrefixType> variantToPrefixMap;
    // Map containing the mapping of OutputPrefixTypes to Variants.
    public static final Map<OutputPrefixType, u5> prefixToVariantMap;

    static {
        wc typeUrl = zp0.c("type.googleapis.com/google.crypto.tink.AesSivKey");
        keySerialization = new ra0(v5.class, new r4(14));
        keyParser = new pa0(typeUrl, new r4(15));
        keyManagerEntry = new uz(q5.class, new r4(16));
        keyFormatEntry = new sz(typeUrl, new r4(17));

        Map<u5, OutputPrefixType> variants = new HashMap<>();
        variants.put(u5.d, OutputPrefixType.RAW);
        variants.put(u5.b, OutputPrefixType.TINK);
        variants.put(u5.c, OutputPrefixType.CRUNCHY);
        variantToPrefixMap = Collections.unmodifiableMap(variants);

        // LEGACY maps to the same variant as CRUNCHY, so this map is not the inverse of the one
        // above.
        Map<OutputPrefixType, u5> prefixes = new EnumMap<>(OutputPrefixType.class);
        prefixes.put(OutputPrefixType.RAW, u5.d);
        prefixes.put(OutputPrefixType.TINK, u5.b);
        prefixes.put(OutputPrefixType.CRUNCHY, u5.c);
        // The forward map sends that variant to CRUNCHY, so a LEGACY key that is parsed and then
        // serialized comes back as CRUNCHY.
        prefixes.put(OutputPrefixType.LEGACY, u5.c);
        prefixToVariantMap = Collections.unmodifiableMap(prefixes);
    }

    public static OutputPrefixType getOutputPrefixType(u5 variant) throws GeneralSecurityException {
        if (variantToPrefixMap.containsKey(variant)) {
            return variantToPrefixMap.get(variant);
        }
        ErrorUtil.throwSecurityException(variant, "Unable to serialize variant: ");
        // Reached only if the helper above returns without throwing.
        return null;
    }

    public static u5 toVariant(OutputPrefixType prefixType) throws GeneralSecurityException {
        if (prefixToVariantMap.containsKey(prefixType)) {
            return prefixToVariantMap.get(prefixType);
        }
        // EnumMap reports false for a null key, so a null prefixType fails here with
        // NullPointerException instead of GeneralSecurityException.
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.b());
    }
}
