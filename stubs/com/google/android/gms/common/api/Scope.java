// Stand-in for outside code (Google Play services), written for this project.
package com.google.android.gms.common.api;

/**
 * An OAuth scope the app asks for.
 */
public final class Scope {
    private final int versionCode;
    private final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getScopeUri() {
        return scopeUri;
    }
}
