/*
 * Holds the app's single shared component and the root object it builds, which carries two storage
 * backends, a database and a settings store. init must run first: it creates the component once,
 * using double-checked locking on the volatile field. getInstance then asks that component's
 * provider for the root.
 */
package app.component;

import android.content.Context;

import java.util.Objects;

import scheduling.Database;
import setup.InitTask;
import setup.Initializer;
import setup.SettingsStore;
import storage.StorageBackend;

public class AppRoot implements RootApi {

public static volatile BaseComponent instance;

public final StorageBackend primaryStorage;

public final StorageBackend secondaryStorage;

public final Database database;

public final SettingsStore settingsStore;

public AppRoot(StorageBackend primaryStorage, StorageBackend secondaryStorage, Database database, SettingsStore settingsStore, Initializer initializer) {
    this.primaryStorage = primaryStorage;
    this.secondaryStorage = secondaryStorage;
    this.database = database;
    this.settingsStore = settingsStore;
    // Initialization is handed to the initializer's executor, so the constructor can return before
    // it finishes.
    initializer.executor.execute(new InitTask(initializer));
}

/**
 * Creates the shared component once. Must be called before {@link #getInstance()}.
 *
 * @param context context used to build the component
 */
public static void init(final Context context) {
    if (instance == null) {
        synchronized (AppRoot.class) {
            if (instance == null) {
                instance = new AppComponentImpl(Objects.requireNonNull(context), null);
            }
        }
    }
}

public static AppRoot getInstance() {
    BaseComponent component = instance;
    if (component == null) {
        throw new IllegalStateException("Not initialized!");
    }

    // The cast works because init stores an AppComponentImpl in instance.
    return ((AppComponentImpl) component).appRootProvider.get();
}

}
