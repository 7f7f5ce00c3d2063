/*
 * Sets up one shared Handler holder and one reusable task when the process starts, then schedules
 * that task 100 ms after creation and again after each configuration change. Because the same task
 * object is removed before it is re-posted, a burst of changes collapses into a single delayed
 * run.
 */
package cn.calvedex.actionbox;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Handler;

import unnamed.ConfigChangeTask;
import unnamed.ExecutorHolder;
import unnamed.SharedResourceProvider;

public final class ActionBoxApplication extends Application {

    public final ExecutorHolder handlerProvider;

    public final ConfigChangeTask pendingTask;

    public ActionBoxApplication() {

        handlerProvider = new ExecutorHolder(new SharedResourceProvider(0));

        pendingTask = new ConfigChangeTask(1, this);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);

        Handler handler = (Handler) handlerProvider.get();

        // A change at 0 ms followed by another at 50 ms cancels the first post and leaves one run
        // at 150 ms.
        handler.removeCallbacks(pendingTask);

        handler.postDelayed(pendingTask, 100L);

    }

    @Override
    public void onCreate() {

        super.onCreate();

        Handler handler = (Handler) handlerProvider.get();

        handler.removeCallbacks(pendingTask);

        handler.postDelayed(pendingTask, 100L);

    }

}
