package appcompat.state;

import android.content.Context;

import state.SavedStateProvider;

/**
 * Prepares the host's registry and hands it the state stored under the
 * "androidx:appcompat" key once a context is available.
 */
public class AppCompatStateProvider implements SavedStateProvider {
    public final ComponentHost host;

    /**
     * @param host component whose registry is prepared and restored
     */
    public AppCompatStateProvider(ComponentHost host) {
        this.host = host;
    }

    @Override
    public void saveState(Context context) {
        StateRegistry registry = host.getStateRegistry();
        // The registry is prepared before restore so it can accept the stored state.
        registry.prepare();
        registry.restore(host.stateController.savedStates.consume("androidx:appcompat"));
    }
}
