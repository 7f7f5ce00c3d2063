// Stands in for AndroidX navigationevent's NavigationEvent.
package unnamed;

public class NavigationEvent {
}
