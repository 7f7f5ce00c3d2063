/*
 * Floating editor page that reuses MainActivity with the "/desktop-widget" route and page type 2.
 * On creation it closes at once if the keyguard is locked; otherwise it dims the content behind it
 * and sizes its window like a dialog from the display metrics and the "kind" extra.
 */
package cn.calvedex.actionbox.widgets;

import android.app.KeyguardManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.calvedex.actionbox.MainActivity;

import unnamed.ArrayUtils;

public final class WidgetEditorActivity extends MainActivity {
    public int windowHeight;

    @Override // cn.calvedex.actionbox.MainActivity
    public final String getRoutePath() {
        return "/desktop-widget";
    }

    @Override // cn.calvedex.actionbox.MainActivity
    public final int getPageType() {
        return 2;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The check comes after super.onCreate, so the activity is finished once the base setup
        // has run.
        if (((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).isKeyguardLocked()) {
            finish();
            return;
        }
        // A tap outside the window does not close the editor.
        setFinishOnTouchOutside(false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setDimAmount(0.25f);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Width is 88% of the screen capped at 380 dp, e.g. 1080 px at density 3 gives min(950.4,
        // 1140), which is 950 px.
        float width = Math.min(displayMetrics.widthPixels * 0.88f, 380.0f * density);
        // The kinds add, card, schedule and course get the 480 dp height; every other kind,
        // including a missing one, gets 296 dp.
        boolean fullHeight = ArrayUtils.setOf(new String[]{"add", "card", "schedule", "course"}).contains(getIntent().getStringExtra("kind"));
        double preferredHeight = fullHeight ? 480.0 : 296.0;
        float maxHeight = displayMetrics.heightPixels * 0.68f;
        // Clamp the preferred height to 120..480 dp
        double height = 480.0;
        if (preferredHeight < 120.0) {
            height = 120.0;
        } else if (!(preferredHeight > 480.0)) {
            height = preferredHeight;
        }
        // The height is capped at 68% of the screen, e.g. 480 dp at density 3 is 1440 px against
        // 0.68 × 2400 = 1632 px, giving 1440 px; the result is kept in windowHeight.
        this.windowHeight = (int) Math.min(maxHeight, (float) height * density);
        getWindow().setLayout((int) width, this.windowHeight);
        // The window resizes when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
