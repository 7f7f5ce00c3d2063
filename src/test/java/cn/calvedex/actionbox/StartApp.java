package cn.calvedex.actionbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the program: MainActivity under Robolectric (with the app's Application from the
 * manifest), then prints what started: the Dart entrypoint the engine was asked to run and the
 * channels registered. Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("application: " + activity.getApplication().getClass().getName());
        System.out.println("entrypoint run: " + activity.engine.flutterJNI.entrypoints + " (bundle " + activity.engine.flutterJNI.bundlePath + ", route " + activity.getRoutePath() + ")");
        for (String channel : activity.engine.dartExecutor.dartMessenger.channelNames()) {
            System.out.println("channel registered: " + channel);
        }
    }
}
