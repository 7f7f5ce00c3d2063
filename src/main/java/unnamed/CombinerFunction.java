/*
 * Serves as a two-argument fold step whose behavior is chosen by kind: 0 joins bindings into a
 * comma-separated string, 1 merges a binding into a coroutine context, 3 and 4 add it with plus,
 * and the rest return or check the accumulator.
 */
package unnamed;

public final class CombinerFunction implements BinaryFunction {
    /**
     * Values outside 0 to 6 reach the default branch, which casts the accumulator to
     * ThreadContextState.
     */
    public final int kind;

    public CombinerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        Object result;
        switch (kind) {
            case 0:
                String joined = (String) acc;
                Binding item = (Binding) element;
                joined.getClass();
                // An empty accumulator gets no separator, so folding A then B gives "A" and then
                // "A, B".
                if (joined.length() == 0) {
                    result = item.toString();
                } else {
                    result = joined + ", " + item;
                }
                return result;
            case 1:
                CoroutineContext context = (CoroutineContext) acc;
                Binding added = (Binding) element;
                Binding binding = added;
                context.getClass();
                // Any element already under the added key is removed first, so the key is not
                // listed twice.
                CoroutineContext minusRecursion = context.minusKey(added.getKey());
                // Keep the interceptor last so it is found quickly.
                if (minusRecursion == EmptyValue.INSTANCE) {
                    result = binding;
                } else {
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) minusRecursion.get(MainDispatcher.KEY);
                    if (interceptor == null) {
                        result = new ContextChain(added, minusRecursion);
                    } else {
                        // The interceptor is taken out and wrapped around the rest; if nothing
                        // else remained, the chain is just interceptor and added element.
                        CoroutineContext minusKey = minusRecursion.minusKey(MainDispatcher.KEY);
                        if (minusKey == EmptyValue.INSTANCE) {
                            result = new ContextChain(interceptor, binding);
                        } else {
                            result = new ContextChain(interceptor, new ContextChain(added, minusKey));
                        }
                    }
                }
                return result;
            case 2:
                ((Boolean) acc).getClass();
                return acc;
            case 3:
                return ((CoroutineContext) acc).plus((Binding) element);
            case 4:
                return ((CoroutineContext) acc).plus((Binding) element);
            case 5:
                return acc;
            case 6:
                // A null accumulator passes through as null; any other value goes to
                // Failures.raise.
                if (acc == null) {
                    result = null;
                } else {
                    Failures.raise();
                    result = null;
                }
                return result;
            default:
                return (ThreadContextState) acc;
        }
    }
}
