package unnamed;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * The staging folder of one media share: cacheDir/actionbox-share-intake/<key>, where key is a
 * lower-case random UUID, sent to Dart as stagingId.
 */
public final class ShareTask {
    public final String key;
    public final File dir;

    public ShareTask(File cacheDir) {
        this.key = UUID.randomUUID().toString().toLowerCase(Locale.ROOT);
        this.dir = new File(new File(cacheDir, "actionbox-share-intake"), key);
        this.dir.mkdirs();
    }

    /**
     * The file that the image at index is copied to; its extension follows the MIME subtype.
     */
    public final File fileFor(String mimeType, int index) {
        String subtype = mimeType.substring(mimeType.indexOf('/') + 1).replaceAll("[^a-z0-9]", "");
        return new File(dir, "image-" + index + (subtype.isEmpty() ? "" : "." + subtype));
    }

    /**
     * Deletes the folder and everything copied into it.
     */
    public final void cancel() {
        FileFunctions.deleteRecursively(dir);
    }
}
