// Stands in for kotlinx-coroutines' ChannelResult.Failed.
package unnamed;

public class FailedResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
