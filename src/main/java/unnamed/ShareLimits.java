package unnamed;

import android.os.SystemClock;

import java.io.InterruptedIOException;

/**
 * The budget of one share read: a deadline on the elapsedRealtime clock and 32 MB of bytes for all
 * of its images together.
 */
public final class ShareLimits {
    public final long deadline;
    public long remainingBytes = 33554432L;

    public ShareLimits(long deadline) {
        this.deadline = deadline;
    }

    /**
     * Time left before the deadline; throws once it has passed.
     */
    public final long remainingTimeMillis() throws InterruptedIOException {
        long remaining = deadline - SystemClock.elapsedRealtime();
        if (remaining <= 0L) {
            throw new InterruptedIOException("Share read timed out");
        }
        return remaining;
    }

    /**
     * The last check, once every image is copied.
     */
    public final void finish() throws InterruptedIOException {
        remainingTimeMillis();
    }
}
