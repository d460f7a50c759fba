/*
 * Base for tasks that each carry an int kind and react to a connection, to a failure Status, and
 * to a call a(n, boolean). Nested a holds a completion, runs its own b(connection) and turns a
 * RemoteException into a failed completion. Nested b passes all three calls on to a wrapped call
 * object.
 */
package com.google.android.gms.b;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

public abstract class xa {
    public final int a;

    public xa(final int kind) {
        this.a = kind;
    }

    /**
     * Builds a failure Status with code 8 from the exception message; the prefix is added only
     * when m.c() returns true and the exception is a TransactionTooLargeException, and a null
     * message is appended as the text "null".
     */
    private static Status b(final RemoteException ex) {
        final StringBuilder sb = new StringBuilder();
        if (com.google.android.gms.common.util.m.c() && ex instanceof TransactionTooLargeException) {
            sb.append("TransactionTooLargeException: ");
        }
        sb.append(ex.getLocalizedMessage());
        return new Status(8, sb.toString());
    }

    public abstract void a(final n registry, final boolean flag);

    public abstract void a(final x.a<?> connection) throws DeadObjectException;

    public abstract void a(final Status status);

    /**
     * Kind 4. Removes the registration stored under key c and unregisters it at the remote end,
     * which completes the task; with none found it logs and fails the completion instead of throwing.
     */
    public static final class c extends a
    {
        public final ag.a<?> c;

        public c(final ag.a<?> key, final com.google.android.gms.c.c<Void> completion) {
            super(4, completion);
            this.c = key;
        }

        @Override
        public void b(final x.a<?> connection) {
            // remove drops the entry, so a second unregister with the same key takes the else
            // branch.
            final ak registration = connection.c().remove(this.c);
            if (registration != null) {
                registration.a.a();
                registration.b.a(connection.b(), this.b);
            }
            else {
                Log.wtf("UnregisterListenerTask", "Received call to unregister a listener without a matching registration call.", new Exception());
                this.b.b(new com.google.android.gms.common.api.l(Status.c));
            }
        }
    }

    private abstract static class a extends xa
    {
        protected final com.google.android.gms.c.c<Void> b;

        public a(final int kind, final com.google.android.gms.c.c<Void> completion) {
            super(kind);
            this.b = completion;
        }

        /**
         * Left empty, so tasks built on a do nothing for this call.
         */
        @Override
        public void a(final n registry, final boolean flag) {
        }

        /**
         * DeadObjectException extends RemoteException, so it must be caught first; it fails the
         * completion and is rethrown, while other remote errors only fail the completion.
         */
        @Override
        public final void a(final x.a<?> connection) throws DeadObjectException {
            try {
                this.b(connection);
            }
            catch (DeadObjectException ex) {
                this.a(xa.b(ex));
                throw ex;
            }
            catch (RemoteException ex2) {
                this.a(xa.b(ex2));
            }
        }

        @Override
        public void a(final Status status) {
            this.b.b(new com.google.android.gms.common.api.l(status));
        }

        protected abstract void b(final x.a<?> connection) throws RemoteException;
    }

    /**
     * Holds no completion of its own; a connection, a failure Status and the a(n, boolean) call
     * are all forwarded to the wrapped call.
     */
    public static class b<A extends f.a<? extends com.google.android.gms.common.api.g, com.google.android.gms.common.api.a.c>> extends xa
    {
        protected final A b;

        public b(final int kind, final A call) {
            super(kind);
            this.b = call;
        }

        @Override
        public void a(final n registry, final boolean flag) {
            registry.a(this.b, flag);
        }

        @Override
        public void a(final x.a<?> connection) {
            this.b.a(connection.b());
        }

        @Override
        public void a(final Status status) {
            this.b.a(status);
        }
    }
}
