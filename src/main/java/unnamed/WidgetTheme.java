/*
 * Chooses light or dark styling for widget RemoteViews from a stored skin name. setSkin validates
 * the name, saves it in the "week-widget-v1" preferences, then schedules a delayed widget refresh
 * on the main-looper handler. isDarkSkin reads the name back, and getBackgroundRes and
 * buildThemedViews call it on every use, so the next views built pick up the new skin.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RemoteViews;

public abstract class WidgetTheme {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    /**
     * When non-null, this value is used by isDarkSkin in place of the stored preference.
     */
    public static String cachedSkin;
    /**
     * The last scheduled refresh, kept so that setSkin can cancel it before posting a new one.
     */
    public static WidgetUpdateTask pendingUpdate;

    /**
     * Dark-skin text colours used by buildThemedViews for its primary, secondary and accent text
     * slots.
     */
    public static final int colorLightBg = android.graphics.Color.rgb(243, 246, 252);
    public static final int colorMidBlue = android.graphics.Color.rgb(186, 201, 223);

    public static final int colorAccent = android.graphics.Color.rgb(148, 185, 255);
    /**
     * Used as the dark-skin overlay; the light skin uses 0x99FFFFFF instead.
     */
    public static final int overlayColor = 0x335F7FA6; // 半透明层颜色

    public static final int[] weekCellIds = new int[]{
            2131165348, 2131165349, 2131165352, 2131165353, 2131165354, 2131165355, 2131165356, 2131165357,
            2131165358, 2131165359, 2131165350, 2131165351,
    };
    public static final int[] weekCellIdsLarge = new int[]{
            2131165373, 2131165374, 2131165377, 2131165378, 2131165379, 2131165380, 2131165381, 2131165382,
            2131165383, 2131165384, 2131165375, 2131165376,
    };

    public static final int[] monthCellIds = new int[]{
            2131165336, 2131165337, 2131165340, 2131165341, 2131165342, 2131165343, 2131165344, 2131165345,
            2131165346, 2131165347, 2131165338, 2131165339,
    };

    public static final int[] todayCellIds = new int[]{
            2131165399, 2131165400, 2131165403, 2131165404, 2131165405, 2131165406, 2131165407, 2131165408,
            2131165409, 2131165410, 2131165401, 2131165402,
    };

    public static final int[] eventCellIds = new int[]{
            2131165360, 2131165361, 2131165364, 2131165365, 2131165366, 2131165367, 2131165368, 2131165369,
            2131165370, 2131165371, 2131165362, 2131165363,
    };

    /**
     * Picks a background resource from the position flags and the skin. A cell that is both first
     * and last gets a transparent colour; otherwise first, last and neither each have a dark and a
     * light resource. On the dark skin, first=true and last=false returns 2131165335; the light
     * skin returns 2131165330 for the same flags.
     */
    public static int getBackgroundRes(Context context, boolean first, boolean last) {
        if (first && last) return android.R.color.transparent;
        if (isDarkSkin(context) && first) return 2131165335;
        if (isDarkSkin(context) && last) return 2131165334;
        if (isDarkSkin(context)) return 2131165333;
        if (first) return 2131165330;
        if (last) return 2131165329;
        return 2131165328;
    }

    public static boolean isDarkSkin(Context context) {
        if (context == null) throw new NullPointerException();
        // The preference is read on each call while cachedSkin is null; a missing key falls back
        // to light, and any value other than dark counts as light.
        String skin = cachedSkin == null ? context.getSharedPreferences("week-widget-v1", 0).getString("skin", "light") : cachedSkin;
        return AppUtils.equalsNullSafe(skin, "dark");
    }

    public static String getSkinName(Context context) {
        if (context == null) throw new NullPointerException();
        return isDarkSkin(context) ? "dark" : "light";
    }

    public static void setSkin(Context context, String skin) {
        if (context == null) throw new NullPointerException();
        // Only light and dark are accepted; any other value is reported and nothing is written if
        // the report returns. A null skin throws NullPointerException here.
        if (!(skin.equals("light") || skin.equals("dark"))) {
            Logger.reportIllegalArgument("Failed requirement.");
            return;
        }
        // Choosing the current skin is a no-op, so no write or refresh happens.
        if (getSkinName(context).equals(skin)) return;
        // commit() writes synchronously and returns false on failure; in that case an illegal
        // state is reported and no refresh is scheduled.
        if (!context.getSharedPreferences("week-widget-v1", 0).edit().putString("skin", skin).commit()) {
            Checks.reportIllegalState("Check failed.");
            return;
        }
        Context appContext = context.getApplicationContext();
        // Debounce widget refreshes: only the latest skin change triggers an update.
        if (pendingUpdate != null) mainHandler.removeCallbacks(pendingUpdate);
        pendingUpdate = new WidgetUpdateTask(appContext, 5);
        // The refresh runs 100 ms later; a second call within that window cancels and replaces it,
        // so two quick changes yield one refresh.
        mainHandler.postDelayed(pendingUpdate, 100);
    }

    /**
     * Inflates layoutId as RemoteViews and applies skin colours to the views of that layout,
     * chosen per layout id; an unmatched id returns the views with no colour changes.
     */
    public static RemoteViews buildThemedViews(Context c, int layoutId) {
        if (c == null) throw new NullPointerException();
        RemoteViews views = new RemoteViews(c.getPackageName(), layoutId);
        boolean isDark = isDarkSkin(c);

        // In the dark skin, the three text slots and the overlay take the constants above; in the
        // light skin they take fixed opaque ARGB literals, so textColorWhite holds 0xFF152033
        // there.
        int textColorWhite = isDark ? colorLightBg : 0xFF152033;
        int textColorGray = isDark ? colorMidBlue : 0xFF455B78;
        int textColorAccent = isDark ? colorAccent : 0xFF3B82F6;
        int overlay = isDark ? overlayColor : 0x99FFFFFF;
        if (layoutId == 2131427415 || layoutId == 2131427427) {
            int bgRes = layoutId == 2131427415 ? 2131230999 : 2131231008;
            views.setInt(bgRes, "setBackgroundResource", isDark ? 2131165332 : 2131165327);
            views.setTextColor(2131231014, textColorWhite);
            views.setTextColor(2131231007, isDark ? textColorAccent : textColorGray);
            views.setTextColor(2131231006, isDark ? textColorAccent : textColorGray);
            views.setTextColor(2131230993, textColorAccent);
            views.setInt(2131231003, "setColorFilter", isDark ? textColorAccent : textColorGray);
            views.setInt(2131231013, "setBackgroundColor", overlay);
        }
        else if (layoutId == 2131427409 || layoutId == 2131427417) {
            views.setTextColor(2131230983, isDark ? textColorGray : textColorWhite);
            views.setTextColor(2131230994, isDark ? 0xFFF4BD73 : 0xFFB85E00);
            views.setTextColor(2131230991, textColorGray);
            if (layoutId == 2131427409) {
                views.setTextColor(2131231015, textColorGray);
            }
            else {
                views.setTextColor(2131231004, textColorAccent);
            }
        }
        else if (layoutId == 2131427419) {
            views.setTextColor(2131231015, textColorGray);
        }
        else if (layoutId == 2131427414) {
            views.setTextColor(2131230998, textColorWhite);
            views.setTextColor(2131231001, textColorGray);
            views.setTextColor(2131230997, textColorGray);
            views.setInt(2131231012, "setBackgroundColor", overlay);
        }
        else if (layoutId == 2131427412 || layoutId == 2131427408) {
            views.setTextColor(2131231010, textColorGray);
            // Passing false for both flags selects the middle background of the current skin.
            views.setInt(2131231010, "setBackgroundResource", getBackgroundRes(c, false, false));
        }
        else if (layoutId == 2131427410 || layoutId == 2131427420) {
            views.setTextColor(2131231004, textColorAccent);
        }
        else if (layoutId == 2131427406 || layoutId == 2131427411 || layoutId == 2131427421 || layoutId == 2131427418) {
            views.setTextColor(2131230990, textColorWhite);
            // In the light skin this view uses its own literal instead of textColorGray.
            views.setTextColor(2131230989, !isDark ? 0xFF586579 : textColorGray);
        }
        else if (layoutId == 2131427413) {
            views.setTextColor(2131230995, isDark ? textColorAccent : textColorGray);
            views.setInt(2131230995, "setBackgroundResource", isDark ? 2131165331 : 2131165326);
        }
        else if (layoutId == 2131427416) {
            views.setTextColor(2131231002, textColorGray);
        }
        else if (layoutId == 2131427422) {
            views.setTextColor(2131231011, isDark ? textColorGray : textColorWhite);
        }
        return views;
    }
}
