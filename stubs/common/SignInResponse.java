// Stand-in for outside code (Google Play services), written for this project.
package common;

/**
 * The response to a sign-in request.
 */
public class SignInResponse {
}
