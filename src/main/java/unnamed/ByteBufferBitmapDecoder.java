/*
 * Decodes an image held in a byte buffer into a bitmap and applies EXIF orientation. For kind 0,
 * when the base decoder yields null, it copies the buffer's remaining bytes and decodes them with
 * the platform decoder as ARGB_8888. It then rotates the result by the requested degrees before
 * the EXIF step. Every other kind passes the base result straight to the EXIF step.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferBitmapDecoder extends BitmapDecoderBase {
    /**
     * Selects the decode path: 0 enables the platform fallback, and any other value uses only the
     * base decoder.
     */
    public final int kind;

    @Override
    public final Bitmap decode(ByteBuffer value, final DecodeOptions options) {
        switch (kind) {
            case 0:
            {
                Bitmap bitmap = super.decode(value, options);
                if (bitmap == null) {
                    // Fall back to decoding the raw bytes directly.
                    final int remaining = value.remaining();
                    final byte[] bytes = new byte[remaining];
                    // Reading moves the position to the limit, and the rewind that follows resets
                    // it to zero so the buffer can be read again.
                    value.get(bytes);
                    ((Buffer) value).rewind();
                    final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    final Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, remaining, decodeOptions);

                    // Bytes the platform decoder can't read give null, which is returned as is.
                    if (decoded != null && options.rotationDegrees != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate((float)options.rotationDegrees);
                        // With filtering on, this builds a rotated copy; for example, 90 degrees
                        // turns a 200x100 bitmap into a 100x200 one.
                        final Bitmap rotated = Bitmap.createBitmap(
                                decoded,
                                0, 0,
                                decoded.getWidth(),
                                decoded.getHeight(),
                                matrix,
                                true
                        );

                        // The unrotated decode is recycled because only the rotated copy is kept.
                        decoded.recycle();
                        bitmap = AppUtils.rotateBitmapByExif(rotated, options.orientation);
                    } else {
                        bitmap = AppUtils.rotateBitmapByExif(decoded, options.orientation);
                    }
                }
                return bitmap;
            }
            default:
                // Kinds other than 0 send the base result, null or not, to the EXIF step with no
                // fallback decode.
                return AppUtils.rotateBitmapByExif(super.decode(value, options), options.orientation);
        }
    }

    public ByteBufferBitmapDecoder(BitmapPool bitmapPool, int kind) {
        super(bitmapPool);
        this.kind = kind;
    }
}
