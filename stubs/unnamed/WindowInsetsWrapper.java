// Stands in for androidx.core's WindowInsetsCompat as handed to a compat insets builder.
package unnamed;

public class WindowInsetsWrapper {
}
