// Stands in for kotlin-stdlib's ClassReference simple-name map (Java class name to Kotlin simple name; null when unmapped).
package unnamed;

import java.util.HashMap;

public final class ClassNames {
    private static final HashMap<String, String> NAMES = new HashMap<>();

    static {
        // Unlike Kotlin's map, this stub has no entries for the Kotlin function interfaces or the
        // companion objects, so their names give null here.
        String[][] pairs = {
            {"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
            {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
            {"java.lang.Boolean", "Boolean"}, {"java.lang.Character", "Char"}, {"java.lang.Byte", "Byte"},
            {"java.lang.Short", "Short"}, {"java.lang.Integer", "Int"}, {"java.lang.Float", "Float"},
            {"java.lang.Long", "Long"}, {"java.lang.Double", "Double"}, {"java.lang.Object", "Any"},
            {"java.lang.String", "String"}, {"java.lang.CharSequence", "CharSequence"},
            {"java.lang.Throwable", "Throwable"}, {"java.lang.Cloneable", "Cloneable"},
            {"java.lang.Number", "Number"}, {"java.lang.Comparable", "Comparable"}, {"java.lang.Enum", "Enum"},
            {"java.lang.annotation.Annotation", "Annotation"}, {"java.lang.Iterable", "Iterable"},
            {"java.util.Iterator", "Iterator"}, {"java.util.Collection", "Collection"}, {"java.util.List", "List"},
            {"java.util.Set", "Set"}, {"java.util.ListIterator", "ListIterator"}, {"java.util.Map", "Map"},
            {"java.util.Map$Entry", "Entry"},
        };
        for (String[] pair : pairs) {
            NAMES.put(pair[0], pair[1]);
        }
    }

    public static String kotlinName(String javaName) {
        return NAMES.get(javaName);
    }
}
