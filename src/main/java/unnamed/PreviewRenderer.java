/*
 * Coordinates preview render requests through static state shared by all callers: a result cache,
 * a queue of pending requests and a single active request. requestPreview validates the theme and
 * view mode, then either answers from renderCache, joins an active or queued request that has the
 * same key, or queues a new request and calls dispatchNext. dispatchNext lets only one request be
 * active at a time and posts a PreviewRenderStep for it to the main thread after a short delay.
 * cancelRequests removes one caller's waiters from every request and answers each of them with
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class PreviewRenderer {

    /**
     * Used both as the initial capacity of renderCache and as the limit on queued requests in
     * requestPreview.
     */
    private static final int RENDER_CACHE_MAX = 12;
    /**
     * Delay in milliseconds before the render step of a newly dispatched request runs on the main
     * thread.
     */
    private static final long RENDER_TIMEOUT_MS = 16;

    /**
     * While this is non-null, dispatchNext does nothing; it is also searched along with the queue
     * for merging and cancellation.
     */
    public static PreviewRequest activeRequest;
    public static SkinPreviewTask activeListener;
    public static int pendingCount = 0;

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The true flag selects access order, so each get moves the entry it finds to the end of the
     * iteration order.
     */
    public static final LinkedHashMap renderCache = new LinkedHashMap(
            RENDER_CACHE_MAX, 0.75f, true
    );

    public static final RingDeque requestQueue = new RingDeque();

    public static void cancelRequests(Object eventSink, String requestId) {
        // The active request, if there is one, is visited before the queued ones.
        List currentRequests = activeRequest != null
                ? ListFactory.listOfOne(activeRequest) : EmptyList.INSTANCE;

        for (Object item : ListUtils.plus(currentRequests, requestQueue)) {
            PreviewRequest request = (PreviewRequest) item;
            ArrayList matching = new ArrayList();
            for (Object candidate : request.waiters) {
                PreviewWaiter waiter = (PreviewWaiter) candidate;
                // The owner is compared by identity; a null requestId matches all of that owner's
                // waiters, otherwise the tag must equal it.
                if (waiter.owner == eventSink && (requestId == null || AppUtils.equalsNullSafe(waiter.tag, requestId))) {
                    matching.add(candidate);
                }
            }
            // Matches are collected first and removed afterwards, so waiters is not modified while
            // it is being iterated.
            request.waiters.removeAll(ListUtils.toCollection(matching));

            for (Object w : matching) {
                // Each cancelled waiter is answered with null; a throw from one reply is ignored
                // so that the remaining waiters are still answered.
                try {
                    ((PreviewWaiter) w).result.success(null);
                } catch (Throwable ignored) {
                }
            }
        }

        // Only the queue is passed here; the active request stays in place even if its waiter list
        // is now empty.
        CollectionUtils.removeWhere(requestQueue, new AbandonedRequestFilter(9));
    }

    public static void dispatchNext() {
        // Keeps at most one request in flight; further calls return at once until activeRequest is
        // null again.
        if (activeRequest != null || requestQueue.isEmpty()) return;
        // activeRequest is set before posting, so a call made before the step runs already sees a
        // busy renderer.
        PreviewRequest request = activeRequest = (PreviewRequest) requestQueue.removeFirst();
        PreviewRenderStep runnable = new PreviewRenderStep(14, request);
        mainHandler.postDelayed(runnable, RENDER_TIMEOUT_MS);
    }

    public static void requestPreview(
            Context context,
            String theme,
            String viewMode,
            int startDaysOfWeek,
            PluginResult result,
            WidgetCommandHandler listener,
            String paramsHash) {

        // Both lists are exact, case-sensitive matches; any other value reaches Requirements.fail
        // at the end.
        if (ArrayLists.listOf(new String[]{"light", "dark"}).contains(theme)
                && ArrayLists.listOf(new String[]{"light", "standard", "full", "month"}).contains(viewMode)) {
            Context applicationContext = context.getApplicationContext();
            Configuration configuration = applicationContext.getResources().getConfiguration();
            // Built from a copy of the application configuration, so the render context does not
            // share the live Configuration object.
            Context renderContext = applicationContext.createConfigurationContext(new Configuration(configuration));
            float fontScale = renderContext.getResources().getConfiguration().fontScale;
            int densityDpi = renderContext.getResources().getDisplayMetrics().densityDpi;
            LocaleList locales = renderContext.getResources().getConfiguration().getLocales();
            // For example, dark, month, 1, font scale 1.0 and 440 dpi give a key that starts with
            // dark:month:1:1.0:440:, followed by the locale list and today's date, so a cached
            // image stops matching on the next day.
            LocalDate date = LocalDate.now();
            // 缓存键包含影响渲染结果的系统状态（字体缩放、密度、语言、日期）
            String cacheKey = theme + ":" + viewMode + ":" + startDaysOfWeek + ":" + fontScale + ":"
                    + densityDpi + ":" + locales + ":" + date;

            // A hit is answered at once, without touching the queue or the active request.
            byte[] hit = (byte[]) renderCache.get(cacheKey);
            if (hit != null) {
                result.success(hit);
                return;
            }

            PreviewWaiter waiter = new PreviewWaiter(listener, paramsHash, result);
            List currentRequests = activeRequest != null
                    ? ListFactory.listOfOne(activeRequest) : EmptyList.INSTANCE;
            PreviewRequest existing = null;
            for (Object item : ListUtils.plus(currentRequests, requestQueue)) {
                if (((PreviewRequest) item).key.equals(cacheKey)) {
                    existing = (PreviewRequest) item;
                    break;
                }
            }
            // 相同缓存键的请求合并到已有请求中
            if (existing != null) {
                // Merging happens before the size check, so a request with a known key is accepted
                // even when the queue is full.
                existing.waiters.add(waiter);
                return;
            }

            // With 12 requests already queued, a thirteenth new key gets a preview_busy error; the
            // active request does not count toward this limit.
            if (requestQueue.size >= RENDER_CACHE_MAX) {
                result.error("preview_busy", "预览繁忙", null);
                return;
            }

            ArrayList waiters = new ArrayList();
            waiters.add(waiter);

            // The request carries the render context built above, so rendering uses the
            // configuration captured at this call.
            requestQueue.addLast(
                    new PreviewRequest(cacheKey, renderContext, theme, viewMode, startDaysOfWeek, waiters)
            );
            // Starts the request right away only if no other request is active.
            dispatchNext();
            return;
        }
        Requirements.fail("Failed requirement.");
    }
}
