// Stand-in for outside code (Google Play services), written for this project.
package api;

import app.playservices.ApiClient;

/**
 * A client API of the services.
 */
public interface ClientApi extends ApiClient {
}
