package unnamed;

/**
 * A local storage failure whose code is sent to Dart as it is.
 */
public class CodedStorageException extends Exception {
    public final String code;

    public CodedStorageException(String code) {
        super(code);
        this.code = code;
    }
}
