package unnamed;

import android.net.Uri;

/**
 * An exported backup: its document, its file name and the folder shown to the user.
 */
public final class ExportResult {
    public final Uri uri;
    public final String fileName;
    public final String location;

    public ExportResult(Uri uri, String fileName, String location) {
        this.uri = uri;
        this.fileName = fileName;
        this.location = location;
    }
}
