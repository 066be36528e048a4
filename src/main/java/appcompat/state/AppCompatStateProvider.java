package appcompat.state;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Prepares the host's registry and hands it the state stored under the
 * "androidx:appcompat" key once a context is available.
 */
public class AppCompatStateProvider implements OnContextAvailableListener {
    public final ComponentHost host;

    /**
     * @param host component whose registry is prepared and restored
     */
    public AppCompatStateProvider(ComponentHost host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        AppCompatDelegate registry = host.getDelegate();
        // The registry is prepared before restore so it can accept the stored state.
        registry.installViewFactory();
        registry.onCreate(host.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
    }
}
