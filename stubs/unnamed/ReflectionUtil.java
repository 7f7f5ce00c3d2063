// Stands in for Gson's ReflectionHelper (constructor description).
package unnamed;

import java.lang.reflect.Constructor;

/** Stands in for Gson's ReflectionHelper (constructor description). */
public final class ReflectionUtil {
    public static CollectionHelper defaultHelper;

    public static String describeConstructor(Constructor constructor) {
        StringBuilder builder = new StringBuilder(constructor.getDeclaringClass().getName()).append("#").append(constructor.getDeclaringClass().getSimpleName()).append("(");
        Class[] parameterTypes = constructor.getParameterTypes();
        for (int i = 0; i < parameterTypes.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(parameterTypes[i].getSimpleName());
        }
        return builder.append(")").toString();
    }
}
