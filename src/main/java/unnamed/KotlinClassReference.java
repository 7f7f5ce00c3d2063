/*
 * Wraps a Java Class and derives a short name for it: null for anonymous classes, the simple name
 * trimmed of its enclosing method or constructor prefix for local classes, a mapped
 * primitive-array name or "Array" for arrays, and otherwise a mapped name or the simple name.
 * Equality and hashing both go through ClassMappings.javaObjectType, so two references match when
 * that mapping gives equal classes. A static table maps the listed function interfaces to their
 * list positions.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class KotlinClassReference implements ClassDescriptor {
    /**
     * Filled once at class load: Function0 maps to 0, BinaryFunction to 2 and FunctionArity22 to
     * 22.
     */
    public static final Map functionArities;
    public final Class jClass;

    static {
        // Maps each function interface to its position in this list.
        Class[] functionClasses = {Function0.class, ServiceRegistry.class, BinaryFunction.class, FunctionArity3.class, FunctionArity4.class, FunctionArity5.class, FunctionArity6.class, FunctionArity7.class, FunctionArity8.class, FunctionArity9.class, FunctionArity10.class, FunctionArity11.class, FunctionArity12.class, FunctionArity13.class, FunctionArity14.class, FunctionArity15.class, FunctionArity16.class, FunctionArity17.class, FunctionArity18.class, FunctionArity19.class, FunctionArity20.class, FunctionArity21.class, FunctionArity22.class};
        Iterable classes = ClassArrays.listOf(functionClasses);
        ArrayList destination = new ArrayList(IterableUtils.sizeOrDefault(classes));
        int index = 0;
        for (Object obj : classes) {
            int next = index + 1;
            // Guards the position counter against int overflow; with 23 entries the positions stay
            // 0 to 22.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            Class type = (Class) obj;
            Integer numBoxed = index;
            destination.add(new Pair(type, numBoxed));
            index = next;
        }
        functionArities = MapBuilders.toMap(destination);
    }

    public KotlinClassReference(Class cls) {
        // A null class fails here with NullPointerException.
        cls.getClass();
        this.jClass = cls;
    }

    public final String getClassName() {
        Class cls = this.jClass;
        cls.getClass();
        boolean anonymous = cls.isAnonymousClass();
        String prefix = null;
        if (anonymous) {
            return null;
        }
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();
            // The enclosing method's name plus '$' is removed from the simple name through
            // Substrings.afterString.
            Method method = cls.getEnclosingMethod();
            if (method != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(method.getName());
                sb.append('$');
                return Substrings.afterString(simpleName, sb.toString());
            }
            Constructor constructor = cls.getEnclosingConstructor();
            if (constructor != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(constructor.getName());
                sb2.append('$');
                return Substrings.afterString(simpleName, sb2.toString());
            }
            // With neither an enclosing method nor constructor, the part after '$' is kept, as
            // Substrings.afterChar yields it.
            return Substrings.afterChar(simpleName, '$');
        } else if (cls.isArray()) {
            Class component = cls.getComponentType();
            // Only primitive component types can get a specific name, that mapped name plus
            // "Array"; object arrays and unmapped primitives fall back to "Array".
            if (component.isPrimitive()) {
                String name = ClassNames.kotlinName(component.getName());
                if (name != null) {
                    prefix = name.concat("Array");
                }
            }
            if (prefix != null) {
                return prefix;
            }
            return "Array";
        } else {
            String kotlinName = ClassNames.kotlinName(cls.getName());
            if (kotlinName != null) {
                return kotlinName;
            }
            return cls.getSimpleName();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof KotlinClassReference) && ClassMappings.javaObjectType(this).equals(ClassMappings.javaObjectType((KotlinClassReference) obj));
    }

    @Override
    public final int hashCode() {
        return ClassMappings.javaObjectType(this).hashCode();
    }

    @Override
    public final String toString() {
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
