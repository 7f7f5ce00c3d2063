// Stands in for Gson's ReflectionHelper.getAccessibleObjectDescription (text naming a method or field).
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectionHelper {
    /**
     * Always ends in "()"; Gson lists the method's parameter types there.
     */
    public static String describe(Method method, boolean uppercaseFirstLetter) {
        return (uppercaseFirstLetter ? "Method " : "method ") + method.getDeclaringClass().getName() + "#" + method.getName() + "()";
    }

    public static String describeField(Field field, boolean uppercaseFirstLetter) {
        return (uppercaseFirstLetter ? "Field " : "field ") + field.getDeclaringClass().getName() + "#" + field.getName();
    }
}
