// Stand-in for outside code (analytics client), written for this project.
package i4;

import android.os.Bundle;

/**
 * Logs an event on the client.
 */
public class c1_2 implements Runnable {
    public final q1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;

    public c1_2(q1_2 client, String origin, String name, Bundle params) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.l(origin, name, params);
    }
}
