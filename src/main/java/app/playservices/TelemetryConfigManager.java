/*
 * Keeps one process-wide telemetry configuration, replaced only by a configuration with a higher
 * version or reset to a default when null is given.
 */
package app.playservices;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class TelemetryConfigManager {
    private static final RootTelemetryConfiguration DEFAULT_CONFIG;
    private static TelemetryConfigManager instance;

    static {
        DEFAULT_CONFIG = new RootTelemetryConfiguration(0, false, false, 0, 0);
    }

    private RootTelemetryConfiguration configuration;

    private TelemetryConfigManager() {
    }

    /**
     * Lazily created under the class lock, so concurrent first calls still get one instance.
     */
    public synchronized static TelemetryConfigManager getInstance() {
        if (instance == null) {
            instance = new TelemetryConfigManager();
        }
        return instance;
    }

    /**
     * Returns null until updateConfiguration is first called.
     */
    public RootTelemetryConfiguration getConfiguration() {
        return this.configuration;
    }

    public final synchronized void updateConfiguration(RootTelemetryConfiguration rootTelemetryConfiguration) {
        // A null update always resets to the default configuration, even over a newer one.
        if (rootTelemetryConfiguration == null) {
            this.configuration = DEFAULT_CONFIG;
            return;
        }
        // An update is accepted only if its version is strictly higher; for example with version 3
        // stored, another version 3 is ignored and version 4 replaces it.
        if (this.configuration != null) {
            if (this.configuration.getVersion() >= rootTelemetryConfiguration.getVersion()) {
                return;
            }
        }
        this.configuration = rootTelemetryConfiguration;
    }
}
