// Stand-in for outside code (Google Play services), written for this project.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;

/**
 * The outcome of a call: a status code and message, with an optional resolution and
 * connection result.
 */
public final class Status {
    private final int versionCode;
    private final int statusCode;
    private final String statusMessage;
    private final PendingIntent resolution;
    private final ConnectionResult connectionResult;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent resolution, ConnectionResult connectionResult) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
        this.connectionResult = connectionResult;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public PendingIntent getResolution() {
        return resolution;
    }

    public ConnectionResult getConnectionResult() {
        return connectionResult;
    }
}
