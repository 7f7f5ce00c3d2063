// Stands in for kotlin-stdlib's kotlin.jvm.internal.Lambda (a lambda object with its arity).
package unnamed;

public abstract class FunctionBase {
    public final int arity;

    public FunctionBase(int arity) {
        this.arity = arity;
    }
}
