package unnamed;

import android.os.SystemClock;

/**
 * Runs the headless engine's Dart entrypoint for a range run, once the loader has set up the
 * engine and its channels. A loader that was cancelled or has moved to another engine runs
 * nothing.
 */
public final class RangeFinishTask implements Runnable {
    public static final String ENTRYPOINT = "widgetRangeMain";
    public final WidgetRangeLoader loader;
    public final long startedAt;
    public final DartEngine engine;
    public final EngineHelper engineHelper;

    public RangeFinishTask(WidgetRangeLoader loader, long startedAt, DartEngine engine, EngineHelper engineHelper) {
        this.loader = loader;
        this.startedAt = startedAt;
        this.engine = engine;
        this.engineHelper = engineHelper;
    }

    @Override
    public final void run() {
        if (loader.cancelled || loader.engine != engine) {
            return;
        }
        WeekWidgetRenderer.logTiming(loader, "dart_start ms=" + (SystemClock.elapsedRealtime() - startedAt));
        engine.dartExecutor.runEntrypoint(new DartEntrypoint((String) engineHelper.settings.bundlePath, ENTRYPOINT), null);
    }
}
