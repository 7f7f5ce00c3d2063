// Stands in for kotlin-stdlib's Result (kotlin.Result: its value, or an ErrorResult).
package unnamed;

public final class ResultWrapper {
    public final Object value;

    public ResultWrapper(Object value) {
        this.value = value;
    }
}
