/*
 * Serialization setup for XAesGcm keys. The static block builds one parameters writer and reader
 * and one key writer and reader, and pairs each with an XAesGcmFunction chosen by index 0 to 3.
 * Readers are keyed by the type URL bytes and writers by the spec class. Two helpers map between
 * the Symbol variant and OutputPrefixType.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class XAesGcmSerialization {
    public static final ParametersWriter PARAMETERS_WRITER;
    public static final ParametersReader PARAMETERS_READER;
    public static final KeyWriter KEY_WRITER;
    public static final KeyReader KEY_READER;

    static {
        // Both readers share this single byte sequence of the type URL.
        ByteSequence typeUrl = ByteUtil.toBytes("type.googleapis.com/google.crypto.tink.XAesGcmKey");
        PARAMETERS_WRITER = new ParametersWriter(XAesGcmParameterSpec.class, new XAesGcmFunction(0));
        PARAMETERS_READER = new ParametersReader(typeUrl, new XAesGcmFunction(1));
        KEY_WRITER = new KeyWriter(XAesGcmKeySpec.class, new XAesGcmFunction(2));
        KEY_READER = new KeyReader(typeUrl, new XAesGcmFunction(3));
    }

    /**
     * Only TINK and RAW have a mapping; any other variant is passed to ErrorReporter.report, and
     * null is returned if that call returns.
     */
    public static OutputPrefixType variantToPrefixType(Symbol variant) throws GeneralSecurityException {
        if (variant == Symbol.TINK) {
            return OutputPrefixType.TINK;
        }
        if (variant == Symbol.RAW) {
            return OutputPrefixType.RAW;
        }
        ErrorReporter.report(variant, "Unable to serialize variant: ");
        return null;
    }

    public static Symbol prefixTypeToVariant(OutputPrefixType prefixType) throws GeneralSecurityException {
        // Ordinal 1 maps to TINK and ordinal 3 to RAW; any other prefix type throws an exception
        // that includes its name.
        int ordinal = prefixType.ordinal();
        if (ordinal == 1) {
            return Symbol.TINK;
        }
        if (ordinal == 3) {
            return Symbol.RAW;
        }
        throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getName());
    }
}
