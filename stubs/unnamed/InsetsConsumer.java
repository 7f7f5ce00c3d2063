// Stands in for an androidx.core insets animation consumer: no job reaches it.
package unnamed;

/** Stands in for an androidx.core insets animation consumer (no job reaches it). */
public class InsetsConsumer {
    public InsetsSnapshot currentInsets;
    public InsetsSnapshot targetInsets;

    public void update() {
    }
}
