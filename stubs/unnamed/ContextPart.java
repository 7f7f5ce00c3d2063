// Stands in for kotlin-stdlib's CoroutineContext.Element as kotlinx's Job extends it (the same type as Binding).
package unnamed;

public interface ContextPart extends Binding {
}
