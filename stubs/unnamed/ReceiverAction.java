// Stand-in for the callback that ActionReceiver kind 0 runs on a broadcast (a library lambda
// whose owner is not in the tree; nothing in the tree makes such a receiver).
package unnamed;

public interface ReceiverAction {
    void run();
}
