// Stand-in for outside code (analytics client), written for this project.
package i4;

/**
 * Sets a user property of the client to true.
 */
public class e1_2 implements Runnable {
    public final q1_2 client;
    public final String name;

    public e1_2(q1_2 client, String name) {
        this.client = client;
        this.name = name;
    }

    @Override
    public void run() {
        client.properties.put(name, true);
    }
}
