/*
 * Builds fixed MAC parameter sets once, at class initialization, and publishes three of them as
 * constants. Any builder failure is wrapped in LookupException. Escaping a static initializer, it
 * surfaces as ExceptionInInitializerError and leaves the class unusable.
 */
package unnamed;

public abstract class CodecProfiles {

    public static final BlockMacParameters defaultProfile;
    public static final KeyedHashParameters highQualityProfile;
    public static final KeyedHashParameters lowLatencyProfile;

    static {
        HashAlgorithm sha512 = HashAlgorithm.SHA512;
        HashAlgorithm sha256 = HashAlgorithm.SHA256;
        KeyedHashVariant variant = KeyedHashVariant.DEFAULT;
        KeyedHashParameters lowLatency;
        // Key size 32, tag size 16 and SHA-256: the smallest of the keyed-hash sets built here.
        try {
            KeyedHashParametersBuilder builder = KeyedHashParameters.builder();
            builder.keySize = 32;
            builder.tagSize = 16;
            builder.variant = variant;
            builder.ctVarInt = sha256;
            lowLatency = builder.build();
        } catch (Exception e) {
            // Wrapping the builder's exception keeps the static block to unchecked throws, which a
            // static initializer requires.
            throw new LookupException(e);
        }
        lowLatencyProfile = lowLatency;
        try {
            KeyedHashParametersBuilder builder = KeyedHashParameters.builder();
            builder.keySize = 32;
            builder.tagSize = 32;
            builder.variant = variant;
            builder.ctVarInt = sha256;
            builder.build();
        } catch (Exception e) {
            throw new LookupException(e);
        }
        try {
            KeyedHashParametersBuilder builder = KeyedHashParameters.builder();
            builder.keySize = 64;
            builder.tagSize = 32;
            builder.variant = variant;
            builder.ctVarInt = sha512;
            builder.build();
        } catch (Exception e) {
            throw new LookupException(e);
        }
        KeyedHashParameters highQuality;
        // Key size 64, tag size 64 and SHA-512: the largest keyed-hash set built here.
        try {
            KeyedHashParametersBuilder builder = KeyedHashParameters.builder();
            builder.keySize = 64;
            builder.tagSize = 64;
            builder.variant = variant;
            builder.ctVarInt = sha512;
            highQuality = builder.build();
        } catch (Exception e) {
            throw new LookupException(e);
        }
        highQualityProfile = highQuality;
        BlockMacParameters defaults;
        // The block MAC builder takes its sizes through setters rather than fields. Anything those
        // setters throw is wrapped the same way as a failing build.
        try {
            BlockMacParametersBuilder builder = BlockMacParameters.builder();
            builder.setKeySize(32);
            builder.setTagSize(16);
            builder.variant = BlockMacVariant.DEFAULT;
            defaults = builder.build();
        } catch (Exception e) {
            throw new LookupException(e);
        }
        defaultProfile = defaults;
    }
}
