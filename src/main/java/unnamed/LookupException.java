/*
 * Unchecked exception with the standard message and cause constructors, plus one that formats a
 * lookup failure.
 */
package unnamed;

import java.util.Arrays;

public class LookupException extends RuntimeException {
    /**
     * For example, name x, lookedFor {a, b} and found {c} give: Could not find 'x'. Looked for:
     * [a, b], but only found: [c].
     */
    public LookupException(String name, String[] lookedFor, String[] found) {
        super("Could not find '" + name + "'. Looked for: " + Arrays.toString(lookedFor) + ", but only found: " + Arrays.toString(found) + ".");
    }

    public LookupException() {
    }

    public LookupException(String message) {
        super(message);
    }

    public LookupException(String message, Throwable cause) {
        super(message, cause);
    }

    public LookupException(Throwable cause) {
        super(cause);
    }
}
