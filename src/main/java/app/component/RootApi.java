package app.component;

/**
 * The root object of the app's components.
 */
public interface RootApi {
}
