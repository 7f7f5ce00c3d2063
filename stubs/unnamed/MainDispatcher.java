// Stands in for the Flutter embedding's BinaryMessenger.TaskQueue (and kotlin-stdlib's ContinuationInterceptor.Key, under the same name).
package unnamed;

/** Stands in for Flutter's BinaryMessenger.TaskQueue (a token the messenger hands out). */
public class MainDispatcher {
    /** kotlin-stdlib's ContinuationInterceptor.Key, which also goes by this name (key is the same object). */
    public static final Lookup KEY = new Lookup() {
    };
    public static final Lookup key = KEY;
}
