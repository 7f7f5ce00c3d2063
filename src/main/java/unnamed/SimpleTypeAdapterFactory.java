/*
 * Gson factory that returns its stored adapter only for exact raw-type matches, and null otherwise
 * so Gson keeps looking. Kind 0 matches Number itself, not subclasses such as Integer; other kinds
 * match Calendar or GregorianCalendar.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class SimpleTypeAdapterFactory implements TypeAdapterFactory {
    public final int kind;
    public final TypeAdapter adapter;

    public SimpleTypeAdapterFactory(TypeAdapter adapter, int kind) {
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override // unnamed.TypeAdapterFactory
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        int i = this.kind;
        TypeAdapter typeAdapter = this.adapter;
        switch (i) {
            case 0:
                return typeToken.rawType == Number.class ? (NumberTypeAdapter) typeAdapter : null;
            default:
                Class cls = typeToken.rawType;
                return cls == Calendar.class || cls == GregorianCalendar.class ? (CalendarTypeAdapter) typeAdapter : null;
        }
    }

    @Override
    public String toString() {
        // Only kind 1 gets a descriptive string; other kinds use the default Object form.
        int i = this.kind;
        TypeAdapter typeAdapter = this.adapter;
        switch (i) {
            case 1:
                return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + ((CalendarTypeAdapter) typeAdapter) + "]";
            default:
                return super.toString();
        }
    }
}
