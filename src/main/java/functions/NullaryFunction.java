package functions;

/**
 * Marks a function that takes no parameters and returns R.
 */
public interface NullaryFunction<R> {
}
