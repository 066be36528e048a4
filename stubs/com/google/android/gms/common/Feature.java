// Stand-in for outside code (Google Play services), written for this project.
package com.google.android.gms.common;

/**
 * A feature of the services, known by its name.
 */
public class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
