// Stands in for AppCompat's MenuPopupWindow as a shown submenu's entry holds it.
package unnamed;

public class KeysetKey {
}
