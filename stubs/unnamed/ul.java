// Stands in for AndroidX lifecycle's CreationExtras.Key objects (an R8-merged group picked by kind).
package unnamed;

public final class ul {
    public final int kind;

    public ul(int kind) {
        this.kind = kind;
    }
}
