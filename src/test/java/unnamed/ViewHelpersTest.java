/*
 * Exercises small window, view, parcel, bitmap-decoder and coroutine helpers on Robolectric, one
 * helper per test. Each test builds the helper directly, calls it once or twice, and checks only
 * the visible outcome: bar appearance bits, decor flags, the restored field, child positions, a
 * null bitmap, or the value a continuation was resumed with. The tests share no state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcel;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The window, view, decoder and coroutine helpers: each changes what it is asked to, and hands on its result. */
@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    public void lightBarRequestsChangeTheBarThatIsAskedFor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LightSystemBarsController bars = new LightSystemBarsController(activity.getWindow());
        bars.setLightStatusBars(true);
        // The mask 24 covers both light-bar bits (status 8, navigation 16), so the assert checks
        // that only the requested bar is light.
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, bars.insetsController.getSystemBarsAppearance() & 24);
        bars.setLightStatusBars(false);
        // Status is cleared first, so the next assert also proves that clearing it took effect and
        // that only the navigation bit is left.
        bars.setLightNavigationBars(true);
        assertEquals(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, bars.insetsController.getSystemBarsAppearance() & 24);

        // The translucent-status flag is set beforehand so the test can show that
        // setLightStatusBar(true) removes it.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        new WindowLightStatusBar(activity.getWindow()).setLightStatusBar(true);
        View decor = activity.getWindow().getDecorView();
        // Both light flags are masked together, so a stray light navigation bit would fail the
        // assert.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR));
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        new WindowLightStatusBar(activity.getWindow()).setLightStatusBar(false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Test
    public void checkedStateComesBackFromItsParcel() {
        CheckedSavedState state = new CheckedSavedState(View.BaseSavedState.EMPTY_STATE);
        state.checked = true;
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data, so it must be rewound
        // before CREATOR reads the fields back.
        parcel.setDataPosition(0);
        assertTrue(CheckedSavedState.CREATOR.createFromParcel(parcel).checked);
    }

    @Test
    public void gravityLayoutPlacesChildrenInItsOwnCoordinates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GravityLayout layout = new GravityLayout(activity);
        View child = new View(activity);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(10, 10);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 5;
        layout.addView(child, params);
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // The layout sits at (40, 30) in its parent, yet the child lands at left 5 (params.x) and
        // top 0. Children are therefore placed relative to the layout itself, not to its parent.
        layout.layout(40, 30, 140, 130);
        assertEquals(5, child.getLeft());
        assertEquals(0, child.getTop());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadableImageWithRotationDecodesToNull() {
        DecodeOptions options = new DecodeOptions();
        // A rotation is asked for, so the undecodable buffer goes through a decode that would also
        // rotate. The result must still be null.
        options.rotationDegrees = 90;
        ByteBufferBitmapDecoder decoder = new ByteBufferBitmapDecoder((width, height) -> { }, 0);
        assertNull(decoder.decode(ByteBuffer.wrap(new byte[]{1, 2, 3, 4}), options));
    }

    @Test
    public void continuationResumesItsCallerWithTheDelegatesValue() {
        Object[] resumed = new Object[1];
        ContinuationImpl caller = new ContinuationImpl(null) {
            @Override
            public Object invokeSuspend(Object result) {
                resumed[0] = result;
                // The caller stores what it is resumed with and returns the suspend marker.
                return SuspendMarkers.COROUTINE_SUSPENDED;
            }
        };
        SuspendingSource source = new SuspendingSource() {
            @Override
            public Object invoke(Object argument, TaskContinuation continuation) {
                // The source returns its value at once instead of suspending, so resumeWith must
                // hand "ready" straight on to the caller.
                return "ready";
            }
        };
        new SuspendingContinuation(source, caller).resumeWith(null);
        assertEquals("ready", resumed[0]);
    }
}
