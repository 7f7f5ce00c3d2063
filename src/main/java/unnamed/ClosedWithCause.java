/*
 * Marks a failed result that carries the throwable that caused it. Equality, hash and text all
 * come from that cause alone.
 */
package unnamed;

public final class                  ClosedWithCause extends FailedResult {

    public final Throwable cause;

    public                          ClosedWithCause(Throwable cause) {
        this.cause = cause;
    }

    /**
     * Throwable keeps the identity equals of Object, so unless the cause's class overrides it, two
     * instances match only when they wrap the same throwable object.
     */
    @Override
    public final boolean    equals(Object other) {

        if (other instanceof ClosedWithCause) {
            Throwable otherCause = ((ClosedWithCause) other).cause;
            if (this.cause.equals(otherCause))
                return true;
        }

        return false;

    }

    @Override
    public final int        hashCode() {
        // A null cause throws here and in equals.
        return this.cause.hashCode();
    }

    @Override
    public final String     toString() {
        return "Closed(" + this.cause + ")";
    }
}
