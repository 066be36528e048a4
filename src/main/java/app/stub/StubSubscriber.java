/*
 * A shared subscriber whose onEvent never returns normally: it throws NullPointerException for
 * every event, whether or not the event is null.
 */
package app.stub;

import java.util.Objects;

import events.Event;
import events.Subscriber;

public final class StubSubscriber implements Subscriber {

    public static final StubSubscriber INSTANCE = new StubSubscriber();

    @Override
    public final void onEvent(Event event) {

        Objects.requireNonNull(event);

        Objects.requireNonNull(null);
        throw null;
    }
}
