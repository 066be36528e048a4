// Stand-in for outside code (analytics client), written for this project.
package i4;

import android.os.Bundle;

/**
 * Removes a user property from the client, or stores a bundle in it.
 */
public class b1_2 implements Runnable {
    public final q1_2 client;
    public final String name;
    public final Bundle bundle;

    public b1_2(q1_2 client, String name) {
        this.client = client;
        this.name = name;
        this.bundle = null;
    }

    public b1_2(q1_2 client, Bundle bundle) {
        this.client = client;
        this.name = null;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (name == null) {
            client.bundles.add(bundle);
        } else {
            client.properties.remove(name);
        }
    }
}
