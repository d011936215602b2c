package collect;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.log.LogCategory;
import app.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An installed app (or APK file) as the app list collects it: label, version, id (the file hash),
 * package, APK path, installer, install time, size, signing certificates, uid and the device
 * indicators the on-device analysis adds.
 */
public class AppInfo {
    private final String name;
    private final String version;
    private final String appId;
    private final String packageName;
    private final String apkLocation;
    private String installer;
    private long installTime;
    private long size;
    private List<CertDetails> fingerprints = new ArrayList<>();
    private int uid;
    private String deviceIndicators;

    public AppInfo(String name, String version, String appId, String packageName, File apkFile,
                   String installer, long installTime, long size, List<CertDetails> fingerprints, int uid) {
        this(name, version, appId, packageName, apkFile);
        this.installer = installer;
        this.installTime = installTime;
        this.size = size;
        if (fingerprints != null) {
            this.fingerprints = fingerprints;
        }
        this.uid = uid;
    }

    public AppInfo(String name, String version, String appId, String packageName, File apkFile) {
        this.name = name;
        this.version = version;
        this.appId = appId;
        this.packageName = packageName;
        this.apkLocation = apkFile != null ? apkFile.getPath() : null;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getAppId() {
        return appId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkLocation() {
        return apkLocation;
    }

    public String getInstaller() {
        return installer;
    }

    public long getInstallTime() {
        return installTime;
    }

    /** The fingerprints of the signing certificates, in their order. */
    public List<String> getFingerprintValues() {
        List<String> values = new ArrayList<>();
        for (CertDetails cert : fingerprints) {
            values.add(cert.getFingerprint());
        }
        return values;
    }

    public void setDeviceIndicators(String deviceIndicators) {
        this.deviceIndicators = deviceIndicators;
    }

    /**
     * Appends each indicator (a JSON object) to the "device_indicators" array of the indicators
     * JSON, which is created when there is none yet.
     */
    public void addDeviceIndicators(List<String> indicators) {
        if (indicators == null || indicators.isEmpty()) {
            return;
        }
        try {
            JSONObject json = deviceIndicators == null || deviceIndicators.isEmpty()
                    ? new JSONObject() : new JSONObject(deviceIndicators);
            JSONArray array = json.optJSONArray("device_indicators");
            if (array == null) {
                array = new JSONArray();
                json.put("device_indicators", array);
            }
            for (String indicator : indicators) {
                array.put(new JSONObject(indicator));
            }
            deviceIndicators = json.toString();
        } catch (JSONException e) {
            Logger.warn(LogCategory.APP_LIST, "Failed to add indicators", e);
        }
    }

    @Override
    public String toString() {
        return "AppInfo{packageName=" + packageName + ", name=" + name + ", version=" + version
                + ", appId=" + appId + ", apkLocation=" + apkLocation + "}";
    }
}
