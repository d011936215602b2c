package items;

import app.log.Logger;
import daily.DailyTask;

/**
 * Daily task of the worker graph: once a day it resets the state the Scannables hold.
 */
public final class ThreatItemSourceFactory implements DailyTask {
    private final ThreatItemSource source;

    public ThreatItemSourceFactory(ThreatItemSource source) {
        this.source = source;
    }

    @Override
    public boolean run() {
        try {
            source.resetAll();
            return true;
        } catch (Exception e) {
            Logger.info("Daily reset failed", e);
            return false;
        }
    }

    @Override
    public String getTag() {
        return "DAILY_RESET";
    }
}
