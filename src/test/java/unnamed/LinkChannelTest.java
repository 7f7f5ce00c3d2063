/*
 * Checks the link channel's open method. A web URL starts MobileLinkActivity with the URL and a
 * readerOwner extra built from the workspace preferences, while a javascript: URL answers false
 * and starts nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.calvedex.actionbox.DartSide;
import cn.calvedex.actionbox.MainActivity;
import cn.calvedex.actionbox.MobileLinkActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The link channel (PluginMethodHandler kind 1) as the Dart side calls it. */
@RunWith(RobolectricTestRunner.class)
public class LinkChannelTest {

    @Test
    public void openStartsTheLinkViewerOnlyForWebLinks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commit writes synchronously, so configured and active are stored before the open call
        // reads them.
        activity.getSharedPreferences("local_media_workspace_v1", 0).edit()
                .putBoolean("configured", true).putString("active", "ws1").commit();
        DartSide dart = DartSide.of(activity);

        assertEquals(Boolean.TRUE, dart.call(MainActivity.LINK_CHANNEL, "open", Map.of("url", "https://example.com/a")).value);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileLinkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://example.com/a", started.getStringExtra("url"));
        // readerOwner joins the configured flag and the active workspace id with a colon.
        assertEquals("true:ws1", started.getStringExtra("readerOwner"));

        assertEquals(Boolean.FALSE, dart.call(MainActivity.LINK_CHANNEL, "open", Map.of("url", "javascript:alert(1)")).value);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
