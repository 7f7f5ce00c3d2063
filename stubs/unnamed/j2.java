// Stands in for AndroidX lifecycle's ViewModelProvider.VIEW_MODEL_KEY.
package unnamed;

public class j2 {
    public static final Object s = new Object();
}
