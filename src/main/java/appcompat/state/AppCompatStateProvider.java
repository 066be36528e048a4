package appcompat.state;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Prepares the host's delegate and hands it the state stored under the
 * "androidx:appcompat" key once a context is available.
 */
public class AppCompatStateProvider implements OnContextAvailableListener {
    public final AppCompatActivity host;

    /**
     * @param host activity whose delegate is prepared and restored
     */
    public AppCompatStateProvider(AppCompatActivity host) {
        this.host = host;
    }

    @Override
    public void onContextAvailable(Context context) {
        AppCompatDelegate delegate = host.getDelegate();
        // The delegate is prepared before restore so it can accept the stored state.
        delegate.installViewFactory();
        delegate.onCreate(host.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
    }
}
