// Stands in for AndroidX lifecycle's CreationExtras.Empty.
package unnamed;

public final class yh extends zh {
    public static final zh b = new yh();
}
