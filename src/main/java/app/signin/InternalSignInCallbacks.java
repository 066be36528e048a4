/*
 * Receives a finished sign-in's response together with its scopes, or a connection result.
 */
package app.signin;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import common.SignInResponse;

public interface InternalSignInCallbacks {

void onComplete(SignInResponse response, Set<Scope> scopes);

void onConnectionResult(ConnectionResult result);

}
