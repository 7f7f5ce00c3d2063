// Stands in for a Tink proto message whose builder names its default instance "state".
package unnamed;

public class StateValue extends LiteMessage {
    @Override
    public Object dynamicMethod(int method) {
        return method == 3 ? new StateValue() : null;
    }
}
