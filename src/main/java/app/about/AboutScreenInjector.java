/*
 * Assigns each dependency straight into the matching AboutScreen field through static setters. The
 * setters touch separate fields, so they can run in any order, and none of them checks for null.
 */
package app.about;

import config.ConfigStore;
import app.core.DataSource;
import app.security.Notifier;
import app.serverconfig.Settings;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

public final class AboutScreenInjector {
    public static void setDataSource(AboutScreen screen, DataSource dataSource) {
        // A later call replaces whatever value an earlier call stored.
        screen.dataSource = dataSource;
    }

    public static void setNotifier(AboutScreen screen, Notifier notifier) {
        screen.notifier = notifier;
    }

    public static void setUrlFilteringManager(AboutScreen screen, UrlFilteringManager urlFilteringManager) {
        screen.urlFilteringManager = urlFilteringManager;
    }

    public static void setConfigStore(AboutScreen screen, ConfigStore configStore) {
        screen.configStore = configStore;
    }

    public static void setSettings(AboutScreen screen, Settings settings) {
        screen.settings = settings;
    }
}
