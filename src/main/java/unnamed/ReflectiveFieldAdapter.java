/*
 * Binds one JSON property to a reflected field. It creates the target object from a factory, reads
 * each property's value with that property's deserializer, and writes it into the field. A null
 * value for a required property leaves the field as it was. Properties flagged nullSafe make the
 * write throw instead of setting the field.
 */
package unnamed;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class         ReflectiveFieldAdapter extends ReflectiveAdapter {

    public final ObjectFactory valueSource;

    public                     ReflectiveFieldAdapter(ObjectFactory valueSource, FieldBindings typeAdapter) {
        super(typeAdapter);
        this.valueSource = valueSource;
    }

    @Override
    public     final Object    getValue() {
        return    this.valueSource.create();
    }

    @Override
    public     final Object    convertValue(Object fromValue) {
        return    fromValue;
    }

    @Override
    public     final void      setFieldValue(Object value, JsonTokenReader reader, ReflectiveProperty property) throws IllegalAccessException,
                                                                                                           MalformedURLException,
                                                                                                           UnknownHostException,
                                                                                                           JsonReadException {

        Field field = property.field;
        // The value is always read, which advances the reader past this property even when the
        // field is not written.
        Object fieldValue = property.deserializer.read(reader);

        // Example: null with required true skips the write and the field keeps its value; null
        // with required false goes on and may store null.
        if (!(fieldValue == null && property.required)) {

            // Throws JsonAccessException carrying the field description; otherwise the reflective
            // set may throw IllegalAccessException.
            if (property.nullSafe)
                throw new JsonAccessException("Cannot set value of 'static final' ".concat(ReflectionHelper.describeField(field, false)));
            else
                field.set(value, fieldValue);

        }

    }

}
