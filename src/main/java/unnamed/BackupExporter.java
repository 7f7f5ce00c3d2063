/*
 * Copies a finished backup zip from the app's cache directory into shared storage, either into the
 * Downloads collection through MediaStore or into a document tree the user picked. Both export
 * paths check the source with validateBackupFile, create a target named by createBackupFileName,
 * and stream the bytes with writeFileTo. If anything fails after the target exists, they delete
 * it, and on success they record the folder under restore_directory in the
 * backup_export_destination_v1 preferences. saveTreeUri and clearExportDirectory manage the chosen
 * tree under the key tree in the same preferences.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import cn.calvedex.actionbox.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

public final class BackupExporter {
    /**
     * The activity passed to the constructor, used for the content resolver, shared preferences
     * and cache directory.
     */
    public final Context context;

    public BackupExporter(MainActivity activity) {
        this.context = activity;
    }

    public final ExportResult exportToDownloads(File zipFile) throws IOException {
        File safeZipFile = validateBackupFile(zipFile);
        String displayName = createBackupFileName();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "application/zip");
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/示例备份/");
        // IS_PENDING 1 keeps the new Downloads entry hidden from other apps until the bytes are
        // written and the flag is cleared below.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        // MediaStore.Downloads exists only from API 29. A null Uri means the insert was refused,
        // and since nothing was created yet, there is nothing to clean up.
        Uri target = context.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (target == null) {
            throw new UnsupportedOperationException("Downloads provider unavailable");
        }
        try {
            writeFileTo(safeZipFile, target);
            ContentValues publishedValues = new ContentValues();
            publishedValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
            // Clearing IS_PENDING publishes the file. Any result other than exactly one updated
            // row counts as failure, so the catch below removes the entry.
            if (context.getContentResolver().update(target, publishedValues, null, null) != 1) {
                throw new IOException("Backup publication failed");
            }
            // The restore location is built as an external-storage document Uri for the same
            // relative folder the file was inserted into, not derived from target.
            Uri restoreDirectory = DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", "primary:Download/示例备份");
            try {
                // Preference errors are swallowed because the file is already published, and
                // failing to remember the folder must not undo the export.
                context.getSharedPreferences("backup_export_destination_v1", Context.MODE_PRIVATE)
                    .edit()
                    .putString("restore_directory", restoreDirectory.toString())
                    .apply();
            } catch (Exception ignored) {
            }
            return new ExportResult(target, displayName, "Download/示例备份");
        } catch (Exception e) {
            try {
                context.getContentResolver().delete(target, null, null);
            } catch (Exception ignored) {
            }
            throw e;
        }
    }

    public final ExportResult exportToTree(File zipFile, Uri selectedTreeUri) throws IOException {
        // The tree is checked before the source file, so a rejected Uri fails before the file
        // system is touched.
        validateTreeUri(selectedTreeUri);
        File safeZipFile = validateBackupFile(zipFile);
        Uri directoryUri = DocumentsContract.buildDocumentUriUsingTree(selectedTreeUri, DocumentsContract.getTreeDocumentId(selectedTreeUri));
        String[] projection = new String[]{DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE};
        String displayName;
        // On API 26 and later the Bundle-argument overload is used. Both forms pass nothing beyond
        // the projection, so column 0 is the display name and column 1 the MIME type.
        try (Cursor directoryCursor = Build.VERSION.SDK_INT >= 26 ? context.getContentResolver().query(directoryUri, projection, null, null) : context.getContentResolver().query(directoryUri, projection, null, null, null)) {
            if (directoryCursor == null || !directoryCursor.moveToFirst()) {
                throw new FileNotFoundException("Backup directory missing");
            }
            if (!AppUtils.equalsNullSafe(directoryCursor.getString(1), DocumentsContract.Document.MIME_TYPE_DIR)) {
                throw new FileNotFoundException("Not a directory");
            }
            displayName = directoryCursor.getString(0);
        }
        // A root row without a display name is treated like a missing directory.
        if (displayName == null) {
            throw new FileNotFoundException("Backup directory missing");
        }
        // Use (or create) the backup subdirectory unless the chosen directory already is it.
        if (!displayName.equals("示例备份")) {
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(selectedTreeUri, DocumentsContract.getDocumentId(directoryUri));
            // Column order here is document id, display name, MIME type. The loop takes the first
            // child directory with the backup folder name, and a null cursor leaves no match,
            // which leads to creating the folder.
            String[] childProjection = new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE};
            Uri existingBackupDirectoryUri = null;
            try (Cursor childCursor = Build.VERSION.SDK_INT >= 26 ? context.getContentResolver().query(childrenUri, childProjection, null, null) : context.getContentResolver().query(childrenUri, childProjection, null, null, null)) {
                if (childCursor != null) {
                    while (childCursor.moveToNext()) {
                        if (AppUtils.equalsNullSafe(childCursor.getString(1), "示例备份") && AppUtils.equalsNullSafe(childCursor.getString(2), DocumentsContract.Document.MIME_TYPE_DIR)) {
                            existingBackupDirectoryUri = DocumentsContract.buildDocumentUriUsingTree(selectedTreeUri, childCursor.getString(0));
                            break;
                        }
                    }
                }
            }
            if (existingBackupDirectoryUri != null) {
                directoryUri = existingBackupDirectoryUri;
            } else {
                // A null result means the folder could not be created, which aborts before any
                // backup file exists.
                directoryUri = DocumentsContract.createDocument(context.getContentResolver(), directoryUri, DocumentsContract.Document.MIME_TYPE_DIR, "示例备份");
                if (directoryUri == null) {
                    throw new IOException("Cannot create backup directory");
                }
            }
        }
        String displayName2 = createBackupFileName();
        Uri target = DocumentsContract.createDocument(context.getContentResolver(), directoryUri, "application/zip", displayName2);
        if (target == null) {
            throw new IOException("Cannot create backup file");
        }
        try {
            writeFileTo(safeZipFile, target);
            try {
                // The folder actually written to is what gets remembered for restore: the root
                // itself, an existing subfolder or a newly created one.
                context.getSharedPreferences("backup_export_destination_v1", Context.MODE_PRIVATE)
                    .edit()
                    .putString("restore_directory", directoryUri.toString())
                    .apply();
            } catch (Exception ignored) {
            }
            // Example: a root named Documents gives Documents, a slash and the backup folder name,
            // while picking the backup folder itself gives just its name.
            String label = displayName.equals("示例备份")
                ? displayName
                : displayName + "/示例备份";
            return new ExportResult(target, displayName2, label);
        } catch (Exception e) {
            // Deletes the created document before rethrowing, and delete errors are ignored so the
            // original exception survives.
            try {
                DocumentsContract.deleteDocument(context.getContentResolver(), target);
            } catch (Exception ignored) {
            }
            throw e;
        }
    }

    public final void clearExportDirectory() {
        // commit writes synchronously and reports success, so a failed write is surfaced through
        // Checks.fail. Only the tree key is removed here.
        if (!context.getSharedPreferences("backup_export_destination_v1", Context.MODE_PRIVATE)
            .edit()
            .remove("tree")
            .commit()) {
            Checks.fail("Check failed.");
        }
    }

    public final void saveTreeUri(Uri treeUri, int grantedFlags) {
        validateTreeUri(treeUri);
        // Bit 1 is read and bit 2 is write permission, and both must be granted. For example,
        // flags of 1 give 1 & 3 = 1 and are rejected.
        if ((grantedFlags & 3) != 3) {
            throw new SecurityException("Directory access not granted");
        }
        // Taking the persistable grant before storing the Uri keeps the saved tree usable after
        // the app restarts.
        context.getContentResolver().takePersistableUriPermission(
            treeUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        );
        if (!context.getSharedPreferences("backup_export_destination_v1", Context.MODE_PRIVATE)
            .edit()
            .putString("tree", treeUri.toString())
            .commit()) {
            Checks.fail("Check failed.");
        }
    }

    // Rejects non-tree URIs and trees inside Android/data or Android/obb.
    public static void validateTreeUri(Uri treeUri) {
        if (!DocumentsContract.isTreeUri(treeUri)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // Example: an id of primary:Android/data/pkg becomes primary/Android/data/pkg, which the
        // pattern matches. primary:Android/database does not match, because data must be followed
        // by a slash or the end.
        String documentId = DocumentsContract.getTreeDocumentId(treeUri)
            .replace(':', '/')
            .replace('\\', '/');
        // The match ignores case, so a tree under android/OBB is rejected as well.
        if (Pattern.compile("(^|/)Android/(data|obb)(/|$)", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(documentId).find()) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public final void writeFileTo(File sourceFile, Uri destination) throws IOException {
        // The length is read before copying and compared with the byte count Streams.copy returns,
        // so a short copy is reported rather than left as a truncated backup.
        long fileLength = sourceFile.length();
        try (FileInputStream input = new FileInputStream(sourceFile);
             OutputStream output = context.getContentResolver().openOutputStream(destination, "w")) {
            if (output == null) {
                throw new IOException("Cannot open backup destination");
            }
            long writtenBytes = Streams.copy(input, output, 65536);
            output.flush();
            if (writtenBytes != fileLength) {
                throw new IOException("Incomplete backup export");
            }
        }
    }

    // Accepts only non-empty "portable-*.zip" files inside the app's cache directory.
    public final File validateBackupFile(File zipFile) throws IOException {
        // Canonicalizing first resolves .. segments and symbolic links, so the cache-directory
        // test compares real locations, and the canonical file is what gets returned.
        zipFile = zipFile.getCanonicalFile();
        String name = zipFile.getName();
        int dotIndex = name.lastIndexOf('.');
        String extension = dotIndex == -1 ? "" : name.substring(dotIndex + 1);
        // Appending the separator keeps a sibling such as cache2 from passing as inside cache. The
        // extension test is case-sensitive: portable-1.zip passes, while portable-1.ZIP,
        // portable-1 (empty extension) and any empty file fail.
        if (!zipFile.getPath().startsWith(context.getCacheDir().getCanonicalPath() + File.separator)
            || !name.startsWith("portable-")
            || !extension.equals("zip")
            || !zipFile.isFile()
            || zipFile.length() <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        return zipFile;
    }

    public static String createBackupFileName() {
        // Locale.ROOT keeps the digits ASCII whatever the device locale, and the time uses the
        // default time zone. The random UUID token keeps two exports in the same second from
        // sharing a name.
        String timestamp = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ROOT)
            .format(new Date());
        String randomToken = StringUtils.takeFirst(UUID.randomUUID().toString(), 8);
        return "exampleapp-backup-" + timestamp + "-" + randomToken + ".zip";
    }
}
