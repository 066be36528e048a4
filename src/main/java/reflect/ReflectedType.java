package reflect;

/**
 * A type seen through reflection.
 */
public interface ReflectedType {
}
