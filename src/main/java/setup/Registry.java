package setup;

/**
 * Registry of the app's backends.
 */
public interface Registry {
}
