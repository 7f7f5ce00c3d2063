// Stands in for Tink's SerializationRegistry.ParserIndex (serialization class and object identifier).
package unnamed;

public final class ParserIndex {
    public final Class serializationClass;
    public final Bytes objectIdentifier;

    public ParserIndex(Class serializationClass, Bytes objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof ParserIndex && ((ParserIndex) obj).serializationClass.equals(serializationClass)
                && ((ParserIndex) obj).objectIdentifier.equals(objectIdentifier);
    }

    @Override
    public final int hashCode() {
        return serializationClass.hashCode() * 31 + objectIdentifier.hashCode();
    }
}
