/*
 * Caches the calendar data shown by home-screen week and month widgets and schedules its loading,
 * keeping all state in one SharedPreferences file plus an in-memory map of parsed JSON. Widgets
 * read through selectPayload, which picks a stored snapshot, month or range payload that covers
 * the widget's anchor date; when none is current, ensureRangeFresh and requestRange mark the
 * widget's range as loading and scheduleRangeJob queues a JobScheduler job, a watchdog job and
 * main-thread tasks. buildRangeRequest hands out the next loading widget as a request map,
 * isRequestCurrent later tells whether such a map is still valid, and parseCachedPayload with
 * storeCachedPayload turn returned text into stamped, memory-cached JSON. Per-widget keys
 * (rangeState, rangeStage, rangeAttempts, rangeAt, rangeToken) form a small state machine. Bumping
 * rangeRevision or a token makes older payloads and requests stale, and expireStaleRanges retries
 * ranges stuck in loading.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.calvedex.actionbox.widgets.FullWeekWidgetProvider;
import cn.calvedex.actionbox.widgets.LightWeekWidgetProvider;
import cn.calvedex.actionbox.widgets.MonthWidgetProvider;
import cn.calvedex.actionbox.widgets.WeekWidgetProvider;
import cn.calvedex.actionbox.widgets.WidgetRangeJob;
import cn.calvedex.actionbox.widgets.WidgetRangeWatchdog;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class WidgetRangeCache {
    public static final WidgetRangeCache INSTANCE = new WidgetRangeCache();
    /**
     * Maps a preference key to a ValuePair of its raw JSON text and the parsed JSONObject; every
     * access in this class holds the map's own monitor, so any new access must synchronize on it
     * too.
     */
    public static final AccessOrderedMap memoryCache = new AccessOrderedMap(8, 0.75F, true, 3);

    /**
     * Tri-state: null means not yet checked, so the first check that finds the calendar
     * unavailable triggers migrateLocalDays; FALSE records that the migration already ran for the
     * current outage.
     */
    public static Boolean lastCalendarAvailable;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * While true, scheduleRangeJob neither posts a new main-thread task nor schedules the main
     * job, and expireStaleRanges leaves the pending job in place.
     */
    public static boolean jobRunning = false;
    /**
     * Holds the one delayed main-thread task posted by scheduleRangeJob; a non-null value blocks
     * posting another one until it is cleared.
     */
    public static WidgetUpdateTask pendingRunnable = null;

    /**
     * Returns the first day shown by the widget: the first of the current month for month widgets,
     * otherwise the Monday of the current week, and persists that default so later calls agree.
     */
    public static LocalDate getAnchorDate(Context context, int appWidgetId, boolean isMonthWidget) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        LocalDate anchor;
        // A missing key gives null, and parsing null or bad text throws; both cases fall through
        // to the default below.
        try {
            anchor = LocalDate.parse(prefs.getString("anchor:" + appWidgetId, null));
        } catch (Throwable e) {
            anchor = null;
        }
        if (anchor == null) {
            if (isMonthWidget) {
                anchor = LocalDate.now().withDayOfMonth(1);
            } else {
                LocalDate today = LocalDate.now();
                // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so a Thursday
                // (4) steps back 3 days to Monday.
                anchor = today.minusDays(today.getDayOfWeek().getValue() - 1);
            }
            prefs.edit().putString(StringConcat.concat("anchor:", appWidgetId), anchor.toString()).apply();
        }
        return anchor;
    }

    // Stores a month payload and evicts the least wanted months beyond 6 entries or 4 MiB.
    public static void saveMonthData(Context context, LocalDate monthAnchor, String json, SharedPreferences.Editor edits) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        String currentKey = "monthData:" + monthAnchor;
        long now = System.currentTimeMillis();
        edits.putString(currentKey, json).putLong("monthUsed:" + monthAnchor, now);

        // Keys are read from the stored file, not from the editor, so the new entry is added by
        // hand next and distinct drops it if it already exists.
        Iterable<String> cacheKeys = prefs.getAll().keySet();
        ArrayList<String> monthKeys = new ArrayList<>();
        for (String key : cacheKeys) {
            if (key.startsWith("monthData:")) monthKeys.add(key);
        }
        List<String> sorted = CollectionHelpers.sortedWith(
                CollectionHelpers.distinct(CollectionHelpers.plus(monthKeys, currentKey)),
                new MonthPruneComparator(currentKey, now, prefs));

        // The list head is evicted first, so the comparator must order the keys to drop ahead of
        // the keys to keep.
        ArrayList<String> keysToKeep = new ArrayList<>(sorted);
        int usedBytes = 0;
        for (String key : keysToKeep) {
            // The current month's text is not committed yet, so its size is taken from the json
            // argument instead of the stored value.
            String data = key.equals(currentKey) ? json : prefs.getString(key, "");
            usedBytes += data.getBytes(AppCharsets.UTF_8).length;
        }
        // Size is counted in UTF-8 bytes; 4194304 is 4 MiB. Eviction can remove the current key
        // too if it sorts first or is large enough to keep the total over the limit.
        while (keysToKeep.size() > 6 || usedBytes > 4194304) {
            String key = keysToKeep.remove(0);
            String data = key.equals(currentKey) ? json : prefs.getString(key, "");
            usedBytes -= data.getBytes(AppCharsets.UTF_8).length;
            // Each monthData entry has a matching monthUsed timestamp, so both are dropped
            // together to keep the pair consistent.
            edits.remove(key).remove(StringEdits.replace(key, "monthData:", "monthUsed:"));
            synchronized (memoryCache) { memoryCache.remove(key); }
        }
        // The caller's editor is applied here, so any other edits the caller queued on it are
        // written in the same batch.
        edits.apply();
    }

    /**
     * Tells whether a payload holds both the first and last day the widget shows, and whether it
     * was built for the device's current UTC offset.
     */
    public static boolean coversRange(JSONObject payload, LocalDate anchor, boolean isMonthWidget) {
        if (payload == null) return false;
        // offsetMinutes must equal the current offset, e.g. 480 for UTC+08:00; a payload without
        // the field gets Integer.MIN_VALUE, which never matches.
        if (payload.optInt("offsetMinutes", Integer.MIN_VALUE) != ZonedDateTime.now().getOffset().getTotalSeconds() / 60) return false;
        // monday is 1 when weeks start on Monday and 0 when they start on Sunday, so the modulo
        // below gives how many days to step back from the anchor to the week start.
        int monday = payload.optBoolean("weekStartsOnMonday", true) ? 1 : 0;
        int days = 7;
        LocalDate start;
        if (isMonthWidget) {
            // With Monday-first weeks and a month starting on Wednesday (3), (3-1)%7 steps back 2
            // days; with Sunday-first weeks and a month starting on Sunday (7), (7-0)%7 steps back
            // 0.
            start = anchor.minusDays((anchor.getDayOfWeek().getValue() - monday) % 7);
            // Days from the grid start to the next month's first day, rounded up to whole weeks: a
            // 31-day month starting on Wednesday with Monday-first weeks gives (33+6)/7 = 5, while
            // one starting on Sunday gives (37+6)/7 = 6.
            int span = (int) ((ChronoUnit.DAYS.between(start, anchor.plusMonths(1L)) + 6L) / 7L);
            // The grid always has at least 5 weeks, so a month that fits in 4 (a 28-day month
            // starting on the week's first day) still needs 35 days of data.
            int weeks = span < 5 ? 5 : span;
            days = weeks * 7;
        } else {
            start = anchor;
        }
        LocalDate end = start.plusDays(days - 1L);
        JSONObject daysJson = payload.optJSONObject("days");
        // Only the two end days are checked; days in between are assumed present when both ends
        // are.
        return daysJson != null && daysJson.has(start.toString()) && daysJson.has(end.toString());
    }

    public static void bumpRangeRevision(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        // The revision bump makes every payload stamped with the old _revision fail the
        // exact-match checks, and removing snapshotKey drops the snapshot pointer; commit writes
        // synchronously so readers right after this call see it.
        prefs.edit().putInt("rangeRevision", prefs.getInt("rangeRevision", 0) + 1).remove("snapshotKey").commit();
    }

    /**
     * Counts a retry for one widget: attempts 0 and 1 leave the range loading, while the third
     * call (attempt 2) marks it failed; the token bump makes requests issued before this call fail
     * isRequestCurrent.
     */
    public static void markRangeAttempt(Context context, int id, long now) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        int attempt = prefs.getInt("rangeAttempts:" + id, 0);
        prefs.edit()
            .putString(StringConcat.concat("rangeState:", id), attempt < 2 ? "loading" : "failed")
            .putString("rangeStage:" + id, "queued")
            .putInt(StringConcat.concat("rangeAttempts:", id), attempt + 1)
            .putLong("rangeAt:" + id, now)
            .putInt(StringConcat.concat("rangeToken:", id), prefs.getInt("rangeToken:" + id, 0) + 1)
            .apply();
    }

    public static void markRangeAttemptNow(Context context, int id) {
        markRangeAttempt(context, id, System.currentTimeMillis());
    }

    /**
     * Collects the ids of placed widgets from all four provider classes, dropping duplicates while
     * keeping their first-seen order.
     */
    public static int[] getWidgetIds(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        Iterable<Class> classes = ClassArrays.listOf(new Class[]{WeekWidgetProvider.class, LightWeekWidgetProvider.class, FullWeekWidgetProvider.class, MonthWidgetProvider.class});
        ArrayList<Integer> out = new ArrayList<>();
        Iterator<Class> it = classes.iterator();
        while (it.hasNext()) {
            Class cls = it.next();
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, cls));
            ListUtils.addAll(out, CollectionUtils.asList(ids));
        }
        Collection<Integer> values = CollectionHelpers.distinct(out);
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer num : values) {
            result[i++] = num.intValue();
        }
        return result;
    }

    // Checks that a range request still matches the current widget and cache state.
    public static boolean isRequestCurrent(Context context, Map<String, ?> request) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        Object idValue = request.get("id");
        // An id that is missing or not an Integer makes the request stale.
        Integer id = idValue instanceof Integer ? (Integer) idValue : null;
        if (id != null) {
            int widgetId = id;
            // The token must still match; requestRange and markRangeAttempt bump it, so any newer
            // attempt for the widget makes this request stale.
            if (AppUtils.equalsNullSafe(request.get("token"), prefs.getInt("rangeToken:" + widgetId, 0))) {
                // Prefetch requests carry another month in anchor, so they are checked against
                // ownerAnchor, the anchor the widget had when the prefetch was queued; moving the
                // widget to another date makes them stale.
                Object anchor = request.get(AppUtils.equalsNullSafe(request.get("prefetch"), Boolean.TRUE) ? "ownerAnchor" : "anchor");
                // Disabling, suspending, or changing scope, epoch or rangeRevision all invalidate
                // requests already handed out.
                if (prefs.getBoolean("enabled", false) && !prefs.getBoolean("suspended", false)
                    && AppUtils.equalsNullSafe(request.get("scope"), prefs.getString("scope", ""))
                    && AppUtils.equalsNullSafe(request.get("epoch"), prefs.getInt("epoch", 0))
                    && AppUtils.equalsNullSafe(request.get("revision"), prefs.getInt("rangeRevision", 0))
                    && AppUtils.equalsNullSafe(anchor, prefs.getString("anchor:" + widgetId, ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any widget has rangeState loading; used to decide whether the main-thread retry
     * task is worth posting.
     */
    public static boolean hasLoadingRange(Context context) {
        Map<String, ?> all = context.getSharedPreferences("week-widget-v1", 0).getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getKey().startsWith("rangeState:") && AppUtils.equalsNullSafe(entry.getValue(), "loading")) return true;
        }
        return false;
    }

    /**
     * A month counts as cached only when its payload carries the current revision, has calendar
     * data, and covers the full month grid, so a stale or partial entry triggers a new prefetch.
     */
    public static boolean isMonthCached(Context context, LocalDate monthAnchor) {
        JSONObject payload = loadMonthJson(context, "monthData:" + monthAnchor);
        return payload != null && payload.optInt("_revision", -1) == context.getSharedPreferences("week-widget-v1", 0).getInt("rangeRevision", 0)
            && !payload.optBoolean("calendarUnavailable", false)
            && coversRange(payload, monthAnchor, true);
    }

    /**
     * Returns null for null text, text over 2 MiB (2097152 bytes) in UTF-8, or text that is not a
     * JSON object; otherwise stamps the request's revision into the payload.
     */
    public static CachedPayload parseCachedPayload(Map<String, ?> request, String payloadText) throws JSONException {
        if (payloadText == null) return null;
        byte[] utf8 = payloadText.getBytes(AppCharsets.UTF_8);
        if (utf8.length > 2097152) payloadText = null;
        if (payloadText == null) return null;

        JSONObject payload;
        try {
            payload = new JSONObject(payloadText);
        } catch (Throwable e) {
            payload = null;
        }
        if (payload == null) return null;

        // The stored text is rebuilt from the stamped object, so the text and JSON in the result
        // always agree and include _revision.
        payload.put("_revision", request.get("revision"));
        return new CachedPayload(payload, Objects.requireNonNull(payload.toString()));
    }

    // Replaces device-calendar data in stored payloads with their local-only days.
    public static void migrateLocalDays(Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
            SharedPreferences.Editor edits = prefs.edit();
            Iterable<String> caches = prefs.getAll().keySet();
            ArrayList<String> keys = new ArrayList<>();
            for (String key : caches) {
                if (AppUtils.equalsNullSafe(key, "snapshot") || key.startsWith("range:") || key.startsWith("monthData:")) keys.add(key);
            }
            boolean changed = false;
            for (String key : keys) {
                JSONObject cache;
                try {
                    cache = new JSONObject(Objects.requireNonNull(prefs.getString(key, "")));
                } catch (Throwable e) {
                    cache = null;
                }
                // Entries that fail to parse or were built without the device calendar are left
                // untouched.
                if (cache == null || !cache.optBoolean("deviceCalendarEnabled", false)) continue;
                JSONObject localDays = cache.optJSONObject("localDays");
                // An entry with no localDays has nothing to fall back to, so it is deleted rather
                // than kept with device-calendar days.
                if (localDays == null) edits.remove(key);
                else {
                    cache.put("days", localDays).put("deviceCalendarEnabled", false).put("calendarUnavailable", false).remove("localDays");
                    edits.putString(key, cache.toString());
                }
                changed = true;
            }
            // The memory cache is cleared only after the rewritten entries are committed, so
            // loadMonthJson cannot re-cache the old parsed objects against new text.
            if (changed) {
                edits.commit();
                synchronized (memoryCache) { memoryCache.clear(); }
            }
            // Recorded even when nothing changed, so selectPayload does not rerun the scan until
            // the calendar becomes available again.
            lastCalendarAvailable = Boolean.FALSE;
        } catch (Throwable thrown) {
            // JSONObject.put declares JSONException; it is rethrown unchecked so callers need no
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the parsed JSON stored under key, reusing the memory-cached object when the stored
     * text is unchanged; returns null when the key is absent, the text does not parse, or the
     * payload's scope differs from the current one.
     */
    public static JSONObject loadMonthJson(Context context, String key) {
        SharedPreferences prefs = WeekWidgetRenderer.getPrefs(context);
        String json = prefs.getString(key, null);
        if (json == null) return null;

        JSONObject cached = null;
        synchronized (memoryCache) {
            ValuePair entry = (ValuePair) memoryCache.get(key);
            // The cached object is reused only if its source text equals the current stored text,
            // so any rewrite of the preference forces a reparse.
            if (entry != null && AppUtils.equalsNullSafe(entry.first, json)) {
                cached = (JSONObject) entry.second;
            }
            if (cached == null) {
                try {
                    cached = new JSONObject(json);
                } catch (Throwable e) {
                    cached = null;
                }
                // Text that fails to parse is not cached, so it is reparsed and rejected on every
                // call.
                if (cached != null) memoryCache.put(key, new ValuePair(json, cached));
            }
            trimMemoryCache();
        }

        // A payload from another scope is rejected but stays stored and cached.
        if (cached != null && AppUtils.equalsNullSafe(cached.optString("scope"), prefs.getString("scope", ""))) {
            // A payload built with the device calendar is deleted once the calendar is
            // unavailable, so it cannot show device events; the next load must rebuild it.
            if (cached.optBoolean("deviceCalendarEnabled", false) && !CalendarAccess.isAvailable(context)) {
                prefs.edit().remove(key).commit();
                synchronized (memoryCache) { memoryCache.remove(key); }
                return null;
            }
            return cached;
        }
        return null;
    }

    // Marks loading ranges that exceeded their timeout as a new attempt and returns their ids.
    public static LinkedHashSet<Integer> expireStaleRanges(WidgetRangeCache cache, Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        LinkedHashSet<Integer> expired = new LinkedHashSet<>();
        Map<String, ?> all = prefs.getAll();
        // Filter to only loading ranges
        Map<String, Object> loading = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getKey().startsWith("rangeState:") && AppUtils.equalsNullSafe(entry.getValue(), "loading")) {
                loading.put(entry.getKey(), entry.getValue());
            }
        }

        for (String key : loading.keySet()) {
            Integer id = IntParser.toIntOrNull(StringUtils.afterDelimiter(key, ':'));
            if (id != null) {
                // A range that a job has taken (stage running) gets 20 s, a queued one 15 s; a
                // missing rangeAt counts as 0, so it expires at once.
                long timeout = AppUtils.equalsNullSafe(prefs.getString("rangeStage:" + id, ""), "running") ? 20000L : 15000L;
                if ((now - prefs.getLong("rangeAt:" + id, 0L)) >= timeout) {
                    WeekWidgetRenderer.logTiming(context, "range_timeout id=" + id + " stage=" + prefs.getString("rangeStage:" + id, "") + " running=" + jobRunning);
                    markRangeAttempt(context, id, now);
                    expired.add(id);
                }
            }
        }
        // With no job running, the pending main job is cancelled so the next scheduleRangeJob call
        // can schedule a fresh one for the retried ranges.
        if (!expired.isEmpty() && !jobRunning) {
            ((JobScheduler) context.getSystemService("jobscheduler")).cancel(8042);
        }
        return expired;
    }

    public static void storeCachedPayload(Context context, String key, CachedPayload cached) {
        // Caches only if the preference still holds exactly this text, so the memory cache never
        // pairs a parsed object with text that is no longer stored.
        if (!AppUtils.equalsNullSafe(context.getSharedPreferences("week-widget-v1", 0).getString(key, null), cached.text)) return;
        synchronized (memoryCache) {
            memoryCache.put(key, new ValuePair(cached.text, cached.json));
            trimMemoryCache();
        }
    }

    /**
     * Chooses the payload to draw for a widget: null when disabled or suspended, otherwise the
     * given snapshot if it fits, otherwise the best stored candidate for the widget's anchor.
     */
    public static JSONObject selectPayload(Context context, int appWidgetId, JSONObject snapshot, boolean isMonthWidget) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        if (!prefs.getBoolean("enabled", false) || prefs.getBoolean("suspended", false)) return null;
        boolean calendarAvailable = CalendarAccess.isAvailable(context);
        // Migration runs on the first call that sees the calendar unavailable, and again only
        // after availability has been seen as true in between.
        if (!calendarAvailable && !AppUtils.equalsNullSafe(lastCalendarAvailable, Boolean.FALSE)) migrateLocalDays(context);
        lastCalendarAvailable = calendarAvailable;
        // The snapshot is used as is, with no range check, when its scope matches and it either
        // needs no device calendar or the calendar is available.
        if (snapshot != null && AppUtils.equalsNullSafe(snapshot.optString("scope"), prefs.getString("scope", ""))
            && (!snapshot.optBoolean("deviceCalendarEnabled", false) || CalendarAccess.isAvailable(context))) return snapshot;

        LocalDate anchor = getAnchorDate(context, appWidgetId, isMonthWidget);
        String monthKey = "monthData:" + anchor.withDayOfMonth(1);
        JSONObject cachedMonth = loadMonthJson(context, monthKey);
        if (cachedMonth != null) {
            // Refreshes the month's last-used time, which saveMonthData's eviction order can read
            // through the monthUsed key.
            prefs.edit().putLong(StringEdits.replace(monthKey, "monthData:", "monthUsed:"), System.currentTimeMillis()).apply();
        }

        // Candidates are produced lazily; an exact revision match wins, then any covering one, then the first one.
        CandidateIterator cacheIterator = new CandidateIterator();
        PayloadCandidateSource source = new PayloadCandidateSource(cachedMonth, context, appWidgetId, cacheIterator);
        source.scope = cacheIterator;
        cacheIterator.nextStep = source;
        JSONObject fallback = null;
        JSONObject first = null;
        while (cacheIterator.hasNext()) {
            JSONObject candidate = (JSONObject) cacheIterator.next();
            if (candidate == null) continue;
            if (first == null) first = candidate;
            if (!coversRange(candidate, anchor, isMonthWidget)) continue;
            // A covering payload with the current revision is returned at once; older covering
            // ones are kept only as fallback.
            if (candidate.optInt("_revision", -1) == prefs.getInt("rangeRevision", 0)) return candidate;
            if (fallback == null) fallback = candidate;
        }
        // When nothing covers the anchor, the first non-null candidate is returned so the widget
        // shows something; null only if there were no candidates.
        if (fallback == null) return first;
        return fallback;
    }

    /**
     * Bit 4 of defaultsMask replaces snapshot with null and bit 8 forces isMonthWidget to false;
     * mask 4 thus ignores the snapshot but keeps the widget type.
     */
    public static JSONObject selectPayloadDefault(Context context, int appWidgetId, JSONObject snapshot, boolean isMonthWidget, int defaultsMask) {
        return selectPayload(context, appWidgetId, (defaultsMask & 4) != 0 ? null : snapshot, (defaultsMask & 8) != 0 ? false : isMonthWidget);
    }

    /**
     * Returns the failed-state text when rangeState is failed, and the loading text in every other
     * state, including none.
     */
    public static String getRangeStatusText(Context context, int appWidgetId) {
        return AppUtils.equalsNullSafe(context.getSharedPreferences("week-widget-v1", 0).getString("rangeState:" + appWidgetId, ""), "failed") ? "加载失败，点击重试" : "正在加载日程…";
    }

    // Evicts the eldest entries until the cached JSON text fits in about 4 MiB.
    public static void trimMemoryCache() {
        // Size is estimated as two bytes per char of the JSON text; the loop ends once the total
        // is at most 4194304 or the map is empty.
        while (true) {
            int total = 0;
            for (Object value : memoryCache.values()) {
                total += ((String) ((ValuePair) value).first).length() * 2;
            }
            if (total <= 4194304) return;
            Set keys = memoryCache.keySet();
            // Removes the first key in the map's iteration order; callers hold the memoryCache
            // lock, which this loop relies on.
            memoryCache.remove(CollectionHelpers.first(keys));
        }
    }

    /**
     * Picks one notice in priority order: unreadable records, then an unavailable device calendar,
     * then a failed refresh; null means no notice.
     */
    public static String getRangeErrorText(Context context, int appWidgetId, JSONObject payload) {
        int unreadable = payload != null ? payload.optInt("unreadableRecords", 0) : 0;
        if (unreadable > 0) return "部分日程暂不可用 · 原资料未修改";
        if (payload != null && payload.optBoolean("calendarUnavailable", false)) return "手机日历暂不可用 · 点击重试";
        boolean failed = AppUtils.equalsNullSafe(context.getSharedPreferences("week-widget-v1", 0).getString("rangeState:" + appWidgetId, ""), "failed");
        return failed ? "刷新失败，保留上次内容 · 点击重试" : null;
    }

    /**
     * Requests a reload unless the payload covers the anchor, carries the current revision, has
     * calendar data and the widget is not marked dirty; negative ids are ignored.
     */
    public final void ensureRangeFresh(Context context, int appWidgetId, JSONObject payload, boolean isMonthWidget, boolean suppressImmediateSnapshot) {
        if (appWidgetId < 0) return;
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        LocalDate anchor = getAnchorDate(context, appWidgetId, isMonthWidget);
        boolean covered = coversRange(payload, anchor, isMonthWidget);
        // Callers that pass suppressImmediateSnapshot accept any covering payload, even a stale
        // one, and skip both the reset and the reload.
        if (suppressImmediateSnapshot && covered) return;
        // A fully current payload proves the data is fine, so a leftover failed state is cleared
        // and the attempt count reset before returning below.
        if (covered && payload != null && payload.optInt("_revision", -1) == prefs.getInt("rangeRevision", 0)
            && !payload.optBoolean("calendarUnavailable", false)
            && !prefs.getBoolean("rangeDirty:" + appWidgetId, false)
            && AppUtils.equalsNullSafe(prefs.getString("rangeState:" + appWidgetId, ""), "failed")) {
            prefs.edit().putString("rangeState:" + appWidgetId, "ready").putInt("rangeAttempts:" + appWidgetId, 0).commit();
        }
        if (covered && payload != null && payload.optInt("_revision", -1) == prefs.getInt("rangeRevision", 0)
            && !prefs.getBoolean("rangeDirty:" + appWidgetId, false)
            && !payload.optBoolean("calendarUnavailable", false)) return;
        // Not forced, so a widget already failed or loading for the same anchor is not restarted
        // by this call.
        requestRange(context, appWidgetId, false);
    }

    /**
     * Only a loading range gets a nudge; failed or ready ranges are left as they are.
     */
    public final void retryIfLoading(Context context, int appWidgetId) {
        if (AppUtils.equalsNullSafe(context.getSharedPreferences("week-widget-v1", 0).getString("rangeState:" + appWidgetId, ""), "loading")) {
            scheduleRangeJob(context, true);
        }
    }

    /**
     * Drops every cached payload and range state and cancels all scheduled work, leaving the
     * enable, scope, epoch and anchor settings in place.
     */
    public final void resetAll(Context context) {
        lastCalendarAvailable = null;
        synchronized (memoryCache) { memoryCache.clear(); }
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        // The revision bump makes payloads built before the reset fail the revision checks,
        // including ones a running job writes later.
        SharedPreferences.Editor edits = prefs.edit()
            .putInt("rangeRevision", prefs.getInt("rangeRevision", 0) + 1)
            .remove("snapshotKey")
            .remove("snapshotDataKey")
            .remove("calendarVerifiedAt");

        Iterable<String> fingerprintKeys = prefs.getAll().keySet();
        ArrayList<String> keysToRemove = new ArrayList<>();
        for (String key : fingerprintKeys) {
            if (key.startsWith("calendarFingerprint:")) keysToRemove.add(key);
        }
        for (String key : keysToRemove) {
            edits.remove(key);
        }

        Iterable<String> cacheKeys = prefs.getAll().keySet();
        ArrayList<String> keysToRemove2 = new ArrayList<>();
        for (String key : cacheKeys) {
            // The range prefix also matches range: payloads and every per-widget rangeState,
            // rangeStage, rangeAttempts, rangeAt, rangeToken, rangeTarget and rangeDirty key.
            if (key.startsWith("range") || key.startsWith("monthData:") || key.startsWith("monthUsed:") || key.startsWith("prefetch")) keysToRemove2.add(key);
        }
        ArrayList<String> cacheKeysToRemove = new ArrayList<>();
        for (String key : keysToRemove2) {
            // rangeRevision also starts with range but must survive, or the bump above would be
            // lost and the revision would restart at 0.
            if (!AppUtils.equalsNullSafe(key, "rangeRevision")) cacheKeysToRemove.add(key);
        }
        for (String key : cacheKeysToRemove) {
            edits.remove(key);
        }

        // Committed before cancelling the jobs, so work that starts afterwards reads the cleared
        // state.
        edits.commit();

        JobScheduler scheduler = (JobScheduler) context.getSystemService("jobscheduler");
        scheduler.cancel(8042);
        scheduler.cancel(8044);

        WidgetUpdateTask pending = pendingRunnable;
        if (pending != null) mainHandler.removeCallbacks(pending);
        pendingRunnable = null;
        // Removes the delayed task posted by scheduleRangeJob with this object as its token.
        mainHandler.removeCallbacksAndMessages(this);
    }

    /**
     * Returns the next unit of work for the range job: a loading widget's range, else a pending
     * month prefetch, else null; the returned map is what isRequestCurrent later checks.
     */
    public final Map buildRangeRequest(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        if (!prefs.getBoolean("enabled", false) || prefs.getBoolean("suspended", false)) return null;
        // Stale ranges are retried first, so a range stuck in running becomes queued again and can
        // be picked below.
        expireStaleRanges(this, context);
        Set<Integer> activeIds = CollectionUtils.toSet(getWidgetIds(context));
        Map<String, ?> all = prefs.getAll();
        Map<String, Object> loading = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            if (entry.getKey().startsWith("rangeState:") && AppUtils.equalsNullSafe(entry.getValue(), "loading")) {
                loading.put(entry.getKey(), entry.getValue());
            }
        }
        Iterable<String> keys = loading.keySet();
        ArrayList<Integer> ids = new ArrayList<>();
        for (String key : keys) {
            Integer value = IntParser.toIntOrNull(StringUtils.afterDelimiter(key, ':'));
            if (value != null) ids.add(value);
        }
        // Pick the queued range with the latest timestamp.
        Integer nextId = null;
        // Among loading ranges of placed widgets not already running, the one with the latest
        // rangeAt wins; on a tie the first in iteration order is kept.
        for (Iterator<Integer> iterator = ids.iterator(); iterator.hasNext(); ) {
            int id = iterator.next().intValue();
            if (activeIds.contains(id) && !AppUtils.equalsNullSafe(prefs.getString("rangeStage:" + id, ""), "running")) {
                if (nextId == null) nextId = id;
                else {
                    long nextAt = prefs.getLong("rangeAt:" + nextId, 0L);
                    long at = prefs.getLong("rangeAt:" + id, 0L);
                    if (nextAt < at) nextId = id;
                }
            }
        }
        if (nextId != null) {
            int id = nextId.intValue();
            // Marking the range running with a fresh timestamp keeps it from being picked again
            // and gives it the 20 s timeout in expireStaleRanges.
            prefs.edit()
                .putString("rangeStage:" + id, "running")
                .putLong(StringConcat.concat("rangeAt:", id), System.currentTimeMillis())
                .apply();

            Map<String, Object> request = new LinkedHashMap<>(MapHelpers.capacityFor(6));
            request.put("id", nextId);
            request.put("anchor", prefs.getString("anchor:" + id, "") != null ? prefs.getString("anchor:" + id, "") : "");
            request.put("scope", prefs.getString("scope", "") != null ? prefs.getString("scope", "") : "");
            request.put("epoch", prefs.getInt("epoch", 0));
            request.put("revision", prefs.getInt("rangeRevision", 0));
            request.put("token", prefs.getInt("rangeToken:" + id, 0));

            AppWidgetProviderInfo info = AppWidgetManager.getInstance(context).getAppWidgetInfo(id);
            // The widget type is taken from the provider's class name, since only the id is stored
            // with the range.
            boolean isMonth = info != null && info.provider != null
                && info.provider.getClassName() != null
                && info.provider.getClassName().endsWith("MonthWidgetProvider");

            // Mask 4 drops the snapshot argument, so only the stored payloads are considered.
            JSONObject cached = selectPayloadDefault(context, id, null, isMonth, 4);
            // A current, covering cached payload is sent with the request; the request still goes
            // out even if it is attached.
            if (!prefs.getBoolean("rangeDirty:" + id, false) && cached != null
                && cached.optInt("_revision", -1) == prefs.getInt("rangeRevision", 0)
                && !cached.optBoolean("calendarUnavailable", false)
                && coversRange(cached, getAnchorDate(context, id, isMonth), isMonth)) {
                request.put("cachedPayload", cached.toString());
            }
            return request;
        }

        SharedPreferences prefetchPrefs = context.getSharedPreferences("week-widget-v1", 0);
        Iterator<Integer> iterator = activeIds.iterator();
        while (iterator.hasNext()) {
            int id = iterator.next().intValue();
            String prefetchAnchor = prefetchPrefs.getString("prefetch:" + id, null);
            if (prefetchAnchor != null) {
                String owner = prefetchPrefs.getString("prefetchOwner:" + id, "");
                if (owner == null) owner = "";
                // The prefetch entry is removed before the checks, so a prefetch whose owner moved
                // away or whose month is cached is dropped, not retried.
                prefetchPrefs.edit().remove("prefetch:" + id).remove("prefetchOwner:" + id).apply();
                if (owner.equals(prefetchPrefs.getString("anchor:" + id, ""))) {
                    LocalDate prefetchMonth = LocalDate.parse(prefetchAnchor);
                    if (!isMonthCached(context, prefetchMonth)) {
                        String scope = prefetchPrefs.getString("scope", "");
                        // The request's anchor is the prefetch month and ownerAnchor is the
                        // widget's anchor at queue time; isRequestCurrent checks ownerAnchor for
                        // such requests.
                        return MapHelpers.mapOf(new ValuePair[]{
                            new ValuePair("id", id),
                            new ValuePair("anchor", prefetchAnchor),
                            new ValuePair("ownerAnchor", owner),
                            new ValuePair("prefetch", Boolean.TRUE),
                            new ValuePair("scope", scope != null ? scope : ""),
                            new ValuePair("epoch", prefetchPrefs.getInt("epoch", 0)),
                            new ValuePair("revision", prefetchPrefs.getInt("rangeRevision", 0)),
                            new ValuePair("token", prefetchPrefs.getInt("rangeToken:" + id, 0))
                        });
                    }
                }
            }
        }
        return null;
    }

    /**
     * Marks a widget's range as loading and schedules the job; without force, a failed range stays
     * failed and a loading one is only rescheduled, unless the widget's anchor has moved since the
     * last request.
     */
    public final void requestRange(Context context, int appWidgetId, boolean force) {
        SharedPreferences prefs = context.getSharedPreferences("week-widget-v1", 0);
        if (!prefs.getBoolean("enabled", false) || prefs.getBoolean("suspended", false)) return;
        String currentAnchor = prefs.getString("anchor:" + appWidgetId, "");
        if (currentAnchor == null) currentAnchor = "";
        String status = prefs.getString("rangeState:" + appWidgetId, "");
        // rangeTarget holds the anchor of the last request; with none stored it defaults to the
        // current anchor, so the first call counts as unchanged.
        String target = prefs.getString("rangeTarget:" + appWidgetId, currentAnchor);
        boolean targetChanged = !currentAnchor.equals(target);
        if (!force && !targetChanged && AppUtils.equalsNullSafe(status, "failed")) return;
        if (!force && !targetChanged && AppUtils.equalsNullSafe(status, "loading")) {
            scheduleRangeJob(context, false);
            return;
        }
        // Starting over resets attempts to 0 and bumps the token, so replies to earlier requests
        // for this widget fail isRequestCurrent.
        prefs.edit()
            .putString("rangeState:" + appWidgetId, "loading")
            .putString("rangeStage:" + appWidgetId, "queued")
            .putString("rangeTarget:" + appWidgetId, currentAnchor)
            .putInt(StringConcat.concat("rangeToken:", appWidgetId), prefs.getInt("rangeToken:" + appWidgetId, 0) + 1)
            .putInt("rangeAttempts:" + appWidgetId, 0)
            .putLong(StringConcat.concat("rangeAt:", appWidgetId), System.currentTimeMillis())
            .apply();
        scheduleRangeJob(context, false);
    }

    /**
     * Makes sure loading ranges get processed: posts a delayed main-thread task, schedules or
     * promotes the main job, keeps the watchdog job pending, and re-arms a 15 s main-thread task.
     */
    public final void scheduleRangeJob(Context context, boolean urgent) {
        Context appContext = context.getApplicationContext();
        // The delayed task runs 150 ms later when urgent, 1200 ms otherwise, and only one is kept
        // pending at a time.
        if (!jobRunning && hasLoadingRange(appContext) && pendingRunnable == null) {
            WidgetUpdateTask r = new WidgetUpdateTask(appContext, 3);
            mainHandler.postDelayed(r, urgent ? 150L : 1200L);
            pendingRunnable = r;
        }
        JobScheduler jobs = (JobScheduler) appContext.getSystemService("jobscheduler");
        JobInfo existing = jobs.getPendingJob(8042);
        // A loading range that already failed once makes the job urgent.
        boolean needsUrgent = false;
        Map<String, ?> all = context.getSharedPreferences("week-widget-v1", 0).getAll();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            // rangeAttempts above 0 means markRangeAttempt already retried this range, which makes
            // the job urgent.
            if (key.startsWith("rangeState:") && AppUtils.equalsNullSafe(entry.getValue(), "loading")
                && context.getSharedPreferences("week-widget-v1", 0).getInt("rangeAttempts:".concat(StringUtils.afterDelimiter(key, ':')), 0) > 0) {
                needsUrgent = true;
                break;
            }
        }
        boolean urgentJob = urgent || needsUrgent;
        // An existing job is replaced only when urgency is needed and its deadline exceeds 1 ms,
        // so a job already scheduled with the 1 ms deadline is not replaced again.
        boolean promote = urgentJob && existing != null && existing.getMaxExecutionDelayMillis() > 1L;
        if (!jobRunning && (existing == null || promote)) {
            WeekWidgetRenderer.logTiming(context, "job_schedule urgent=" + urgentJob + " promote=" + promote);
            ComponentName job = new ComponentName(appContext, WidgetRangeJob.class);
            int expedited;
            // Expedited jobs need API 31; a rejected or failing expedited schedule falls back to a
            // deadline job below.
            if (Build.VERSION.SDK_INT >= 31) {
                try {
                    expedited = jobs.schedule(new JobInfo.Builder(8042, job).setExpedited(true).build());
                } catch (Throwable e) {
                    expedited = 0;
                }
            } else {
                expedited = 0;
            }
            int result;
            // JobScheduler returns 1 (RESULT_SUCCESS) on success, so any other result triggers the
            // fallback.
            if (expedited == 1) {
                result = expedited;
            } else {
                try {
                    // Scheduling with the same job id replaces the pending job; the deadline is 1
                    // ms when urgent and 1000 ms otherwise.
                    result = jobs.schedule(new JobInfo.Builder(8042, job).setOverrideDeadline(!urgentJob ? 1000L : 1L).build());
                } catch (Throwable e) {
                    result = 0;
                }
            }
            WeekWidgetRenderer.logTiming(context, "job_schedule_result result=" + result + " expedited=" + (expedited == 1) + " pending=" + (jobs.getPendingJob(8042) != null));
        }
        // The watchdog job runs between 15 s and 17 s later and is scheduled only when none is
        // pending, so repeated calls do not push it back.
        if (jobs.getPendingJob(8044) == null) {
            jobs.schedule(new JobInfo.Builder(8044, new ComponentName(appContext, WidgetRangeWatchdog.class)).setMinimumLatency(15000L).setOverrideDeadline(17000L).build());
        }
        // Removing earlier tasks with this token first keeps only one delayed task, so each call
        // moves it to 15 s from now.
        mainHandler.removeCallbacksAndMessages(this);
        mainHandler.postAtTime(new WidgetUpdateTask(appContext, 4), this, SystemClock.uptimeMillis() + 15000L);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) to end a branch.
        throw (T) thrown;
    }
}
