/*
 * Annotation kept at runtime, giving a field's tag number, position, optionality, value and
 * element types, tagging and tag class.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ProtoField {
    int tagNumber() default -1;

    int index() default 0;

    boolean optional() default false;

    FieldType type();

    FieldType elementType() default FieldType.ANY;

    Tagging tagging() default Tagging.NORMAL;

    AsnTagClass cls() default AsnTagClass.AUTOMATIC;
}
