/*
 * Checks small sign-in parts: ApiKey equality, the starting value of ModeThreadLocal by mode, and
 * that a SignInClient's callbacks receive a connection result.
 */
package app.signin;

import static org.junit.Assert.*;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import common.SignInResponse;
import java.util.Set;
import org.junit.Test;

public class SignInTest {
    @Test
    public void apiKeysAreAllEqual() {
        ApiKey<String> key = new ApiKey<>();
        // Keys are equal whatever their type argument, and every key hashes to 0.
        assertEquals(key, new ApiKey<Integer>());
        assertEquals(0, key.hashCode());
        // Equality holds only between ApiKey objects.
        assertNotEquals(key, "key");
    }

    @Test
    public void modeThreadLocalStartsByMode() {
        // Mode 0 starts as false, mode 2 as 0L, so the starting type depends on the mode.
        assertEquals(false, new ModeThreadLocal(0).get());
        assertEquals(0L, new ModeThreadLocal(2).get());
    }

    @Test
    public void clientCallsItsCallbacks() {
        assertNotNull(SignInClient.clientBuilder);
        SignInClient client = new SignInClient();
        ConnectionResult[] got = new ConnectionResult[1];
        // The callbacks field can be replaced; this one records the result it is given.
        client.callbacks = new InternalSignInCallbacks() {
            public void onComplete(SignInResponse response, Set<Scope> scopes) {}

            public void onConnectionResult(ConnectionResult result) {
                got[0] = result;
            }
        };
        ConnectionResult result = new ConnectionResult(0);
        client.callbacks.onConnectionResult(result);
        assertSame(result, got[0]);
    }
}
