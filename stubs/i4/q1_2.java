// Stand-in for outside code (analytics client), written for this project.
package i4;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Analytics client that keeps everything in memory.
 */
public class q1_2 {
    /**
     * Runs the tasks handed to the client.
     */
    public final Executor a;

    /**
     * Names of the logged events, oldest first.
     */
    public final List<String> events = new ArrayList<>();

    /**
     * Stored bundles: logged events' parameters and those added by b1_2.
     */
    public final List<Bundle> bundles = new ArrayList<>();

    /**
     * User properties: e1_2 sets one to true, b1_2 removes it.
     */
    public final Map<String, Object> properties = new HashMap<>();

    /**
     * What f(), g(), h() and i() return, in that order; unset (null) until assigned.
     */
    public final String[] names = new String[4];

    public q1_2(Executor a) {
        this.a = a;
    }

    /**
     * The next event id: one more than the events logged so far.
     */
    public long c() {
        return events.size() + 1;
    }

    public List<Bundle> j(String origin, String prefix) {
        return bundles;
    }

    public Map<String, Object> k(String origin, String prefix, boolean internal) {
        return properties;
    }

    public String f() {
        return names[0];
    }

    /**
     * How many times the event was logged.
     */
    public int b(String name) {
        return Collections.frequency(events, name);
    }

    public String h() {
        return names[2];
    }

    public String g() {
        return names[1];
    }

    public String i() {
        return names[3];
    }

    /**
     * Logs an event; its bundle, if any, is stored.
     */
    public void l(String origin, String name, Bundle params) {
        events.add(name);
        if (params != null) {
            bundles.add(params);
        }
    }
}
