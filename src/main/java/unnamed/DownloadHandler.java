package unnamed;

import android.webkit.DownloadListener;

import cn.calvedex.actionbox.MobileLinkActivity;

/**
 * The page cannot save files: a download is answered with a notice that points to the browser.
 */
public final class DownloadHandler implements DownloadListener {
    public final MobileLinkActivity activity;

    public DownloadHandler(MobileLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.showStatus("网页请求下载文件；可点击浏览器打开后下载。");
    }
}
