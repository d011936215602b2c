package modules;

import app.list.BulkDetectorListener;
import app.log.Logger;
import dagger.internal.Factory;

/**
 * The worker graph's BulkDetectorListener: bulk install mode changes go to the log.
 */
public final class KeyModule implements Factory<BulkDetectorListener> {
    private static final KeyModule INSTANCE = new KeyModule();

    public static KeyModule provide() {
        return INSTANCE;
    }

    @Override
    public BulkDetectorListener get() {
        return new BulkDetectorListener() {
            @Override
            public void onBulkDetected() {
                Logger.debug("bulk install detected");
            }

            @Override
            public void onBulkReset() {
                Logger.debug("bulk install mode reset");
            }
        };
    }
}
