// Stands in for kotlinx-coroutines' CoroutineScope (a suspend function's saved local).
package unnamed;

public class ScopeHandle {
}
