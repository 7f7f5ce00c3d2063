/*
 * Two pick sources with integer codes 0 and 1, plus a shared converter.
 */
package unnamed;

public enum PickSource {
    CAMERA(0),
    GALLERY(1);

    public static final KindedMapper converter = new KindedMapper(26);
    public final int code;

    PickSource(int code) {
        this.code = code;
    }
}
