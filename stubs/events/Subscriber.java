// Stand-in for outside code (Google Play services), written for this project.
package events;

/**
 * Receives events.
 */
public interface Subscriber {
    void onEvent(Event event);
}
