/*
 * Failed state variant that carries an int flag changed only through a static atomic field
 * updater. The constructor forwards the cause and the handled flag; the task argument is not
 * stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumedState extends FailedState {

    public static final AtomicIntegerFieldUpdater resumedUpdater;

    static {
        // The updater finds the field by its name string, so renaming the field makes class
        // initialization fail.
        resumedUpdater = AtomicIntegerFieldUpdater.newUpdater(ResumedState.class, "_resumed$volatile");
    }

    // Updated atomically through resumedUpdater.
    private volatile int _resumed$volatile = 0;

    public ResumedState(SuspendedTask cont, Throwable cause, boolean handled) {
        super(cause, handled);
    }
}
