/*
 * Adapts a q1_2 client to the y4_2 interface by forwarding every interface method to that client.
 * The getters and m return the client's answer directly. b, c, i and l instead wrap their
 * arguments in an e1_2, c1_2 or b1_2 object and hand it to the client's a executor, so those calls
 * return before the work runs. The client is fixed at construction and shared by all calls.
 */
package app.analytics;

import android.os.Bundle;

import i4.b1_2;
import i4.c1_2;
import i4.e1_2;
import i4.q1_2;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import k4.y4_2;

public final class AnalyticsBridge
implements y4_2 {

    public final q1_2 client;

    public AnalyticsBridge(q1_2 client) {
        this.client = client;
    }

    @Override
    public final long a() {
        return this.client.c();
    }

    @Override
    public final void b(String value) {
        q1_2 target = this.client;
        // Throws NullPointerException on the caller's thread when the client is null, before
        // anything is queued.
        Objects.requireNonNull(target);
        // Queued on the client's a executor, so b returns without waiting for the work to run.
        target.a.execute(new e1_2(target, value));
    }

    @Override
    public final void c(String first, String second, Bundle bundle) {
        q1_2 target = this.client;
        Objects.requireNonNull(target);
        target.a.execute(new c1_2(target, first, second, bundle));
    }

    @Override
    public final List<Bundle> d(String first, String second) {
        return this.client.j(first, second);
    }

    @Override
    public final Map<String, Object> e(String first, String second, boolean flag) {
        return this.client.k(first, second, flag);
    }

    @Override
    public final String f() {
        return this.client.f();
    }

    @Override
    public final int g(String value) {
        return this.client.b(value);
    }

    @Override
    public final String h() {
        return this.client.h();
    }

    @Override
    public final void i(String value) {
        q1_2 target = this.client;
        Objects.requireNonNull(target);
        target.a.execute(new b1_2(target, value));
    }

    @Override
    public final String j() {
        return this.client.g();
    }

    @Override
    public final String k() {
        return this.client.i();
    }

    @Override
    public final void l(Bundle bundle) {
        q1_2 target = this.client;
        Objects.requireNonNull(target);
        target.a.execute(new b1_2(target, bundle));
    }

    @Override
    public final void m(String first, String second, Bundle bundle) {
        this.client.l(first, second, bundle);
    }
}
