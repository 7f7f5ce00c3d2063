// Stands in for AndroidX lifecycle's LiveData (value, dispatch flags and observers).
package unnamed;

public abstract class ObservableBase {
    public volatile Object value;
    public boolean dispatching;
    public boolean pending;
    public final ListenerList listeners = new ListenerList();
}
