package app.functional;

/**
 * Implemented by function objects that report how many parameters they take.
 */
public interface Arity<R> {
    /**
     * Number of parameters the function takes; FunctionCasts.checkCast compares it exactly.
     */
    public int getArity();
}
