/*
 * Shows one web address, passed as the "url" extra, in an in-app WebView inside a layout built
 * entirely in code: a toolbar, a row of action buttons, a divider, a progress bar, a hidden status
 * line and then the page itself. The page is tied to an owner key made from the "configured" and
 * "active" workspace preferences. The activity closes as soon as that key no longer matches the
 * one it started with, checked at creation, on every resume and before every navigation. onCreate
 * must build the layout and set statusView before calling setupWebView, because WebView failures
 * report through showStatus. The owner key and the page history survive recreation through the
 * saved-instance bundle.
 */
package cn.calvedex.actionbox;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.ActionButtonRow;
import unnamed.ActionClickListener;
import unnamed.ActionHandler;
import unnamed.ActivityChromeClient;
import unnamed.ActivityWebViewClient;
import unnamed.AppUtils;
import unnamed.ClickHandler;
import unnamed.DownloadHandler;
import unnamed.BodyInsetsListener;
import unnamed.UrlUtils;
import unnamed.WorkspacePreferenceListener;

public final class MobileLinkActivity extends Activity {

    /**
     * Owner key captured at startup and compared with buildOwnerKey() by isOwnerValid. It is saved
     * in onSaveInstanceState so a recreated activity keeps the original key instead of adopting
     * the current preferences.
     */
    public String readerOwner;

    /**
     * Holds "" rather than null when the extra is missing, so the isWebUrl check in onCreate
     * rejects the launch.
     */
    public String targetUrl;

    /**
     * Built once so the same instance can be both registered in onCreate and unregistered in
     * onDestroy.
     */
    public final WorkspacePreferenceListener preferenceListener;

    public SharedPreferences workspacePrefs;

    public WebView webView;

    public TextView statusView;

    public ProgressBar progressBar;

    public LinearLayout bodyLayout;

    /**
     * Normalized, parsed form of targetUrl. It is loaded when no saved page state is restored, and
     * it decides whether the extra app-link button is offered.
     */
    public Uri originalUri;

    public MobileLinkActivity() {

        readerOwner = "";

        targetUrl = "";

        preferenceListener = new WorkspacePreferenceListener(this);

    }

    /**
     * Produces a flat text button with a 48 dp minimum touch size. An emphasized button gets
     * accent-colored text and the filled, inset background; the click callback is wrapped in
     * ActionClickListener with mode 1.
     */
    public Button createButton(String label, boolean emphasized, ClickHandler onClick) {

        Button button = new Button(this);

        button.setText(label);

        button.setAllCaps(false);

        button.setTextSize(13.0f);

        Typeface typeface;

        // The weight-based Typeface.create overload exists only from API 28; older devices fall
        // back to the medium sans-serif family.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            typeface = Typeface.create(Typeface.DEFAULT, 500, false);

        } else {

            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        }

        button.setTypeface(typeface);

        button.setLetterSpacing(0.0f);

        button.setTextColor(emphasized ? accentColor : secondaryTextColor);

        button.setMinimumWidth(dp(48));

        button.setMinWidth(dp(48));

        button.setMinimumHeight(dp(48));

        button.setMinHeight(dp(48));

        button.setElevation(0.0f);

        // Clearing the state-list animator removes the default press elevation change, so the
        // button stays flat along with the zero elevation above.
        button.setStateListAnimator(null);

        button.setBackground(createButtonBackground(emphasized));

        button.setPadding(dp(8), dp(12), dp(8), dp(12));

        button.setOnClickListener(new ActionClickListener(this, onClick, 1));

        return button;

    }

    /**
     * Builds a ripple clipped to an 8 dp rounded rectangle. Primary buttons get a light fill plus
     * an 8 dp top and bottom inset, so on a 48 dp tall button the visible fill is 32 dp tall.
     * Other buttons are transparent until pressed.
     */
    public Drawable createButtonBackground(boolean isPrimary) {

        Drawable drawable;

        ColorStateList rippleColor = ColorStateList.valueOf(Color.rgb(219, 234, 254));

        int fillColor = isPrimary ? Color.rgb(239, 246, 255) : Color.TRANSPARENT;

        GradientDrawable content = new GradientDrawable();

        content.setColor(fillColor);

        content.setCornerRadius(dp(8));

        // Only the mask's opacity matters; it limits the ripple to the rounded corners instead of
        // letting it spread to the full bounds.
        GradientDrawable mask = new GradientDrawable();

        mask.setColor(Color.WHITE);

        mask.setCornerRadius(dp(8));

        RippleDrawable ripple = new RippleDrawable(rippleColor, content, mask);

        if (isPrimary) {

            drawable = new InsetDrawable(ripple, 0, dp(8), 0, dp(8));

        } else {

            drawable = ripple;

        }

        return drawable;

    }

    /**
     * Creates the WebView, turns off file and content access, and installs the page, chrome and
     * download handlers. It then adds the view as the last child of the body, so it sits below the
     * status text. Any exception, for instance when the system WebView cannot be created, tears
     * down the partly built view and shows a message in the status line instead.
     */
    public void setupWebView(Bundle savedInstanceState) {

        try {

            WebView webView = new WebView(this);

            this.webView = webView;

            WebSettings settings = webView.getSettings();

            settings.setJavaScriptEnabled(true);

            settings.setDomStorageEnabled(true);

            settings.setAllowFileAccess(false);

            settings.setAllowContentAccess(false);

            settings.setAllowFileAccessFromFileURLs(false);

            settings.setAllowUniversalAccessFromFileURLs(false);

            // Mixed content is never allowed, so http subresources on an https page are
            // blocked.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

            settings.setJavaScriptCanOpenWindowsAutomatically(false);

            // With multiple windows supported, window-opening requests go to the WebChromeClient's
            // onCreateWindow instead of replacing the current page.
            settings.setSupportMultipleWindows(true);

            settings.setMediaPlaybackRequiresUserGesture(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                settings.setSafeBrowsingEnabled(true);

            }

            // Third-party cookies are refused for this WebView only.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, false);

            webView.setWebViewClient(new ActivityWebViewClient(0, this));

            webView.setWebChromeClient(new ActivityChromeClient(this, 0));

            webView.setDownloadListener(new DownloadHandler(this));

            LinearLayout layout = this.bodyLayout;

            if (layout != null) {

                // A zero height with weight 1 makes the page take whatever height remains after
                // the toolbar, action row, divider, progress bar and status text.
                layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));

                // restoreState returns null when the bundle holds no usable history; that case
                // falls through to a fresh load of originalUri.
                if (savedInstanceState == null || webView.restoreState(savedInstanceState) == null) {

                    Uri uri = this.originalUri;

                    if (uri != null) {

                        webView.loadUrl(uri.toString());

                        return;

                    }

                    AppUtils.uninitializedPropertyAccess("original");

                    throw null;

                }

                return;

            }

            AppUtils.uninitializedPropertyAccess("body");

            throw null;

        } catch (Exception error) {

            // Clearing the field here makes onPause, onResume and onBackPressed skip the WebView
            // afterwards.
            destroyWebView();

            showStatus("系统网页组件暂不可用，请点击浏览器打开。");

        }

    }

    /**
     * The field is cleared before the view is detached and destroyed, so a second call finds null
     * and does nothing.
     */
    public void destroyWebView() {

        WebView webView = this.webView;

        if (webView != null) {

            this.webView = null;

            ViewParent parent = webView.getParent();

            ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;

            if (viewGroup != null) {

                viewGroup.removeView(webView);

            }

            webView.stopLoading();

            webView.destroy();

        }

    }

    /**
     * The result is truncated, not rounded; for example, 48 at density 2.75 gives 132 pixels.
     */
    public int dp(int n) {

        return (int) (n * getResources().getDisplayMetrics().density);

    }

    /**
     * The status view is created GONE in onCreate and only becomes visible through this method.
     */
    public void showStatus(String message) {

        this.statusView.setText(message);

        this.statusView.setVisibility(View.VISIBLE);

    }

    /**
     * Icon-only counterpart of createButton: the icon is tinted with primaryTextColor, it uses the
     * non-primary ripple background, and the click callback is wrapped with mode 0.
     */
    public ImageButton createIconButton(String contentDescription, int iconRes, ClickHandler onClick) {

        ImageButton button = new ImageButton(this);

        button.setContentDescription(contentDescription);

        button.setImageResource(iconRes);

        button.setImageTintList(ColorStateList.valueOf(primaryTextColor));

        button.setScaleType(ImageView.ScaleType.CENTER);

        button.setBackground(createButtonBackground(false));

        button.setOnClickListener(new ActionClickListener(this, onClick, 0));

        return button;

    }

    /**
     * A configured workspace whose active value is "a" gives "true:a"; empty preferences give
     * "false:".
     */
    public String buildOwnerKey() {

        return workspacePrefs.getBoolean("configured", false) +

                ":" + workspacePrefs.getString("active", "");

    }

    /**
     * Returning true cancels the WebView's own navigation. A stale owner closes the activity
     * first. Non-web schemes are blocked with a status message. A web URL whose normalized form
     * differs is reloaded in that form, and the original request is dropped. Only a URL that is
     * already normalized returns false and loads normally.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {

        if (!isOwnerValid()) {

            finish();

            return true;

        }

        if (!UrlUtils.isWebUrl(url)) {

            showStatus("已拦截网页自动跳转；可使用上方按钮选择打开方式。");

            return true;

        }

        String normalizedUrl = UrlUtils.normalizeUrl(url);

        if (!normalizedUrl.equals(url)) {

            view.loadUrl(normalizedUrl);

            return true;

        }

        return false;

    }

    public boolean isOwnerValid() {

        return AppUtils.equalsNullSafe(readerOwner, buildOwnerKey());

    }

    /**
     * Page history is used up before the activity closes.
     */
    @Override
    public void onBackPressed() {

        WebView webView = this.webView;

        if (webView != null && webView.canGoBack()) {

            webView.goBack();

        } else {

            finish();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        String owner;

        String savedOwner;

        super.onCreate(savedInstanceState);

        String stringExtra = getIntent().getStringExtra("url");

        this.targetUrl = stringExtra == null ? "" : stringExtra;

        if (!UrlUtils.isWebUrl(this.targetUrl)) {

            finish();

            return;

        }

        // The preference file name has to match wherever the workspace keys are written, or the
        // owner check compares against defaults.
        SharedPreferences sharedPreferences = getSharedPreferences("local_media_workspace_v1", MODE_PRIVATE);

        this.workspacePrefs = sharedPreferences;

        // Priority for the owner key: saved state, then the "readerOwner" extra, then the current
        // key. With that last fallback, a launch without the extra always passes the check below.
        if (savedInstanceState != null) {

            savedOwner = savedInstanceState.getString("readerOwner");

        } else {

            savedOwner = null;

        }

        if (savedOwner == null) {

            String intentOwner = getIntent().getStringExtra("readerOwner");

            owner = intentOwner != null ? intentOwner : buildOwnerKey();

        } else {

            owner = savedOwner;

        }

        this.readerOwner = owner;

        // Finishing here happens before the listener is registered and before any layout exists,
        // so webView stays null for the later lifecycle calls.
        if (!isOwnerValid()) {

            finish();

            return;

        }

        sharedPreferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);

        // Parsed from the normalized URL, so the first load already uses the form
        // shouldOverrideUrl would accept.
        Uri parsedUri = Uri.parse(UrlUtils.normalizeUrl(this.targetUrl));

        this.originalUri = parsedUri;

        LinearLayout layout = new LinearLayout(this);

        layout.setOrientation(LinearLayout.VERTICAL);

        layout.setBackgroundColor(Color.WHITE);

        this.bodyLayout = layout;

        LinearLayout insetsBody = this.bodyLayout;

        if (insetsBody != null) {

            insetsBody.setOnApplyWindowInsetsListener(new BodyInsetsListener());

            LinearLayout toolbar = new LinearLayout(this);

            toolbar.setGravity(Gravity.CENTER_VERTICAL);

            toolbar.setMinimumHeight(dp(48));

            toolbar.setPadding(dp(8), 0, dp(8), 0);

            // Toolbar layout: a 48 dp back icon, a weighted centered title, and a 48 dp close
            // icon.
            toolbar.addView(createIconButton("返回", R.drawable.link_back, new ActionHandler(this, 0)), new LinearLayout.LayoutParams(dp(48), dp(48)));

            TextView titleView = new TextView(this);

            titleView.setText("网页内容");

            titleView.setTextSize(14.0f);

            titleView.setGravity(Gravity.CENTER);

            Typeface titleTypeface;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                titleTypeface = Typeface.create(Typeface.DEFAULT, 600, false);

            } else {

                titleTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

            }

            titleView.setTypeface(titleTypeface);

            titleView.setTextColor(primaryTextColor);

            titleView.setPadding(dp(4), dp(6), dp(4), dp(6));

            toolbar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

            toolbar.addView(createIconButton("关闭", R.drawable.link_close, new ActionHandler(this, 1)), new LinearLayout.LayoutParams(dp(48), dp(48)));

            LinearLayout toolbarBody = this.bodyLayout;

            if (toolbarBody != null) {

                toolbarBody.addView(toolbar);

                ActionButtonRow actionRow = new ActionButtonRow(this);

                actionRow.setPadding(dp(12), 0, dp(12), dp(6));

                // The first button is always present. The app-link button is added only when
                // extractAppLinks finds at least one link for the page; copy and refresh always
                // follow.
                actionRow.addView(createButton("浏览器打开", true, new ActionHandler(this, 2)));

                Uri uri = this.originalUri;

                if (uri != null) {

                    String uriString = uri.toString();

                    if (!UrlUtils.extractAppLinks(uriString).isEmpty()) {

                        actionRow.addView(createButton("APP打开", false, new ActionHandler(this, 3)));

                    }

                    actionRow.addView(createButton("复制链接", false, new ActionHandler(this, 4)));

                    actionRow.addView(createButton("刷新", false, new ActionHandler(this, 5)));

                    LinearLayout actionsBody = this.bodyLayout;

                    if (actionsBody != null) {

                        actionsBody.addView(actionRow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                        LinearLayout dividerBody = this.bodyLayout;

                        if (dividerBody != null) {

                            View divider = new View(this);

                            divider.setBackgroundColor(Color.rgb(229, 231, 235));

                            dividerBody.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(1)));

                            // A horizontal bar 2 dp tall, tinted with the accent color.
                            this.progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);

                            ProgressBar progressBar = this.progressBar;

                            if (progressBar != null) {

                                progressBar.setProgressTintList(ColorStateList.valueOf(accentColor));

                                LinearLayout progressBody = this.bodyLayout;

                                if (progressBody != null) {

                                    ProgressBar progressView = this.progressBar;

                                    if (progressView != null) {

                                        progressBody.addView(progressView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(2)));

                                        TextView statusText = new TextView(this);

                                        statusText.setTextSize(13.0f);

                                        statusText.setTextColor(secondaryTextColor);

                                        statusText.setBackgroundColor(Color.rgb(246, 247, 249));

                                        statusText.setLineSpacing(dp(2), 1.0f);

                                        statusText.setVisibility(View.GONE);

                                        statusText.setPadding(dp(16), dp(8), dp(16), dp(8));

                                        this.statusView = statusText;

                                        LinearLayout statusBody = this.bodyLayout;

                                        if (statusBody != null) {

                                            statusBody.addView(statusText);

                                            LinearLayout contentBody = this.bodyLayout;

                                            if (contentBody != null) {

                                                // The content view is set before setupWebView so the
                                                // WebView is added into a layout that is already
                                                // attached, and so statusView exists if setup fails.
                                                setContentView(contentBody);

                                                setupWebView(savedInstanceState);

                                                return;

                                            }

                                            AppUtils.uninitializedPropertyAccess("body");

                                            throw null;

                                        }

                                        AppUtils.uninitializedPropertyAccess("body");

                                        throw null;

                                    }

                                    AppUtils.uninitializedPropertyAccess("progress");

                                    throw null;

                                }

                                AppUtils.uninitializedPropertyAccess("body");

                                throw null;

                            }

                            AppUtils.uninitializedPropertyAccess("progress");

                            throw null;

                        }

                        AppUtils.uninitializedPropertyAccess("body");

                        throw null;

                    }

                    AppUtils.uninitializedPropertyAccess("body");

                    throw null;

                }

                AppUtils.uninitializedPropertyAccess("original");

                throw null;

            }

            AppUtils.uninitializedPropertyAccess("body");

            throw null;

        }

        AppUtils.uninitializedPropertyAccess("body");

        throw null;

    }

    @Override
    public void onDestroy() {

        // This is null when onCreate returned at the URL check, before preferences were opened.
        SharedPreferences sharedPreferences = this.workspacePrefs;

        if (sharedPreferences != null) {

            sharedPreferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);

        }

        destroyWebView();

        super.onDestroy();

    }

    @Override
    public void onPause() {

        WebView webView = this.webView;

        if (webView != null) {

            webView.onPause();

        }

        super.onPause();

    }

    @Override
    public void onResume() {

        super.onResume();

        // Re-checking on every resume closes the page if the workspace preferences changed while
        // it was in the background. The null check covers launches that ended at the URL check.
        if (this.workspacePrefs != null && !isOwnerValid()) {

            finish();

            return;

        }

        WebView webView = this.webView;

        if (webView != null) {

            webView.onResume();

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // The owner key and the page history go into the same bundle; onCreate reads the key back
        // and setupWebView passes the bundle to restoreState.
        outState.putString("readerOwner", this.readerOwner);

        WebView webView = this.webView;

        if (webView != null) {

            webView.saveState(outState);

        }

    }

    /**
     * Used for the title and the icon tints; secondaryTextColor colors non-emphasized buttons and
     * the status text, and accentColor colors emphasized buttons and the progress bar.
     */
    public static final int primaryTextColor = Color.rgb(17, 24, 39);

    public static final int secondaryTextColor = Color.rgb(55, 65, 81);

    public static final int accentColor = Color.rgb(37, 99, 235);

}
