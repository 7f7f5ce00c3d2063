// Stands in for kotlinx-coroutines' Mutex (a suspend function's saved local).
package unnamed;

public class LockHandle {
}
