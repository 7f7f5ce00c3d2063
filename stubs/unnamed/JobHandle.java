// Stands in for kotlinx-coroutines' NodeList.
package unnamed;

public class JobHandle {
}
