/*
 * A typed key whose instances all compare equal: equals is true for any two ApiKeys, and hashCode
 * returns 0 for every one, so the two agree.
 */
package app.signin;

import java.util.Objects;

public final class ApiKey<O> {

@Override
public final boolean equals(Object obj) {
    if (obj == this) {
        return true;
    } else {
        if (obj instanceof ApiKey) {
            ApiKey apiKey = (ApiKey) obj;
            Objects.requireNonNull(apiKey);
            if (Objects.equals(null, null) && Objects.equals(null, null)) {
                return true;
            }
        }

        return false;
    }
}

@Override
public final int hashCode() {
    return 0;
}
}
