// Stand-in for outside code (Google Play services), written for this project.
package api;

import app.playservices.ApiResultBuilder;

/**
 * Holds the shared builder of API results.
 */
public class ApiFactory {
    public static final Object builder = new ApiResultBuilder<ClientApi, Object>();
}
