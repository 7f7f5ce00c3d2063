// Stands in for AndroidX lifecycle's ViewModelProvider.VIEW_MODEL_KEY.
package unnamed;

public class ViewModelKeys {
    public static final Object VIEW_MODEL_KEY = new Object();
}
