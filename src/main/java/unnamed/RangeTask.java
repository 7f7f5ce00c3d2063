package unnamed;

/**
 * The range loader's timers: kind 1 is the 20 s timeout of a run; kind 0 runs 200 ms after a run
 * ended and asks for the next job while some range is still loading.
 */
public final class RangeTask implements Runnable {
    public final WidgetRangeLoader loader;
    public final int kind;

    public RangeTask(WidgetRangeLoader loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            WidgetRangeLoader.onRangeTimeout(loader);
            return;
        }
        new DelayedTask(kind, loader).run();
    }
}
