package setup;

/**
 * Keeps the app's settings.
 */
public interface SettingsStore {
}
