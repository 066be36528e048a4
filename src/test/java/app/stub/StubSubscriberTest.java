/*
 * Checks that the shared StubSubscriber throws NullPointerException from onEvent for both a null
 * and a real event.
 */
package app.stub;

import static org.junit.Assert.assertThrows;

import events.Event;
import org.junit.Test;

public class StubSubscriberTest {
    @Test
    public void onEventAlwaysThrows() {
        assertThrows(NullPointerException.class, () -> StubSubscriber.INSTANCE.onEvent(null));
        assertThrows(NullPointerException.class, () -> StubSubscriber.INSTANCE.onEvent(new Event()));
    }
}
