// Stands in for kotlinx-coroutines' foldCopies lambdas: the same lambda group as CombinerFunction (kinds 2-4).
package unnamed;

public final class Action implements BinaryFunction {
    private final CombinerFunction function;

    public Action(int kind) {
        this.function = new CombinerFunction(kind);
    }

    @Override
    public Object invoke(Object acc, Object element) {
        return function.invoke(acc, element);
    }
}
