/*
 * ScanPairs implementation whose three getters each report ThreatType.NONE with a null string.
 * getInstance returns the eagerly created shared instance.
 */
package migration;

import android.util.Pair;

import com.gallarix.common.config.ScanPairs;
import com.gallarix.common.threat.ThreatType;

import app.log.Logger;

public class MitmMock implements ScanPairs {
    private static ScanPairs instance = new MitmMock();

    private MitmMock() {
    }

    /**
     * Logs the warning on every call, not only the first.
     */
    public static synchronized ScanPairs getInstance() {
        Logger.warn("Using Mitm mock!");
        if (instance == null) {
            return new MitmMock();
        }
        return instance;
    }

    @Override
    public Pair<ThreatType, String> getPrimary() {
        return Pair.create(ThreatType.NONE, null);
    }

    @Override
    public Pair<ThreatType, String> getSecondary() {
        return Pair.create(ThreatType.NONE, null);
    }

    @Override
    public Pair<ThreatType, String> getTertiary() {
        return Pair.create(ThreatType.NONE, null);
    }
}
