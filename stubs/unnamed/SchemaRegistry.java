// Stands in for protobuf's Protobuf schema registry singleton: no job reaches it.
package unnamed;

/** Stands in for protobuf's Protobuf schema registry singleton (no job reaches it). */
public final class SchemaRegistry {
    public static final SchemaRegistry instance = new SchemaRegistry();
}
