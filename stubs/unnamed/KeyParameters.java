// Stands in for AppCompat's MenuBuilder as a shown submenu's entry holds it (a MenuOwner).
package unnamed;

public class KeyParameters implements MenuOwner {
}
