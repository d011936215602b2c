/*
 * Saves an app list result, or a string or boolean value under a key.
 */
package app.core2;

import app.list.AppListResult;

public interface SettingsWriter {
    void save(AppListResult appListResult);

    void save(String key, String value);

    void save(String key, boolean value);
}
