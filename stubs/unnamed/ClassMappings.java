// Stands in for kotlin-stdlib's JvmClassMappingKt.getJavaObjectType (the boxed class of a primitive class reference).
package unnamed;

public final class ClassMappings {
    public static Class javaObjectType(KotlinClassReference reference) {
        Class cls = reference.jClass;
        if (!cls.isPrimitive()) {
            return cls;
        }
        switch (cls.getName()) {
            case "boolean": return Boolean.class;
            case "char": return Character.class;
            case "byte": return Byte.class;
            case "short": return Short.class;
            case "int": return Integer.class;
            case "float": return Float.class;
            case "long": return Long.class;
            case "double": return Double.class;
            case "void": return Void.class;
            default: return cls;
        }
    }
}
