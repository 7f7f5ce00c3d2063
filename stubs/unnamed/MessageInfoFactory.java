// Stands in for protobuf's MessageInfoFactory: no job reaches it.
package unnamed;

/** Stands in for protobuf's MessageInfoFactory (no job reaches the protobuf writer). */
public interface MessageInfoFactory {
}
