/*
 * Empty generic subclass of TypedBase that limits T to ApiClient types.
 */
package app.playservices;

public class ApiResultBuilder<T extends ApiClient, O extends Object> extends TypedBase<T, O> {
}
