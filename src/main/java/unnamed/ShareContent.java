package unnamed;

import java.util.List;

/**
 * A parsed share: the images (SharedImage) to copy, and the text or link.
 */
public final class ShareContent {
    public final List items;
    public final String text;
    public final boolean isUrl;

    public ShareContent(List items, String text, boolean isUrl) {
        this.items = items;
        this.text = text;
        this.isUrl = isUrl;
    }
}
