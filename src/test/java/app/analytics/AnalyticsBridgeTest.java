/*
 * Checks which AnalyticsBridge calls wait on the q1_2 client's executor and which reach the client
 * at once, using a list as the executor so queued work runs only when the test says.
 */
package app.analytics;

import static org.junit.Assert.*;

import i4.q1_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class AnalyticsBridgeTest {
    @Test
    public void queuedCallsRunOnTheClientsExecutor() {
        List<Runnable> queue = new ArrayList<>();
        q1_2 client = new q1_2(queue::add);
        AnalyticsBridge bridge = new AnalyticsBridge(client);
        bridge.b("p");
        bridge.c("app", "open", null);
        bridge.l(null);
        // The queued calls have not run yet, so nothing is counted for "open".
        assertEquals(0, bridge.g("open"));
        queue.forEach(Runnable::run);
        assertEquals(true, bridge.e("app", "", false).get("p"));
        assertEquals(1, bridge.g("open"));
        assertEquals(1, bridge.d("app", "").size());
        bridge.i("p");
        // Runs only the fourth queued task, the one queued by i after the three earlier calls,
        // which empties the client's properties.
        queue.get(3).run();
        assertTrue(client.properties.isEmpty());
    }

    @Test
    public void directCallsReachTheClientAtOnce() {
        // An executor that fails the test, so any call here that queues work would fail it.
        q1_2 client = new q1_2(task -> fail());
        System.arraycopy(new String[] {"screen", "class", "instance", "app"}, 0, client.names, 0, 4);
        AnalyticsBridge bridge = new AnalyticsBridge(client);
        bridge.m("app", "open", null);
        assertEquals(1, bridge.g("open"));
        assertEquals(2, bridge.a());
        assertEquals("screen class instance app", String.join(" ", bridge.f(), bridge.j(), bridge.h(), bridge.k()));
        // A bridge built with a null client throws when b is called.
        assertThrows(NullPointerException.class, () -> new AnalyticsBridge(null).b("p"));
    }
}
