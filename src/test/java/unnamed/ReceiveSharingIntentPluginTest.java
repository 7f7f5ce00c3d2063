/*
 * Feeds share and view intents to MainActivity and reads what the receive_sharing_intent channels
 * answer through DartSide. The share in the launch intent is answered once by getInitialMedia,
 * while intents that arrive later go out as events on the media stream. Images are copied from
 * another app's content provider into staging folders on worker threads, so the tests poll with
 * await until the results reach the main looper. The staged copies live under the cache's share
 * intake folder, and releaseStagedShare or reset removes them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;

import cn.calvedex.actionbox.DartSide;
import cn.calvedex.actionbox.MainActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReceiveSharingIntentPluginTest {
    /**
     * Method channel for getInitialMedia, releaseStagedShare and reset.
     */
    private static final String MESSAGES = "receive_sharing_intent/messages";
    /**
     * Event stream that receives shares arriving after launch, once it is listened to.
     */
    private static final String EVENTS = "receive_sharing_intent/events-media";
    /**
     * Event stream used here to wait until a launch image has been read.
     */
    private static final String IMAGE_READ = "receive_sharing_intent/image-read";

    /** Another app's images: content://test.images/<name> served from the cache dir; "big" declares 40 MB. */
    public static final class ImageProvider extends ContentProvider {
        @Override
        public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
            // Each uri name maps to a source-<name> file that registerProvider writes into the
            // cache.
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "source-" + uri.getLastPathSegment());
            ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            // The declared length is the real file length, except for big, which reports
            // 40,000,000 bytes while its file holds only a few.
            return new AssetFileDescriptor(fd, 0, uri.getLastPathSegment().equals("big") ? 40_000_000L : file.length());
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void registerProvider() throws Exception {
        ProviderInfo info = new ProviderInfo();
        info.authority = "test.images";
        Robolectric.buildContentProvider(ImageProvider.class).create(info);
        for (String name : new String[]{"a", "b", "big"}) {
            Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "source-" + name).toPath(), ("png " + name).getBytes());
        }
    }

    /**
     * ACTION_SEND carries only the first uri, as a single stream extra, while any other action
     * carries the whole list.
     */
    private static Intent imageShare(String action, String... names) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String name : names) {
            uris.add(Uri.parse("content://test.images/" + name));
        }
        Intent intent = new Intent(action).setType("image/png");
        return action.equals(Intent.ACTION_SEND) ? intent.putExtra(Intent.EXTRA_STREAM, uris.get(0)) : intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
    }

    /** The copies run on the plugin's worker threads; their results come back through the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 500 rounds of 10 ms, about five seconds, and each round runs the main
        // looper so worker results get delivered.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within that limit.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void coldStartTextIsAnsweredOnceToGetInitialMedia() throws Exception {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");
        DartSide dart = DartSide.of(Robolectric.buildActivity(MainActivity.class, send).setup().get());

        // getInitialMedia answers a JSON array string, and shared text is passed as the path with
        // type text.
        JSONObject item = new JSONArray((String) dart.call(MESSAGES, "getInitialMedia", null).value).getJSONObject(0);
        assertEquals("hello", item.getString("path"));
        assertEquals("text", item.getString("type"));
        // A second call gets null, since the launch share is answered only once.
        assertNull(dart.call(MESSAGES, "getInitialMedia", null).value);
    }

    @Test
    public void webLinkOpensMainActivityAndIsTheInitialMedia() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Checks that the manifest routes a browsable web view intent to MainActivity.
        ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), resolved.activityInfo.name);
        DartSide dart = DartSide.of(Robolectric.buildActivity(MainActivity.class, view).setup().get());

        JSONObject item = new JSONArray((String) dart.call(MESSAGES, "getInitialMedia", null).value).getJSONObject(0);
        assertEquals("https://example.org/a", item.getString("path"));
        assertEquals("url", item.getString("type"));
    }

    @Test
    public void laterImagesAreStagedAndSentOnEventsThenReleased() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartSide dart = DartSide.of(controller.get());
        // Listening first means later shares are sent as events.
        dart.call(EVENTS, "listen", null);

        // newIntent delivers the share to the running activity, as happens when the app is already
        // open.
        controller.newIntent(imageShare(Intent.ACTION_SEND_MULTIPLE, "a", "b"));
        await(() -> !dart.events(EVENTS).isEmpty());

        JSONArray items = new JSONArray((String) dart.events(EVENTS).get(0));
        assertEquals(2, items.length());
        List<File> staged = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            JSONObject item = items.getJSONObject(i);
            assertEquals("image", item.getString("type"));
            // Both images carry one stagingId, the same as the first item's.
            assertEquals(items.getJSONObject(0).getString("stagingId"), item.getString("stagingId"));
            staged.add(new File(item.getString("path")));
            // charAt picks a and then b, so the copies keep the order of the shared uris.
            assertArrayEquals(("png " + "ab".charAt(i)).getBytes(), Files.readAllBytes(staged.get(i).toPath()));
        }

        // The staging id is the whole argument, and releasing it deletes the staging folder that
        // held both copies.
        dart.call(MESSAGES, "releaseStagedShare", items.getJSONObject(0).getString("stagingId"));
        assertFalse(staged.get(0).getParentFile().exists());
    }

    @Test
    public void webLinksPassAndRefusedSharesAnswerTheirReason() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartSide dart = DartSide.of(controller.get());
        dart.call(EVENTS, "listen", null);

        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a")));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ftp://example.org/a")));
        controller.newIntent(imageShare(Intent.ACTION_SEND_MULTIPLE, "a", "a", "a", "a", "a", "a", "a", "a", "a"));
        controller.newIntent(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, Uri.parse("content://test.images/a")));
        // A single run of the main looper delivers what these intents queued, and no polling is
        // used.
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> events = dart.events(EVENTS);
        // The four intents give three events, so one of them produces no event.
        assertEquals(3, events.size());
        JSONObject link = new JSONArray((String) events.get(0)).getJSONObject(0);
        assertEquals("https://example.org/a", link.getString("path"));
        assertEquals("url", link.getString("type"));
        // The first error's message mentions 8.
        assertTrue(((StandardMessageCodecs.ErrorEnvelope) events.get(1)).getMessage().contains("8"));
        assertEquals("SHARE_READ_FAILED", ((StandardMessageCodecs.ErrorEnvelope) events.get(2)).code);
    }

    @Test
    public void shareOverTheSizeLimitAnswersItsError() throws Exception {
        // The share arrives with the launch intent, so it is read for getInitialMedia rather than
        // sent as an event.
        DartSide dart = DartSide.of(Robolectric.buildActivity(MainActivity.class, imageShare(Intent.ACTION_SEND, "big")).setup().get());

        // send is used rather than call, because the reply comes only after the worker has read
        // the stream.
        int replyId = dart.send(MESSAGES, "getInitialMedia", null);
        await(() -> dart.reply(replyId).replied);
        assertEquals("SHARE_READ_FAILED", dart.reply(replyId).errorCode);
        // The declared 40 MB is over the limit, and the error message names 32 MB.
        assertTrue(dart.reply(replyId).errorMessage.contains("32 MB"));
    }

    @Test
    public void resetDropsTheLaunchShareAndItsFiles() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, imageShare(Intent.ACTION_SEND, "a")).setup().get();
        DartSide dart = DartSide.of(activity);
        File intake = new File(activity.getCacheDir(), "actionbox-share-intake");
        dart.call(IMAGE_READ, "listen", null);
        // Waits until the image-read stream has carried false.
        await(() -> dart.events(IMAGE_READ).contains(false));
        // The intake folder holds one staging folder with one copied file.
        assertEquals(1, intake.listFiles()[0].list().length);

        assertNull(dart.call(MESSAGES, "reset", null).value);
        // reset answers null and empties the intake folder.
        assertEquals(0, intake.list().length);
        // After reset the launch share is gone, so getInitialMedia answers null.
        assertNull(dart.call(MESSAGES, "getInitialMedia", null).value);
    }
}
