/*
 * Checks three MainActivity channels through DartSide: camera permission status and request, a
 * system channel that answers not-implemented, and an update install that verifies an APK against
 * an expected SHA-256. The camera test shows that a request's reply stays open until the
 * permission result arrives. The install test shows that a failed check releases installBusy,
 * while a passing one copies the APK into cache/updates under a name built from its length and
 * digest and opens the package installer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import cn.calvedex.actionbox.DartSide;
import cn.calvedex.actionbox.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The camera permission, system and update channels (PluginMethodHandler kinds 0, 2, 3). */
@RunWith(RobolectricTestRunner.class)
public class CameraSystemUpdateChannelsTest {

    @Test
    public void cameraStatusAndRequestFollowThePermission() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = DartSide.of(activity);
        // Robolectric grants no permissions by default, so the status starts as denied.
        assertEquals("denied", dart.call(MainActivity.CAMERA_CHANNEL, "status", null).value);

        // send returns at once, and the reply is held until the permission result comes back.
        int replyId = dart.send(MainActivity.CAMERA_CHANNEL, "request", null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // 7281 is the request code the activity uses for the camera permission.
        assertEquals(7281, asked.requestCode);
        assertFalse(dart.reply(replyId).replied);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The 0 in the result array is PERMISSION_GRANTED, and delivering it under 7281 completes
        // the pending reply.
        activity.onRequestPermissionsResult(7281, asked.requestedPermissions, new int[]{0});
        assertEquals("granted", dart.reply(replyId).value);
        assertEquals("granted", dart.call(MainActivity.CAMERA_CHANNEL, "status", null).value);
    }

    @Test
    public void systemCallsAreNotImplemented() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(DartSide.of(activity).call(MainActivity.SYSTEM_CHANNEL, "anything", null).notImplemented);
    }

    @Test
    public void installOpensTheInstallerOnlyForAnApkThatPassesItsCheck() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = DartSide.of(activity);
        File apk = new File(activity.getCacheDir(), "download.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[]{3, 0, 8, 0});
        }
        // The expected value is the hex SHA-256 of the whole file as written.
        String sha256 = ByteUtils.toHex(MessageDigest.getInstance("SHA-256").digest(java.nio.file.Files.readAllBytes(apk.toPath())));

        // The first two hex characters are replaced with 00 to give an expected digest that the
        // file is not meant to match.
        DartSide.Reply failed = install(dart, apk, "00" + sha256.substring(2));
        assertEquals("apk_verification_failed", failed.errorCode);
        // The busy flag is cleared after the failure, so a later install is not turned away.
        assertFalse(activity.installBusy.get());

        assertEquals(Boolean.TRUE, install(dart, apk, sha256).value);
        Intent installer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        String name = installer.getData().getLastPathSegment();
        // The installer gets a copy named from the file's length and digest, not the downloaded
        // file itself.
        assertEquals("verified-" + apk.length() + "-" + sha256 + ".apk", name);
        assertTrue(new File(new File(activity.getCacheDir(), "updates"), name).isFile());
    }

    /**
     * Sends install with the file path and the expected digest, then waits for the reply.
     */
    private static DartSide.Reply install(DartSide dart, File apk, String sha256) throws InterruptedException {
        return dart.await(dart.send(MainActivity.UPDATE_CHANNEL, "install", Map.of("path", apk.getPath(), "sha256", sha256)));
    }
}
