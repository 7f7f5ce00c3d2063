// Stands in for androidx.tracing's TraceApi29Impl.isEnabled (android.os.Trace.isEnabled).
package unnamed;

import android.os.Trace;

public final class SdkChecks {
    public static boolean isTraceEnabled() {
        return Trace.isEnabled();
    }
}
