package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Rules for the links that MobileLinkActivity shows: which links count as web links, their one
 * canonical form, and the app links that a web link stands for.
 */
public final class UrlUtils {

    /** True for http and https links with a non-blank host and no user info. */
    public static boolean isWebUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        String lowerScheme = scheme.toLowerCase(Locale.ROOT);
        if (!lowerScheme.equals("https") && !lowerScheme.equals("http")) {
            return false;
        }
        String host = uri.getHost();
        return host != null && host.trim().length() > 0 && uri.getUserInfo() == null;
    }

    /**
     * Lower-case scheme and host, no default port, "/" for an empty path; the rest is kept as
     * written. This is the form WebView reports, so a normalized link is never loaded twice.
     * Links that are not web links are returned unchanged.
     */
    public static String normalizeUrl(String url) {
        if (!isWebUrl(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme().toLowerCase(Locale.ROOT);
        StringBuilder builder = new StringBuilder(scheme).append("://").append(uri.getHost().toLowerCase(Locale.ROOT));
        int port = uri.getPort();
        if (port != -1 && !(port == 80 && scheme.equals("http")) && !(port == 443 && scheme.equals("https"))) {
            builder.append(':').append(port);
        }
        String path = uri.getEncodedPath();
        builder.append(path == null || path.isEmpty() ? "/" : path);
        if (uri.getEncodedQuery() != null) {
            builder.append('?').append(uri.getEncodedQuery());
        }
        if (uri.getEncodedFragment() != null) {
            builder.append('#').append(uri.getEncodedFragment());
        }
        return builder.toString();
    }

    /**
     * The app links a web link stands for: a Xiaohongshu profile page gives its
     * xhsdiscover://user/ link, as on the social accounts channel. Other links give none.
     */
    public static List<String> extractAppLinks(String url) {
        List<String> links = new ArrayList<>();
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if ("https".equals(uri.getScheme()) && uri.getUserInfo() == null && host != null && path != null
                && (host.equalsIgnoreCase("xiaohongshu.com") || host.equalsIgnoreCase("www.xiaohongshu.com"))
                && PROFILE_PATH.matcher(path).matches()) {
            List<String> segments = uri.getPathSegments();
            links.add("xhsdiscover://user/" + segments.get(segments.size() - 1));
        }
        return links;
    }

    private static final Pattern PROFILE_PATH = Pattern.compile("^/user/profile/[a-fA-F0-9]{24}/?$");
}
