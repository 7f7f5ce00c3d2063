// Stands in for the Flutter engine's image decode metadata (rotation and EXIF orientation).
package unnamed;

public class DecodeOptions {
    public int rotationDegrees;
    public int orientation;
}
