package monitor;

/**
 * Watches the app's scheduled work.
 */
public interface Monitor {
}
