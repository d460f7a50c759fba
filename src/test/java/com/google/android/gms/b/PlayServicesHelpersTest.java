/*
 * Robolectric tests of xc equality and of the xa.c and xa.b tasks. Each xa test builds an x.a
 * connection around a bare a.c client, fills its registrations map or hands the connection to a
 * task, and then inspects the map, the ak registration, the c completion, the f.a call and the n
 * registry.
 */
package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.c.c;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.g;
import com.google.android.gms.common.api.l;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesHelpersTest {
    /**
     * A record, so Options(1) equals Options(1) and hashes the same; the xc equality checks depend
     * on this.
     */
    private record Options(int value) implements a.a_2 {
    }

    /** A call that records the client it was run against. */
    private static final class RecordingCall extends f.a<g, a.c>
    {
        a.c client;

        @Override
        public void a(final a.c client) {
            this.client = client;
        }
    }

    /**
     * a does not override equals, so descriptors compare by identity; every test shares this one
     * instance so that the api never makes two xc values differ.
     */
    private final a<Options> api = new a<>("games");

    @Test
    public void xcWithOptionsComparesApiAndOptions() {
        final xc<Options> first = xc.a(api, new Options(1));
        final xc<Options> same = xc.a(api, new Options(1));

        assertEquals(first, same);
        assertEquals(first.hashCode(), same.hashCode());
        assertNotEquals(first, xc.a(api, new Options(2)));
    }

    @Test
    public void xcWithoutOptionsIsEqualOnlyToItself() {
        final xc<Options> bare = xc.a(api);
        final xc<Options> nullOptions = xc.a(api, null);

        assertEquals(bare, bare);
        // Two values built from the same api are still unequal, so without options only the very
        // same object matches.
        assertNotEquals(bare, xc.a(api));
        // Same api and (null) options, but one was built without options: never equal, either way round
        assertNotEquals(bare, nullOptions);
        assertNotEquals(nullOptions, bare);
    }

    @Test
    public void xaCUnregistersTheStoredRegistration() throws Exception {
        final x.a<Options> connection = new x.a<>(new a.c() {});
        // ag.a has no equals of its own, so the fresh ag.a used for the other registration is a
        // separate key.
        final ag.a<Object> key = new ag.a<>();
        // Slot 0 gets the client and slot 1 the completion that the unregister callback receives.
        final Object[] unregistered = new Object[2];
        final ak registration = new ak("listener", (client, done) -> {
            unregistered[0] = client;
            unregistered[1] = done;
        });
        // Writes "other" into slot 0, so unregistering the wrong entry would break the assertSame
        // on slot 0.
        final ak other = new ak("other listener", (client, done) -> unregistered[0] = "other");
        connection.c().put(key, registration);
        connection.c().put(new ag.a<Object>(), other);
        final c<Void> completion = new c<>();

        new xa.c(key, completion).a(connection);

        // The task must remove only the entry under key, release that registration's listener, and
        // call its unregister callback with the connection's own client and the given completion.
        assertFalse(connection.c().containsKey(key));
        assertNull(registration.a.listener());
        // Unregistered at the remote end, which completes the task
        assertSame(connection.b(), unregistered[0]);
        assertSame(completion, unregistered[1]);
        // Null means the completion was never failed: c starts with no failure and keeps only the
        // first.
        assertNull(completion.failure());
        assertTrue(connection.c().containsValue(other));
        assertEquals("other listener", other.a.listener());
    }

    @Test
    public void xaCWithoutRegistrationFailsItsCompletion() throws Exception {
        final x.a<Options> connection = new x.a<>(new a.c() {});
        final c<Void> completion = new c<>();

        // Nothing is stored under this new key, so the completion is failed with an l exception.
        new xa.c(new ag.a<Object>(), completion).a(connection);

        assertTrue(completion.failure() instanceof l);
        assertSame(Status.c, ((l) completion.failure()).status);
    }

    @Test
    public void xaBForwardsEachStepToItsCall() {
        final RecordingCall call = new RecordingCall();
        final xa.b<RecordingCall> task = new xa.b<>(2, call);
        final a.c client = new a.c() {};
        final Status failure = new Status(8, "remote failure");
        final n registry = new n();

        // Each overload should reach the call: the connection's client goes to call.a(client), the
        // status to call.a(status), and the registry with its flag to n.a.
        task.a(new x.a<Options>(client));
        task.a(failure);
        task.a(registry, true);

        assertSame(client, call.client);
        assertSame(failure, call.failure());
        // RecordingCall keeps Object's equals and hashCode, so the registry entry is found only
        // under this same call object.
        assertEquals(Boolean.TRUE, registry.calls.get(call));
    }
}
