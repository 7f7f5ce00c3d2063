/*
 * Registers how AES-SIV parameters and keys are turned into, and read back from, their serialized
 * form under one type URL. It also converts between AES-SIV variants and output prefix types. The
 * static block builds two serializers keyed by class and two parsers keyed by the type URL. It
 * then fills both lookup maps, which are unmodifiable from then on. The mapping is asymmetric:
 * LEGACY parses to CRUNCHY, and CRUNCHY serializes back as CRUNCHY, so a LEGACY key does not
 * round-trip.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public abstract class AesSivProtoSerialization {
    public static final ParametersSerializer keySerialization;

    public static final ParametersParser keyParser;

    public static final KeySerializer keyManagerEntry;

    public static final KeyParser keyFormatEntry;

    // Map containing the mapping of Variants to OutputPrefixTypes.
    public static final Map<AesSivVariant, OutputPrefixType> variantToPrefixMap;
    // Map containing the mapping of OutputPrefixTypes to Variants.
    public static final Map<OutputPrefixType, AesSivVariant> prefixToVariantMap;

    static {
        // This one value is the lookup key shared by both parsers.
        Bytes typeUrl = TinkUtil.checkedToBytesFromPrintableAscii("type.googleapis.com/google.crypto.tink.AesSivKey");
        keySerialization = new ParametersSerializer(AesSivParameters.class, new SerializationFunction(14));
        keyParser = new ParametersParser(typeUrl, new SerializationFunction(15));
        keyManagerEntry = new KeySerializer(AesSivKey.class, new SerializationFunction(16));
        keyFormatEntry = new KeyParser(typeUrl, new SerializationFunction(17));

        // Only these three variants have a prefix type; getOutputPrefixType rejects any other
        // variant.
        Map<AesSivVariant, OutputPrefixType> variants = new HashMap<>();
        variants.put(AesSivVariant.NO_PREFIX, OutputPrefixType.RAW);
        variants.put(AesSivVariant.TINK, OutputPrefixType.TINK);
        variants.put(AesSivVariant.CRUNCHY, OutputPrefixType.CRUNCHY);
        variantToPrefixMap = Collections.unmodifiableMap(variants);

        Map<OutputPrefixType, AesSivVariant> prefixes = new EnumMap<>(OutputPrefixType.class);
        prefixes.put(OutputPrefixType.RAW, AesSivVariant.NO_PREFIX);
        prefixes.put(OutputPrefixType.TINK, AesSivVariant.TINK);
        prefixes.put(OutputPrefixType.CRUNCHY, AesSivVariant.CRUNCHY);
        // Two prefix types map to CRUNCHY, so this map has four entries and the reverse map has
        // three.
        prefixes.put(OutputPrefixType.LEGACY, AesSivVariant.CRUNCHY);
        prefixToVariantMap = Collections.unmodifiableMap(prefixes);
    }

    public static OutputPrefixType getOutputPrefixType(AesSivVariant variant) throws GeneralSecurityException {
        if (variantToPrefixMap.containsKey(variant)) {
            return variantToPrefixMap.get(variant);
        }
        // The null below is returned only if this helper returns normally.
        ErrorUtil.throwSecurityException(variant, "Unable to serialize variant: ");
        return null;
    }

    public static AesSivVariant toVariant(OutputPrefixType prefixType) throws GeneralSecurityException {
        if (prefixToVariantMap.containsKey(prefixType)) {
            return prefixToVariantMap.get(prefixType);
        }
        // A null prefixType is not a key in the EnumMap, so it reaches this line, where getName
        // throws NullPointerException.
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getName());
    }
}
