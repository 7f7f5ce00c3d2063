// Stands in for the Flutter embedding's MethodChannel under the name the share plugin uses (see Completer).
package unnamed;

/** Flutter's MethodChannel under the name the share plugin uses (see Completer). */
public class CallChannel extends Completer {
    public CallChannel(Messenger messenger, String name) {
        super(messenger, name);
    }
}
