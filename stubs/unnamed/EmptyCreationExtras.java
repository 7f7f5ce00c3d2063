// Stands in for AndroidX lifecycle's CreationExtras.Empty.
package unnamed;

public final class EmptyCreationExtras extends CreationExtras {
    public static final CreationExtras INSTANCE = new EmptyCreationExtras();
}
