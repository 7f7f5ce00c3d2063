// Stands in for kotlinx-coroutines' ThreadState (the accumulator of ThreadContext's fold).
package unnamed;

public class ThreadContextState {
}
