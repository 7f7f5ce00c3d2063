// Stands in for AndroidX lifecycle's ViewModelStoreOwner.
package unnamed;

public interface ir0 {
    hr0 getViewModelStore();
}
