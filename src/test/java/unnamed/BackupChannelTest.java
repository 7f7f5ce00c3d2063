/*
 * Exercises the backup channel of a Robolectric-built MainActivity as the Dart side would, then
 * inspects the files and content-resolver records it leaves. Requests go out through send, which
 * also idles the main looper so the activity's queued work runs. Where the activity asks the
 * document picker for a file, pick answers that request, and only then does the test wait on the
 * reply id with await. The zip and sha256 helpers build archives and manifest digests for the
 * import tests, and each test starts from a fresh activity made in setUp.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import cn.calvedex.actionbox.DartSide;
import cn.calvedex.actionbox.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class BackupChannelTest {
    /**
     * A media entry path whose name is 64 hex characters, the length of a SHA-256 digest written
     * in hex, so it has the shape of a digest-named media file.
     */
    private static final String MEDIA = "media/" + "ab".repeat(32);
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = DartSide.of(activity);
    }

    /**
     * Takes alternating keys and values, so an odd count throws when i + 1 runs past the end. It
     * returns the reply id without waiting, which lets a test answer a picker before reading the
     * reply.
     */
    private int send(String method, String... keyValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.put(keyValues[i], keyValues[i + 1]);
        }
        int replyId = dart.send(MainActivity.BACKUP_CHANNEL, method, arguments);
        // Running the main looper here lets the activity act on the call, for example by starting
        // the picker, before send returns.
        shadowOf(Looper.getMainLooper()).idle();
        return replyId;
    }

    // The document picker answers the last request with the given file.
    private void pick(int requestCode, File file) {
        // The assertion fails if the activity's latest picker request used another code, so each
        // test pins which request it is answering.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * Writes each name and content pair as one UTF-8 entry, in order, and closes the stream before
     * returning so the archive is complete on disk.
     */
    private static File zip(File file, String... namesAndContents) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndContents[i]));
                out.write(namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return file;
    }

    private static String sha256(String text) throws Exception {
        // BigInteger with signum 1 reads the digest as non-negative, and %064x pads with zeros, so
        // a digest starting with a zero byte still gives all 64 characters.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))));
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void saveJsonCopiesToThePickedDocument() throws Exception {
        File source = new File(activity.getCacheDir(), "backup.json");
        Files.write(source.toPath(), "{\"a\":1}".getBytes(StandardCharsets.UTF_8));
        // The first request leaves the picker open, and its reply stays pending until pick answers
        // it below.
        int replyId = send("saveJson", "sourcePath", source.getPath(), "suggestedName", "b.json");
        // A second saveJson sent while the first still waits for the picker is refused at once
        // with picker_busy.
        assertEquals("picker_busy", dart.await(send("saveJson", "sourcePath", source.getPath(), "suggestedName", "b.json")).errorCode);
        File document = new File(activity.getFilesDir(), "picked.json");
        // 7042 is the request code the activity uses for this save picker.
        pick(7042, document);
        // The reply is the picked document's Uri as a string, and the source bytes have been
        // copied into that document.
        assertEquals(Uri.fromFile(document).toString(), dart.await(replyId).value);
        assertEquals("{\"a\":1}", read(document));
    }

    @Test
    public void packPortableBackupZipsTheExportFolder() throws Exception {
        File folder = new File(activity.getNoBackupFilesDir(), "portable-export-1");
        new File(folder, "media").mkdirs();
        Files.write(new File(folder, "manifest.json").toPath(), "{}".getBytes());
        Files.write(new File(folder, "data.json").toPath(), "[]".getBytes());
        Files.write(new File(folder, MEDIA).toPath(), "png".getBytes());
        // The reply value is the path of the new archive.
        String zip = (String) dart.await(send("packPortableBackup", "sourcePath", folder.getPath())).value;
        // The archive name holds 36 characters of hex digits and hyphens, the length of a UUID's
        // text form.
        assertTrue(zip, new File(zip).getName().matches("portable-[0-9a-f-]{36}\\.zip"));
        Set<String> names = new HashSet<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                names.add(entry.getName());
            }
        }
        // Entries keep their paths relative to the export folder, and no separate entry appears
        // for the media directory.
        assertEquals(new HashSet<>(Arrays.asList("manifest.json", "data.json", MEDIA)), names);
        // Only portable-export-* folders are packed, and a stray file fails the pack.
        Files.write(new File(folder, "notes.txt").toPath(), "x".getBytes());
        assertEquals("pack_failed", dart.await(send("packPortableBackup", "sourcePath", folder.getPath())).errorCode);
        // The no-backup files directory itself is not named portable-export-*, so packing it fails
        // too.
        assertEquals("pack_failed", dart.await(send("packPortableBackup", "sourcePath", activity.getNoBackupFilesDir().getPath())).errorCode);
    }

    @Test
    public void savePortableBackupExportsToDownloads() throws Exception {
        File zip = zip(new File(activity.getCacheDir(), "portable-1.zip"), "data.json", "[]");
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Robolectric's resolver answers an insert with the next row id, 1 at first.
        Uri target = Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(target, written);
        // The reply is a map with the target uri, a readable location and a generated file name.
        Map<?, ?> result = (Map<?, ?>) dart.await(send("savePortableBackup", "sourcePath", zip.getPath(), "suggestedName", "x.zip")).value;
        assertEquals(target.toString(), result.get("uri"));
        assertEquals("Download/示例备份", result.get("location"));
        // The file name ignores the suggested x.zip and follows a fixed pattern: eight digits, six
        // digits and eight hex characters between the prefix and .zip.
        assertTrue((String) result.get("fileName"), ((String) result.get("fileName")).matches("exampleapp-backup-\\d{8}-\\d{6}-[0-9a-f]{8}\\.zip"));
        // The registered stream catches everything written to the inserted row, so this compares
        // it byte for byte with the source zip.
        assertArrayEquals(Files.readAllBytes(zip.toPath()), written.toByteArray());
        ContentValues inserted = resolver.getInsertStatements().get(0).getContentValues();
        // RELATIVE_PATH on the first insert ends in a slash, unlike the location string in the
        // reply.
        assertEquals("Download/示例备份/", inserted.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // The first recorded update sets IS_PENDING to 0 on the row.
        assertEquals(0, (int) resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
    }

    @Test
    public void pickPortableBackupStagesTheArchive() throws Exception {
        // The archive has three entries: a manifest, the data file and a digest-named media file.
        File archive = zip(new File(activity.getFilesDir(), "p.zip"), "manifest.json", "{}", "data.json", "[1]", MEDIA, "png");
        int replyId = send("pickPortableBackup");
        // 2 is the request code for the portable import picker.
        pick(2, archive);
        File staging = new File((String) dart.await(replyId).value);
        // Canonical forms are compared because one directory can be reached through differently
        // spelled paths; the staging folder must sit directly in the cache directory.
        assertEquals(activity.getCacheDir().getCanonicalFile(), staging.getParentFile().getCanonicalFile());
        assertTrue(staging.getName().startsWith("portable-import-"));
        assertEquals("[1]", read(new File(staging, "data.json")));
        assertEquals("png", read(new File(staging, MEDIA)));
    }

    @Test
    public void pickLegacyBackupChecksItsManifest() throws Exception {
        String db = "sqlite";
        // After the # header lines, each manifest line holds a path, a byte count and a SHA-256
        // hex string, separated by tabs. The path is listed without the private/ prefix its zip
        // entry carries, and the count is 6 for sqlite.
        String manifest = "# baoxiang-private-archive-v1\n# package=com.example.actionbox\napp_flutter/actionbox.sqlite\t" + db.length() + "\t" + sha256(db) + "\n";
        File good = zip(new File(activity.getFilesDir(), "l.zip"), "manifest.tsv", manifest, "private/app_flutter/actionbox.sqlite", db);
        int replyId = send("pickLegacyBackup");
        // 4 is the request code for the legacy import picker.
        pick(4, good);
        File staging = new File((String) dart.await(replyId).value);
        assertTrue(staging.getName().startsWith("legacy-import-"));
        // The staged copy keeps the zip entry's full path, including the private/ prefix.
        assertEquals(db, read(new File(staging, "private/app_flutter/actionbox.sqlite")));

        // A digest that differs from the manifest, or a ".." in a path, refuses the archive.
        File altered = zip(new File(activity.getFilesDir(), "m.zip"), "manifest.tsv", manifest, "private/app_flutter/actionbox.sqlite", "sqlitE");
        // sqlitE has the same 6 bytes as sqlite, so in the altered archive only its digest
        // disagrees. The escaping archive adds a manifest line and an entry whose size and digest
        // both match, so only the .. path can refuse it.
        File escaping = zip(new File(activity.getFilesDir(), "n.zip"), "manifest.tsv", manifest + "a/../b\t1\t" + sha256("x") + "\n", "private/app_flutter/actionbox.sqlite", db, "private/a/../b", "x");
        for (File archive : new File[]{altered, escaping}) {
            replyId = send("pickLegacyBackup");
            pick(4, archive);
            // Both refusals answer read_failed.
            assertEquals("read_failed", dart.await(replyId).errorCode);
        }
        // Only the good archive's staging folder remains, so neither refused import leaves a
        // legacy-import-* folder behind in the cache.
        assertEquals(1, Arrays.stream(activity.getCacheDir().list()).filter(n -> n.startsWith("legacy-import-")).count());
    }
}
