/*
 * Builder wrapped around a given message; clone goes through copyBuilder, and
 * getDefaultInstanceForType returns the superclass's defaultInstance field.
 */
package unnamed;

public final class VersionedKeyValueBuilder extends KeysetProtoBuilder implements MessageLiteOrBuilder {
    @Override
    public final GeneratedMessageLite getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public VersionedKeyValueBuilder(GeneratedMessageLite generatedMessage) {
        super(generatedMessage);
    }
}
