package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.calvedex.actionbox.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Measures widget text offline, so that the renderer knows how many events fit into a cell.
 */
public final class WidgetLayout {
    /**
     * Extra header heights in dp; callers lock on the map.
     */
    public static final Map<MeasureKey, Integer> headerHeightCache = new HashMap<>();

    // The title view used for measuring, inflated once for the context it was last asked with.
    private static Context measureContext;
    private static TextView measureView;

    private WidgetLayout() {
    }

    /**
     * Height in dp of text laid out in the event title view, widthDp wide, at sp size, over at most
     * maxLines lines.
     */
    public static synchronized float measureTextHeight(Context context, String text, int widthDp, float sp, int maxLines) {
        float density = context.getResources().getDisplayMetrics().density;
        if (measureView == null || measureContext != context) {
            measureView = (TextView) LayoutInflater.from(context).inflate(R.layout.widget_event_item_line, null).findViewById(R.id.widget_event_title);
            measureContext = context;
        }
        TextView view = measureView;
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setMaxLines(maxLines);
        view.setText(text);
        view.measure(View.MeasureSpec.makeMeasureSpec((int) (Math.max(widthDp, 1) * density), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight() / density;
    }

    /**
     * The leading events whose rows fit into sectionHeight, at most maxRows. A row is the title
     * (up to two lines) plus extraRowHeight and rowGap. While some of the sectionCount events would
     * be left out, moreHeight stays free for the "+N" label. The last three arguments are the
     * defaults mask of two optional arguments that every caller leaves out (mask 7168).
     */
    public static List<JSONObject> fitEvents(Context context, List<JSONObject> events, int textWidth, float sectionHeight, float textSp, int sectionCount, int maxRows, float extraRowHeight, float rowGap, float moreHeight, Object unusedA, Object unusedB, int mask) {
        int total = Math.max(sectionCount, events.size());
        ArrayList<JSONObject> fitted = new ArrayList<>();
        float used = 0.0f;
        for (JSONObject event : events) {
            if (fitted.size() >= maxRows) {
                break;
            }
            float row = measureTextHeight(context, event.optString("title"), textWidth, textSp, 2) + extraRowHeight + rowGap;
            float reserve = fitted.size() + 1 < total ? moreHeight : 0.0f;
            if (used + row + reserve > sectionHeight) {
                break;
            }
            used += row;
            fitted.add(event);
        }
        return fitted;
    }
}
