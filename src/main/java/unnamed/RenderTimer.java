package unnamed;

/**
 * Receives the time spent building an event's click intent.
 */
public interface RenderTimer {
    void record(long nanos);
}
