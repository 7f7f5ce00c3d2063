// Stands in for protobuf's CodedOutputStream.OutOfSpaceException.
package unnamed;

/** Stands in for protobuf's CodedOutputStream.OutOfSpaceException side of IOException. */
public class ProtoWriteException extends Exception {
    public ProtoWriteException(String message) {
        super(message);
    }
}
