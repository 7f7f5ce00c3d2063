// Stands in for the (unidentified) library task posted to the main looper.
package unnamed;

public class MainThreadRunnable implements Runnable {
    @Override
    public void run() {
    }
}
