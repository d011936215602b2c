/*
 * Declares deprecated callback interfaces that extend the internal result and status listeners,
 * plus a set backed by a WeakHashMap, so its entries can vanish once their instances are
 * collected.
 */
package app.gms.api;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.gms.internal.ResultListener;

import app.gms.internal.StatusListener;

/**
 * Deprecated base class for API clients.
 */
@Deprecated
public abstract class ApiBase {

    @Deprecated
    public interface LegacyResultCallback extends ResultListener {
    }

    @Deprecated
    public interface LegacyStatusCallback extends StatusListener {
    }

    private static final Set<ApiBase> activeCallbacks =
            Collections.newSetFromMap(new WeakHashMap<>());

    
}
