// Stands in for protobuf's RawMessageInfo under its R8 name (the same type as MessageSchemaInfo).
package unnamed;

public class rd0 extends MessageSchemaInfo {
    public rd0(LiteMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
