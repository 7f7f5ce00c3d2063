// Stands in for Tink's SerializationRegistry.ParserIndex (serialization class and object identifier).
package unnamed;

public final class oh0 {
    public final Class serializationClass;
    public final wc objectIdentifier;

    public oh0(Class serializationClass, wc objectIdentifier) {
        this.serializationClass = serializationClass;
        this.objectIdentifier = objectIdentifier;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof oh0 && ((oh0) obj).serializationClass.equals(serializationClass)
                && ((oh0) obj).objectIdentifier.equals(objectIdentifier);
    }

    @Override
    public final int hashCode() {
        return serializationClass.hashCode() * 31 + objectIdentifier.hashCode();
    }
}
