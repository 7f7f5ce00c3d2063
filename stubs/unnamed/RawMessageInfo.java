// Stands in for protobuf's RawMessageInfo (the same type as MessageSchemaInfo).
package unnamed;

public class RawMessageInfo extends MessageSchemaInfo {
    public RawMessageInfo(LiteMessage defaultInstance, String info, Object[] objects) {
        super(defaultInstance, info, objects);
    }
}
