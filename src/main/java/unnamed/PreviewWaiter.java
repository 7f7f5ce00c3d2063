package unnamed;

/**
 * One caller waiting for a preview picture: the handler that asked (compared by identity when
 * previews are cancelled), its request id, and the result to answer.
 */
public final class PreviewWaiter {
    public final Object owner;
    public final String tag;
    public final PluginResult result;

    public PreviewWaiter(Object owner, String tag, PluginResult result) {
        this.owner = owner;
        this.tag = tag;
        this.result = result;
    }
}
