/*
 * Runnable that checks that stored preferences still match the values captured at construction. If
 * the month of date is cached, it then clears the slot's prefetch markers; otherwise it schedules
 * the range job again. It does nothing while disabled or suspended, or when the scope, the epoch
 * or any of the slot's keys differs.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.LocalDate;

public final class PrefetchClearTask implements Runnable {
    public final SharedPreferences prefs;
    public final String scope;
    public final int epoch;
    public final int slot;
    public final LocalDate date;
    public final LocalDate anchorDate;
    public final Context context;

    public PrefetchClearTask(SharedPreferences prefs, String scope, int epoch, int slot, LocalDate date, LocalDate anchorDate, Context context) {
        this.prefs = prefs;
        this.scope = scope;
        this.epoch = epoch;
        this.slot = slot;
        this.date = date;
        this.anchorDate = anchorDate;
        this.context = context;
    }

    @Override
    public final void run() {
        SharedPreferences prefs = this.prefs;
        // Missing keys read as disabled and not suspended, so the task exits.
        if (!prefs.getBoolean("enabled", false) || prefs.getBoolean("suspended", false)) {
            return;
        }
        // The task acts only for the scope and epoch it was built with; absent keys read as an
        // empty scope and epoch 0.
        if (!AppUtils.equalsNullSafe(prefs.getString("scope", ""), this.scope) || prefs.getInt("epoch", 0) != this.epoch) {
            return;
        }
        if (!AppUtils.equalsNullSafe(prefs.getString("prefetch:" + this.slot, ""), this.date.toString())) {
            return;
        }
        // The prefetch key must equal date.toString(), and both the owner key and the anchor key
        // for the slot must equal anchorDate.toString().
        if (!AppUtils.equalsNullSafe(prefs.getString("prefetchOwner:" + this.slot, ""), this.anchorDate.toString())) {
            return;
        }
        if (!AppUtils.equalsNullSafe(prefs.getString("anchor:" + this.slot, ""), this.anchorDate.toString())) {
            return;
        }

        // Once the month is cached the prefetch markers are dropped; otherwise the range job runs again.
        if (WidgetRangeCache.isMonthCached(this.context, this.date)) {
            prefs.edit().remove("prefetch:" + this.slot).remove("prefetchOwner:" + this.slot).apply();
        } else {
            // The markers stay in place, so a later run of this task can pass the same checks
            // again.
            WidgetRangeCache.INSTANCE.scheduleRangeJob(this.context, false);
        }
    }
}
