/*
 * Exception carrying a message, built on ValidationBase with no added state.
 */
package unnamed;

public final class ValidationException extends ValidationBase {
    public ValidationException(String str) {
        super(str);
    }
}
