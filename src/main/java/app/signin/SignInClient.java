/*
 * A client that holds, for each instance, its scopes, a client API and the sign-in callbacks. The
 * static builder is ApiFactory.builder cast to a generic result builder.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Set;

import app.playservices.ApiResultBuilder;
import api.ApiFactory;
import api.ClientApi;
import client.BaseClient;

public final class SignInClient extends BaseClient {
    public static ApiResultBuilder<? extends ClientApi, Object> clientBuilder = (ApiResultBuilder<? extends ClientApi, Object>) (ApiResultBuilder) ApiFactory.builder;
    public Set<Scope> scopes;
    public ClientApi client;
    public InternalSignInCallbacks callbacks;
}
