package unnamed;

/**
 * An image import failure; its code reaches Dart through CodedStorageException.
 */
public final class ImageException extends CodedStorageException {
    public ImageException(String code) {
        super(code);
    }
}
