/*
 * Base for scanners that turn per-app threat factor data into MalwareInfo records. Subclasses
 * supply processApp, buildEvent, createEvent and getAppNames. collectEvents drives processApp over
 * a batch, matching each entry to its AppInfo by hash and gathering the non-null results into a
 * list the caller owns. jsonToMap and buildRecord are shared helpers: one gives a flat string map
 * from a JSON object, the other a timestamped record skeleton.
 */
package app.core2;

import app.log.LogCategory;
import app.log.Logger;
import collect.AppInfo;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import collect.BasicThreatModel;
import collect.MalwareInfo;
import com.google.gson.JsonElement;
import threat.ThreatManager;
import threat2.DetectorInfo;
import malware.dao.PolicyMitigationDaoBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseScanner {
    protected final DeviceInfo deviceInfo;
    protected final PolicyMitigationDaoBase settings;
    protected final ThreatManager eventFactory;

    public BaseScanner(PolicyMitigationDaoBase settings, ThreatManager eventFactory, DeviceInfo deviceInfo) {
        this.settings = settings;
        this.eventFactory = eventFactory;
        this.deviceInfo = deviceInfo;
    }

    /**
     * Flattens one level only. A JSON string "x" becomes x and the number 5 becomes "5", while
     * nested objects, arrays and JSON null are kept as their JSON text. Gson throws if the element
     * is not an object.
     */
    protected Map<String, String> jsonToMap(JsonElement json) {
        Map<String,String> strMap = new HashMap<>();
        Set<Map.Entry<String, JsonElement>> entries = json.getAsJsonObject().entrySet();
        for(Map.Entry<String,JsonElement> entry : entries) {
            if (entry.getValue().isJsonPrimitive()) {
                strMap.put(entry.getKey(),entry.getValue().getAsString());
            } else {
                strMap.put(entry.getKey(),entry.getValue().toString());
            }
        }
        return strMap;
    }

    public abstract Set<String> getAppNames(Map<String, AppInfo> pkgMap);

    public abstract BasicThreatModel createEvent(DetectorInfo detectorInfo, String threatName, String threatMessage, boolean active);

    protected MalwareInfo buildRecord(AppInfo pkg) {
        MalwareInfo record = new MalwareInfo(pkg.getPackageName(), pkg.getName(), pkg.getAppId(), null, false);
        record.setAppId(pkg.getAppId());
        // Stamped with wall-clock milliseconds at build time, not at detection time.
        record.setTimestamp(System.currentTimeMillis());
        return record;
    }

    public abstract MalwareInfo processApp(AppInfo appInfo, AppThreatFactorsDetails data);

    public void collectEvents(List<AppThreatFactorsDetails> pkgsData, Map<String, AppInfo> pkgs,
                                   List<BasicThreatModel> collector, boolean fastDetection) {
        for (AppThreatFactorsDetails pkgData : pkgsData) {
            // pkgs must be keyed by the same hash that getHash returns; an entry with no match is
            // logged and skipped rather than failing the batch.
            AppInfo pkg = pkgs.get(pkgData.getHash());
            MalwareInfo ev;
            if (pkg != null) {
                ev = processApp(pkg, pkgData);
            } else {
                Logger.warn(LogCategory.POLICY, "App is not existing in the given map, for " + pkgData.getHash());
                ev = null;
            }
            if (ev != null) {
                ev.toString();
                // Each gathered record carries the fastDetection flag given for the whole batch;
                // records are appended, so collector keeps its earlier content.
                ev.setDetectedByFastAnalysis(fastDetection);
                collector.add(ev);
            }
        }

    }

    public abstract MalwareInfo buildEvent(AppInfo pkgInfo);
}
