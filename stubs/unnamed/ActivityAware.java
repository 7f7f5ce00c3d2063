// Stands in for the Flutter embedding's ActivityAware.
package unnamed;

/** Stands in for Flutter's ActivityAware: a plugin that wants the hosting activity. */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
