// Stands in for AndroidX lifecycle's CreationExtras.
package unnamed;

public abstract class CreationExtras {
}
