// Stands in for the Flutter engine's image decoder header listener (told the image size before decoding).
package unnamed;

public interface BitmapPool {
    void onImageHeader(int width, int height);
}
