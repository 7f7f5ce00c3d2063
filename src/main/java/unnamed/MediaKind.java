/*
 * Two media kinds with integer codes 0 and 1, plus a shared converter.
 */
package unnamed;

public enum MediaKind {
    IMAGE(0),
    VIDEO(1);

    public static final KindedHelper converter = new KindedHelper(21);
    public final int code;

    MediaKind(int code) {
        this.code = code;
    }
}
