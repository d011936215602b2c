/*
 * Reports where the app's package file is installed under the key install_path.
 */
package info;

import collect.AppInfo;

import java.util.HashMap;
import java.util.Map;

public final class InstallPathCollector extends InfoCollector
{
    @Override
    public String getName() {return "INSTALLATION_PATH";}

    @Override
    public Map<String, Object> collect(AppInfo entry)
    {
        String installPath = entry.getApkLocation();
        // Null or whitespace-only locations become an empty string, so the key is always present
        // with a String value.
        if (installPath == null || installPath.trim().isEmpty()) {
            installPath = "";
        }
        Map<String, Object> entryData = new HashMap<>();
        entryData.put("install_path", installPath);
        return entryData;
    }
}
