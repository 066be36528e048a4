package app.playservices;

/**
 * Empty generic base with two type parameters; ApiResultBuilder extends it.
 */
public class TypedBase<T extends Object, O> {
}
