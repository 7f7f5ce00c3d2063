// Stands in for AndroidX activity's ActivityResultCallback.
package unnamed;

public interface ResultCallback {
    void onResult(Object result);
}
