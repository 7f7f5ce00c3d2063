// Stands in for kotlinx-coroutines' DispatchedContinuation (its reusable cancellable continuation).
package unnamed;

public class kk implements ih {
    public gd reusable;

    public final gd j() {
        gd claimed = reusable;
        reusable = null;
        return claimed;
    }
}
