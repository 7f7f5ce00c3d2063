// Stands in for the Flutter embedding's DartExecutor as WidgetRangeLoader names it (see DartExecutor).
package unnamed;

/** Flutter's DartExecutor as WidgetRangeLoader names it (see DartExecutor); channelHandler is its messenger. */
public abstract class EngineBinding {
    public final ChannelHandler channelHandler;

    EngineBinding(ChannelHandler channelHandler) {
        this.channelHandler = channelHandler;
    }
}
