package unnamed;

public final class VersionedKeyValueBuilder extends KeysetProtoBuilder implements f60 {
    @Override
    public final uu a() {
        return defaultInstance;
    }

    @Override
    public final Object clone() {
        return copyBuilder();
    }

    public VersionedKeyValueBuilder(uu generatedMessage) {
        super(generatedMessage);
    }
}
