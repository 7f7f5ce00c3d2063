// Stands in for kotlinx-coroutines' Job.Key.
package unnamed;

public final class JobKey implements Lookup {
    public static final JobKey INSTANCE = new JobKey();
}
