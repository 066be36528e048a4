// Stand-in for outside code (Google Play services), written for this project.
package events;

/**
 * An event sent to subscribers.
 */
public class Event {
}
