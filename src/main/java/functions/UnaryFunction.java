package functions;

/**
 * Marks a function that takes one parameter.
 */
public interface UnaryFunction<T> {
}
