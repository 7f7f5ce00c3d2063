/*
 * Calls the local storage channel of a MainActivity through DartSide and checks the files and
 * preferences it leaves. The call helper sends a map of keys and values and waits for the reply.
 * The tests cover root paths, workspace activation, storing images by digest, refusing image
 * sources, and an encrypt then decrypt round trip. NATIVE graphics mode lets the bitmap test
 * encode a real PNG, and setUp installs a keystore provider before building the activity.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;

import cn.calvedex.actionbox.DartSide;
import cn.calvedex.actionbox.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalStorageChannelTest {
    /**
     * The channel name the tests send to directly.
     */
    private static final String CHANNEL = "calvedex/local_storage";
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void setUp() {
        // The platform installs its keystore provider at process start; Robolectric has none.
        AndroidKeyStoreProvider.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = DartSide.of(activity);
    }

    // The channel works on its own executor and answers on the main thread.
    private DartSide.Reply call(String method, Object... keyValues) throws Exception {
        // Keys are cast to String and values stay plain objects, so a null value, such as an
        // absent workspace id, can be passed.
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            arguments.put((String) keyValues[i], keyValues[i + 1]);
        }
        return dart.await(dart.send(CHANNEL, method, arguments));
    }

    /**
     * Creates any missing parent folders first, so test files can go under any root.
     */
    private File write(File file, byte[] bytes) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void rootsAreUnderNoBackupFiles() throws Exception {
        File root = new File(activity.getNoBackupFilesDir(), "local_storage");
        assertEquals(root.getAbsolutePath(), call("root").value);
        assertEquals(root.getAbsolutePath(), call("workspaceRoot").value);
        // A workspace id maps to its own folder under workspaces/, and with no id the answer is
        // the root itself.
        assertEquals(new File(root, "workspaces/w1").getAbsolutePath(), call("workspaceRoot", "workspaceId", "w1").value);
        // An id containing .. is refused rather than resolved outside the workspaces folder.
        assertEquals("local_storage_failed", call("workspaceRoot", "workspaceId", "../w1").errorCode);
    }

    @Test
    public void activateWorkspaceWritesPrefsAndScopesImages() throws Exception {
        // A reply with no error marks success; the returned value is not checked.
        assertTrue(call("activateWorkspace", "workspaceId", "w1").replied);
        SharedPreferences prefs = activity.getSharedPreferences("local_media_workspace_v1", 0);
        assertTrue(prefs.getBoolean("configured", false));
        assertTrue(prefs.getBoolean("isolated", false));
        assertEquals("w1", prefs.getString("active", null));
        // An isolated setup cannot go back to the unscoped workspace, nor work in another one.
        assertEquals("local_storage_failed", call("activateWorkspace", "workspaceId", null).errorCode);
        File image = write(new File(activity.getCacheDir(), "a.png"), new byte[]{1});
        // w2 differs from the active isolated workspace w1, so the call fails with
        // image_scope_changed even though the file lies in the cache directory.
        assertEquals("image_scope_changed", call("validateBackupImage", "workspaceId", "w2", "source", image.getPath()).errorCode);
    }

    @Test
    public void saveImageStoresPngByItsDigest() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File source = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // The source is written as PNG at quality 100, while the stored file may be webp or
            // png, so the name check below accepts both.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String saved = (String) call("saveImage", "source", source.getPath()).value;
        File media = new File(activity.getNoBackupFilesDir(), "local_storage/media");
        assertEquals(media.getAbsolutePath(), new File(saved).getParent());
        // The stored bytes are hashed, not the source, so the file name must follow whichever
        // encoding was kept.
        String digest = String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(Files.readAllBytes(new File(saved).toPath()))));
        assertTrue(saved, new File(saved).getName().matches(digest + "\\.(webp|png)"));
        // A source already in the media folder is answered as it is.
        assertEquals(saved, call("saveImage", "source", saved).value);
    }

    @Test
    public void imageSourcesOutsideTheRootsAreRefused() throws Exception {
        File outside = write(new File(activity.getFilesDir(), "a.png"), new byte[]{1});
        // Sources under the files directory and system paths are refused, while files in the cache
        // directory are accepted below.
        assertEquals("image_source_rejected", call("validateBackupImage", "source", outside.getPath()).errorCode);
        assertEquals("image_source_rejected", call("validateBackupImage", "source", "/etc/hosts").errorCode);
        File empty = write(new File(activity.getCacheDir(), "empty.png"), new byte[0]);
        // A zero-length file counts as missing, not as refused.
        assertEquals("image_source_missing", call("validateBackupImage", "source", empty.getPath()).errorCode);
        File notImage = write(new File(activity.getCacheDir(), "b.png"), new byte[]{1, 2, 3});
        // Validation accepts three bytes that form no image and answers the canonical path;
        // decoding only fails later, in saveImage.
        assertEquals(notImage.getCanonicalPath(), call("validateBackupImage", "source", notImage.getPath()).value);
        assertEquals("image_decode_failed", call("saveImage", "source", notImage.getPath()).errorCode);
    }

    @Test
    public void encryptThenDecryptGivesTheBytesBack() throws Exception {
        byte[] plain = "backup data".getBytes("UTF-8");
        File source = write(new File(activity.getFilesDir(), "backup.json"), plain);
        File sealed = new File(activity.getCacheDir(), "backup.enc");
        File opened = new File(activity.getCacheDir(), "backup.out");
        assertTrue(call("encrypt", "source", source.getPath(), "target", sealed.getPath()).replied);
        // The 11 plaintext bytes give a sealed file of 39: 12 bytes in front, the 11 encrypted
        // bytes, and 16 after them.
        assertEquals(12 + plain.length + 16, sealed.length());
        assertTrue(call("decrypt", "source", sealed.getPath(), "target", opened.getPath()).replied);
        assertArrayEquals(plain, Files.readAllBytes(opened.toPath()));
        // An existing target is never overwritten.
        assertEquals("backup_private_file_invalid", call("decrypt", "source", sealed.getPath(), "target", opened.getPath()).errorCode);

        byte[] tampered = Files.readAllBytes(sealed.toPath());
        // Byte 14 lies past the 12-byte prefix, inside the encrypted body, so flipping one bit
        // there has to fail decryption.
        tampered[14] ^= 1;
        File bad = write(new File(activity.getCacheDir(), "bad.enc"), tampered);
        File badOut = new File(activity.getCacheDir(), "bad.out");
        assertEquals("backup_decrypt_failed", call("decrypt", "source", bad.getPath(), "target", badOut.getPath()).errorCode);
        // A failed decrypt leaves no partial output file behind.
        assertTrue(!badOut.exists());
    }

    @Test
    public void unknownMethodFails() throws Exception {
        // An unknown method name answers the general failure code rather than not-implemented.
        assertEquals("local_storage_failed", call("format").errorCode);
    }
}
