// Stands in for protobuf's Schema as the writer uses it (writeTo).
package unnamed;

/** Stands in for protobuf's Schema as the writer uses it (writeTo). */
public interface FieldWriter {
    void writeTo(ProtoMessage message, Object writer) throws ProtoWriteException;
}
