// Stands in for Gson's ReflectiveTypeAdapterFactory.FieldsData (bound fields by JSON name, and the fields to write).
package unnamed;

import java.util.List;
import java.util.Map;

public class FieldBindings {
    public final Map<String, ReflectiveProperty> deserializedFields;
    public final List<ReflectiveProperty> serializedFields;

    public FieldBindings(Map<String, ReflectiveProperty> deserializedFields, List<ReflectiveProperty> serializedFields) {
        this.deserializedFields = deserializedFields;
        this.serializedFields = serializedFields;
    }
}
