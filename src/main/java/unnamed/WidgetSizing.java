package unnamed;

import java.time.LocalDate;
import java.time.ZonedDateTime;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sizes and sample data for widget pictures drawn without a placed widget (pin previews and the
 * settings page's previews).
 */
public final class WidgetSizing {
    // The height a widget of this style gets when the launcher gives none: full widgets are
    // taller.
    public static int heightFor(String style, int width) {
        return "full".equals(style) ? 400 : 280;
    }

    // A payload with empty days over the current month's grid, which holds the current week too.
    public static JSONObject defaultOptions() {
        try {
            JSONObject days = new JSONObject();
            LocalDate first = LocalDate.now().withDayOfMonth(1);
            for (LocalDate day = first.minusDays(7L); day.isBefore(first.plusDays(49L)); day = day.plusDays(1L)) {
                days.put(day.toString(), new JSONObject().put("count", 0).put("events", new JSONArray()).put("sectionCounts", new JSONArray(new int[]{0, 0, 0, 0})));
            }
            return new JSONObject().put("days", days).put("weekStartsOnMonday", true)
                    .put("offsetMinutes", ZonedDateTime.now().getOffset().getTotalSeconds() / 60);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
