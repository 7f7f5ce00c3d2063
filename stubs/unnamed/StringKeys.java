// Stands in for string concatenations (key + int) done by statics, and protobuf-lite's MethodToInvoke switch maps.
package unnamed;

public class StringKeys {
    public static String key(String prefix, int value) {
        return prefix + value;
    }

    public static StringBuilder builderAround(int value, String before, String after) {
        return new StringBuilder(before).append(value).append(after);
    }

    public static int methodIndex(int methodToInvoke) {
        return methodToInvoke;
    }

    public static int methodKind(int methodToInvoke) {
        return methodToInvoke;
    }
}
