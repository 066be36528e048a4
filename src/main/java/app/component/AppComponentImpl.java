package app.component;

import android.content.Context;

import java.util.concurrent.Executor;

import provider.Provider;
import resource.Resource;
import scheduling.Database;
import setup.Initializer;
import setup.SettingsStore;
import storage.StorageBackend;

/**
 * The app's component. Builds its AppRoot and its Resource once, so the providers always
 * return the same objects.
 */
public final class AppComponentImpl extends BaseComponent {
    public final Provider<AppRoot> appRootProvider;
    public final Provider<Resource> resourceProvider;

    /**
     * @param context the app's context; the plain parts built here do not need it
     * @param executor runs the startup work; null runs it on a new thread
     */
    public AppComponentImpl(Context context, Executor executor) {
        Initializer initializer = new Initializer(executor != null ? executor : task -> new Thread(task).start());
        AppRoot root = (AppRoot) new ComponentFactory(StorageBackend::new, StorageBackend::new,
            Database::new, () -> new SettingsStore() {}, () -> initializer, 0).get();
        appRootProvider = () -> root;
        Resource resource = new Resource();
        resourceProvider = () -> resource;
    }
}
