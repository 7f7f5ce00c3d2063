// Stands in for protobuf's CodedOutputStream: no job reaches it.
package unnamed;

import java.io.ByteArrayOutputStream;

/** Stands in for protobuf's CodedOutputStream: tags and lengths as varints (no job reaches it). */
public class ProtoOutput {
    public final ByteArrayOutputStream out = new ByteArrayOutputStream();
    public ChannelHandler owner;

    public void writeTag(int fieldNumber, int wireType) throws ProtoWriteException {
        writeLength((fieldNumber << 3) | wireType);
    }

    public void writeLength(int value) throws ProtoWriteException {
        while ((value & ~0x7f) != 0) {
            out.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write(value);
    }
}
