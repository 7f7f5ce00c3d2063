package unnamed;

import android.content.SharedPreferences;

import cn.calvedex.actionbox.MobileLinkActivity;

/**
 * Closes MobileLinkActivity as soon as the workspace that opened it is no longer the current one.
 */
public final class WorkspacePreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MobileLinkActivity activity;

    public WorkspacePreferenceListener(MobileLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (!activity.isOwnerValid()) {
            activity.finish();
        }
    }
}
