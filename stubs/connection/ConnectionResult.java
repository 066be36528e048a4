// Stand-in for outside code (Google Play services), written for this project.
package connection;

/**
 * The result of connecting to the services.
 */
public class ConnectionResult {
}
