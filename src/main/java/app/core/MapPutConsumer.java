/*
 * Raw Consumer that adds each ThreatResult to the given map through AlertedAppsStore.putAppByKey;
 * the map is keyed by app name.
 */
package app.core;

import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;

import java.util.HashMap;
import java.util.function.Consumer;

public final class MapPutConsumer implements Consumer {
    public final HashMap resultMap;

    public MapPutConsumer(HashMap resultMap) {
        this.resultMap = resultMap;
    }

    @Override
    public final void accept(Object object) {
        // Any element that is not a ThreatResult throws ClassCastException here.
        AlertedAppsStore.putAppByKey(resultMap, (ThreatResult) object);
    }
}
