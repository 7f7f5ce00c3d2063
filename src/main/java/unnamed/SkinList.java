package unnamed;

import java.util.List;

/**
 * The widget styles whose previews are drawn ahead after a skin change. It is also the waiter that
 * those previews answer: the pictures only fill the preview cache, so the answers are dropped.
 */
public final class SkinList extends PluginResult {
    public final List styles;

    public SkinList(List styles) {
        this.styles = styles;
    }

    @Override
    public final void success(Object result) {
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
    }

    @Override
    public final void notImplemented() {
    }
}
