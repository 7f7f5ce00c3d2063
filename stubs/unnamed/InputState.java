// Stands in for Flutter's TextInputChannel.TextEditState (an editing state).
package unnamed;

public class InputState {
}
