package unnamed;

import android.net.Uri;

/**
 * One shared image: its content URI and its image MIME type.
 */
public final class SharedImage {
    public final Uri uri;
    public final String mimeType;

    public SharedImage(Uri uri, String mimeType) {
        this.uri = uri;
        this.mimeType = mimeType;
    }
}
