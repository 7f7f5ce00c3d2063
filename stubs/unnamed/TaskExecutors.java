// Stands in for AndroidX arch-core's ArchTaskExecutor (the singleton and its delegate executor).
package unnamed;

public class TaskExecutors {
    private static final TaskExecutors INSTANCE = new TaskExecutors();

    public final Object delegate = this;

    public static TaskExecutors getInstance() {
        return INSTANCE;
    }
}
