// Stands in for Gson's TypeAdapters.CALENDAR adapter.
package unnamed;

public abstract class CalendarTypeAdapter extends TypeAdapter {
}
