/*
 * Cancellation exception that carries the CancellableJob it concerns, skips stack capture, and
 * compares by message, job and cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    /**
     * Transient, so Java serialization does not write the job.
     */
    public final transient CancellableJob job;

    public JobCancellationException(String message, Throwable cause, CancellableJob job) {
        super(message);
        this.job = job;
        if (cause != null) {
            this.initCause(cause);
        }

    }

    /**
     * Leaves the exception with an empty stack trace instead of recording the current frames.
     */
    public Throwable fillInStackTrace() {
        this.setStackTrace(new StackTraceElement[0]);
        return (Throwable)this;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof JobCancellationException) {
                JobCancellationException otherException = (JobCancellationException)other;
                if (AppUtils.equalsNullSafe(otherException.getMessage(), this.getMessage()) && AppUtils.equalsNullSafe(otherException.job, this.job) && AppUtils.equalsNullSafe(otherException.getCause(), this.getCause())) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Needs a non-null message and job, because message.getClass() and job.hashCode() throw
     * NullPointerException otherwise. The result is (m*31 + j)*31 + c, with c = 0 when there is no
     * cause; for m=1, j=2 and no cause, that is 33*31 = 1023.
     */
    public int hashCode() {
        String message = this.getMessage();
        message.getClass();
        int result = message.hashCode();
        result = (result * 31 + this.job.hashCode()) * 31;
        Throwable cause = this.getCause();
        int causeHash;
        if (cause != null) {
            causeHash = cause.hashCode();
        } else {
            causeHash = 0;
        }

        return result + causeHash;
    }

    public String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
