// Stands in for a kotlinx-coroutines flow state (a suspend function's saved local).
package unnamed;

public class FlowState {
}
