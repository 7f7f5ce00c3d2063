// Stands in for the Flutter engine's default image decoder (android.graphics.ImageDecoder, sRGB, software bitmap; null when decoding fails).
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public class BitmapDecoderBase {
    public final BitmapPool listener;

    public BitmapDecoderBase(BitmapPool listener) {
        this.listener = listener;
    }

    public Bitmap decode(ByteBuffer buffer, DecodeOptions options) {
        try {
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(buffer), (decoder, info, source) -> {
                decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
                decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
                listener.onImageHeader(info.getSize().getWidth(), info.getSize().getHeight());
            });
        } catch (IOException e) {
            return null;
        }
    }
}
