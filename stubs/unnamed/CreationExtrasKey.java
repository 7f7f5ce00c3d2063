// Stands in for AndroidX lifecycle's CreationExtras.Key objects (one group picked by kind).
package unnamed;

public final class CreationExtrasKey {
    public final int kind;

    public CreationExtrasKey(int kind) {
        this.kind = kind;
    }
}
