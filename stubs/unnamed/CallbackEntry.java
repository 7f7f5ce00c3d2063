// Stands in for AndroidX activity's ActivityResultRegistry.CallbackAndContract (the callback of a key).
package unnamed;

public class CallbackEntry {
    public ResultCallback callback;
}
