/*
 * Bundles several callback roles into one object whose behaviour depends on the untyped primary
 * and secondary fields and, in accept, on kind. Each method casts those fields to the types it
 * needs, so a caller must fill them to match the interface it uses. accept either hands a stored
 * request and response to a listener or marks a session handled and releases its id. apply returns
 * altered options, create wraps a byte array, and onComplete forwards a result remotely.
 */
package app.registrar;

import android.os.RemoteException;

import java.util.HashMap;

import core.ByteArraySource;
import core.Consumer;
import core.CoreLog;
import core.FutureListener;
import core.Outcome;
import core.RemoteListener;
import core.Request;
import core.Response;
import core.ResponseListener;
import core.Session;
import core.SessionManager;
import core.SizedSource;
import core.Source;
import core.SourceFactory;

import listeners.ResultListener;

import options.OptionTransform;
import options.OptionValue;
import options.Options;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects
 * the behaviour where one method serves more than one use.
 */
public final class DispatchAdapter implements ResultListener, SourceFactory, FutureListener, Consumer, OptionTransform {
    public static DispatchAdapter instance;
    public final int kind;
    public Object primary;
    public Object secondary;

    public DispatchAdapter(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onSuccess(Object result) {
        Outcome outcome = (Outcome) result;
    }

    @Override
    public final Options apply(OptionValue value) {
        // The key is set on the copy, not on primary, and is also entered in overrides with TRUE
        // alongside its value.
        Options options = ((Options) this.primary).copy();
        Object key = this.secondary;
        options.set((String) key, value);
        options.overrides.put((String) key, Boolean.TRUE);
        return options;
    }

    @Override
    public final void accept(Object value) {
        // Only kind 3 takes the response branch; kind 4 from the session constructor, kind 0 from
        // the no-argument constructor and any other value fall to the session branch.
        switch (this.kind) {
            case 3:
                ((ResponseListener) value).onResponse((Request) this.primary, (Response) this.secondary);
                return;
            default:
                ((Session) value).handled = true;
                ((SessionManager) this.secondary).registry.release((String) this.primary);
                return;
        }
    }

    @Override
    public final void onComplete(results.Result result) {
        try {
            ((RemoteListener) this.primary).deliver(result.getValue());
        } catch (RemoteException e) {
            // A RemoteException from deliver is logged with an empty message and not rethrown, so
            // onComplete still returns normally.
            CoreLog.error("", e);
        }
    }

    @Override
    public final Source create() {
        SourceFactory factory = (SourceFactory) this.primary;
        byte[] bytes = (byte[]) this.secondary;
        Source source = factory.create();
        // For a 16-byte array the SizedSource is built with length 16, the array's source and a
        // fresh source from the factory.
        return new SizedSource(new ByteArraySource(bytes), bytes.length, source);
    }

    @Override
    public final void onFailure(Throwable error) {
    }

    /**
     * Stores the same three values as the first constructor, with the arguments in a different
     * order.
     */
    public DispatchAdapter(Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 4 takes the session branch of accept; the session id goes to primary and the manager to
     * secondary.
     */
    public DispatchAdapter(SessionManager sessions, String sessionId) {
        this.kind = 4;
        this.secondary = sessions;
        this.primary = sessionId;
    }

    /**
     * Sets kind 0 and two new empty HashMaps in the slots.
     */
    public DispatchAdapter() {
        this.kind = 0;
        this.primary = new HashMap<>();
        this.secondary = new HashMap<>();
    }
}
