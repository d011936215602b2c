/*
 * Reports which installer package installed the app. When the installer is known, it looks the
 * installer up through AppListCollector and adds its sha256 value and certificate fingerprints.
 */
package info;

import app.list.AppListCollector;
import collect.AppInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InstallSourceCollector extends InfoCollector
{
    private final AppListCollector packageInspector;

    public InstallSourceCollector(AppListCollector packageInspector) {this.packageInspector = packageInspector;}

    /**
     * Adds nothing when the installer is not found, so the map may hold only the installation
     * method.
     */
    private void addSignatureInfo(String installerPackage, Map<String, Object> entryData)
    {
        AppInfo appInfo = packageInspector.getAppInfoByName(installerPackage);
        if (appInfo != null) {
            entryData.put("sha256", appInfo.getAppId());
            List<String> fingerPrints = appInfo.getFingerprintValues();
            // The fingerprint list is only stored when it has entries, so consumers must allow for
            // the key being absent.
            if (!fingerPrints.isEmpty()) {
                entryData.put("cert_thumprint", fingerPrints);
            }
        }
    }

    @Override
    public String getName() {return "INSTALLATION_SOURCE";}

    @Override
    public Map<String, Object> collect(AppInfo entry)
    {
        String installerPackage = entry.getInstaller();
        Map<String, Object> entryData = new HashMap<>();

        // A blank installer skips the lookup and reports an empty string. For example, an
        // installer of "  " yields only installation_method mapped to "".
        if (installerPackage == null || installerPackage.trim().isEmpty()) {
            installerPackage = "";
        }
        else {
            addSignatureInfo(installerPackage, entryData);
        }
        entryData.put("installation_method", installerPackage);
        return entryData;
    }
}
