/*
 * Describes one serialized property: its JSON name, backing field, optional getter and an adapter
 * for each direction. write reads the value through the getter when one is set, else straight from
 * the field, then emits the name and the value through the serializer.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveProperty {
    public final Method getter;
    public final ValueAdapter serializer;
    public final ValueAdapter deserializer;
    public final boolean required;
    public final boolean nullSafe;
    public final String serializedName;
    public final Field field;
    public final String fieldName;

    public ReflectiveProperty(String serializedName, Field field, Method getter, ValueAdapter serializer, ValueAdapter deserializer, boolean required, boolean nullSafe) {
        this.getter = getter;
        this.serializer = serializer;
        this.deserializer = deserializer;
        this.required = required;
        this.nullSafe = nullSafe;
        this.serializedName = serializedName;
        this.field = field;
        // The name is read from the field here, so a null field fails at construction.
        this.fieldName = field.getName();
    }

    public final void write(JsonOutput writer, Object source) throws IOException, IllegalAccessException {
        Object value;
        Method method = this.getter;
        if (method != null) {
            try {
                // The getter is called with no arguments. An exception it throws becomes a
                // SerializationException that names the accessor and keeps the original cause.
                value = method.invoke(source, null);
            } catch (InvocationTargetException e) {
                String formatAccessibleObject = ReflectionHelper.describe(method, false);
                throw new SerializationException(StringUtils.concat("Accessor ", formatAccessibleObject, " threw exception"), e.getCause());
            }
        } else {
            value = this.field.get(source);
        }
        // A value that is its own owner is skipped.
        if (value == source) {
            // Returning before name is written leaves the property out of the output entirely
            // rather than writing it as null.
            return;
        }
        writer.name(this.serializedName);
        this.serializer.write(writer, value);
    }
}
