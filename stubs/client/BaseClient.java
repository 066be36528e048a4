// Stand-in for outside code (Google Play services), written for this project.
package client;

/**
 * Base class of the services' clients.
 */
public class BaseClient {
}
