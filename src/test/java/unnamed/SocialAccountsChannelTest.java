/*
 * Checks the calvedex/social_accounts channel from the Dart side on a Robolectric MainActivity.
 * Each test sends a method call through DartSide and then looks at what the activity did, through
 * Robolectric shadows. For "saveQr" it checks the inserted gallery row, the document-picker
 * request and the written bytes. For "openXiaohongshu" and "openWechat" it checks the started
 * intent. The SDK level is changed only inside one test, and that test puts it back before it
 * ends.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import cn.calvedex.actionbox.DartSide;
import cn.calvedex.actionbox.MainActivity;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

/** calvedex/social_accounts (DocumentExportHandler, MultiDispatchHandler kind 6) as the Dart side calls it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialAccountsChannelTest {
    /**
     * The channel name Dart uses; every send and call in this class goes to it.
     */
    private static final String CHANNEL = "calvedex/social_accounts";
    /**
     * Recreated for each test in setUp, so the shadows of one test never carry over to the next.
     */
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // DartSide plays the Dart end of the engine for this activity. send returns a reply id,
        // await reads that reply, and call does both in one step.
        dart = DartSide.of(activity);
    }

    @Test
    public void saveQrSavesAPngIntoTheGallery() throws Exception {
        // A real PNG is encoded from a blank 16×16 bitmap, so the bytes the handler writes can be
        // compared exactly with what was sent. PNG is lossless, so the quality of 100 has no
        // effect.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Without a media provider the resolver numbers inserted rows itself from 1; the row's stream is caught here.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), written);

        // Here the reply is read through its id with await rather than call. The "savedGallery"
        // answer is the gallery path taken at the default SDK level.
        assertEquals("savedGallery", dart.await(dart.send(CHANNEL, "saveQr", Map.of("bytes", png.toByteArray()))).value);
        // The first insert statement is the gallery row, so its content values carry the MIME type
        // and the relative path.
        ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("image/png", row.getAsString("mime_type"));
        assertEquals("Pictures/Keepsake", row.getAsString("relative_path"));
        assertArrayEquals(png.toByteArray(), written.toByteArray());
        // Published: is_pending went back to 0.
        assertEquals(Integer.valueOf(0), resolver.getUpdateStatements().get(0).getContentValues().getAsInteger("is_pending"));

        // Bytes that are not an image must answer "failed" rather than write a row.
        assertEquals("failed", dart.call(CHANNEL, "saveQr", Map.of("bytes", "no image at all".getBytes())).value);
    }

    @Test
    public void saveQrBelowApi29WritesThePickedDocument() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://documents/qr.png");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(picked, written);
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field, so it is set to 28 to take the pre-API-29 path. It is
        // restored in the finally block, or every later test in the same run would also see 28.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // The reply cannot come until the picker result arrives, so the call is only sent here
            // and awaited after receiveResult.
            int replyId = dart.send(CHANNEL, "saveQr", Map.of("bytes", png.toByteArray()));
            Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
            assertEquals("sampleapp-wechat.png", request.getStringExtra(Intent.EXTRA_TITLE));
            // The picked document URI is fed back as a RESULT_OK result. The handler then writes
            // the PNG to the stream registered for that URI and answers "savedFile".
            shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
            assertEquals("savedFile", dart.await(replyId).value);
            assertArrayEquals(png.toByteArray(), written.toByteArray());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void openXiaohongshuOpensTheProfileInTheApp() {
        assertEquals(Boolean.TRUE, dart.call(CHANNEL, "openXiaohongshu", Map.of("url", "https://www.xiaohongshu.com/user/profile/0123456789abcdef01234567")).value);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("xhsdiscover://user/0123456789abcdef01234567", started.getDataString());
        assertEquals("com.xingin.xhs", started.getPackage());

        // The same profile over http gives FALSE, and in that case this test does not read any
        // started intent.
        assertEquals(Boolean.FALSE, dart.call(CHANNEL, "openXiaohongshu", Map.of("url", "http://www.xiaohongshu.com/user/profile/0123456789abcdef01234567")).value);
    }

    @Test
    public void openWechatOnlyWhenInstalled() throws Exception {
        // With no WeChat launcher activity known to the package manager, the call must answer
        // FALSE.
        assertEquals(Boolean.FALSE, dart.call(CHANNEL, "openWechat", null).value);

        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        // The activity is registered and then given a MAIN/LAUNCHER filter. Only after both steps
        // does openWechat answer TRUE and start exactly that component.
        packageManager.addActivityIfNotPresent(wechat);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(wechat, launcher);
        assertEquals(Boolean.TRUE, dart.call(CHANNEL, "openWechat", null).value);
        assertEquals(wechat, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
