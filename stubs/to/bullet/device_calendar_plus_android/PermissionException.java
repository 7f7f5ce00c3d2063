// Stands in for the device_calendar_plus_android Flutter plugin's coded exception.
package to.bullet.device_calendar_plus_android;

/**
 * Stands in for the device_calendar_plus_android plugin's coded exception: code is the error code
 * the channel answers (PERMISSION_DENIED, INVALID_ARGUMENTS, CALENDAR_UNAVAILABLE, OPERATION_FAILED).
 */
public final class PermissionException extends RuntimeException {
    public final String code;

    public PermissionException(String code, String message) {
        super(message);
        this.code = code;
    }
}
