package cache;

import app.log.Logger;
import app.threat.AppThreatFactorsModel;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;
import config.ConfigStore;
import malware.dao.AppThreatFactorsDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * The threat factors stored per app (app_threat_factors, keyed by app id), with an in-memory copy:
 * the server's answers (getCache) and the on-device analyses (getOfflineCache, state "ODD").
 * A server answer stays valid for APP_TF_CACHE_TTL_MIN minutes.
 */
public class CacheManager {
    private static final String STATE_ODD = "ODD";

    private final AppThreatFactorsDao threatFactorsDao;
    private final ConfigStore configStore;
    private final Map<String, AppThreatFactorsModel> cache = new HashMap<>();
    private final Map<String, AppThreatFactorsModel> offlineCache = new HashMap<>();

    public CacheManager(AppThreatFactorsDao threatFactorsDao, ConfigStore configStore) {
        this.threatFactorsDao = threatFactorsDao;
        this.configStore = configStore;
    }

    /**
     * Empties the in-memory copy only; the stored rows stay.
     */
    public synchronized void clear() {
        cache.clear();
        offlineCache.clear();
    }

    public synchronized void load() {
        List<AppThreatFactorsModel> stored = threatFactorsDao.getAll();
        for (AppThreatFactorsModel model : stored) {
            (STATE_ODD.equals(model.state) ? offlineCache : cache).put(model.appId, model);
        }
        Logger.debug("threat factors cache loaded: " + cache.size() + " apps, " + offlineCache.size() + " analysed on device");
    }

    /**
     * New YARA rules change the on-device verdicts, so the cached ones are dropped.
     */
    public synchronized void onYaraFilesUpdated() {
        Logger.debug("YARA rules updated: on-device threat factors dropped");
        for (String appId : offlineCache.keySet()) {
            threatFactorsDao.deleteByAppId(appId);
        }
        offlineCache.clear();
    }

    public synchronized Map<String, AppThreatFactorsModel> getCache() {
        return new HashMap<>(cache);
    }

    public synchronized Map<String, AppThreatFactorsModel> getOfflineCache() {
        return new HashMap<>(offlineCache);
    }

    public AppThreatFactorsDetails toThreatFactorsDetails(AppThreatFactorsModel model) {
        AppThreatFactorsDetails details = new AppThreatFactorsDetails(model.appId);
        details.setState(model.state);
        List<String> factors = model.threatFactors == null ? new ArrayList<>() : model.threatFactors;
        details.setThreatFactors(factors.toArray(new String[0]));
        return details;
    }

    /**
     * A server answer for the app (sync of the app list, or one app's fast analysis).
     */
    public void saveSyncResult(AppThreatFactorsDetails details, String packageName, long timestamp, boolean fromAppList) {
        long ttl = TimeUnit.MINUTES.toMillis(configStore.readInt(ConfigStore.IntKey.APP_TF_CACHE_TTL_MIN));
        save(cache, details, packageName, timestamp, timestamp + ttl, details.getState());
    }

    /**
     * An on-device analysis of the app's package.
     */
    public void saveAnalysis(AppThreatFactorsDetails details, String packageName) {
        long now = System.currentTimeMillis();
        save(offlineCache, details, packageName, now, Long.MAX_VALUE, STATE_ODD);
    }

    /**
     * After a full scan of the installed apps, drops what is kept for apps not among them.
     */
    public synchronized void invalidate(Set<String> installedAppIds) {
        for (Map<String, AppThreatFactorsModel> map : Arrays.asList(cache, offlineCache)) {
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String appId = it.next();
                if (!installedAppIds.contains(appId)) {
                    threatFactorsDao.deleteByAppId(appId);
                    it.remove();
                }
            }
        }
    }

    private synchronized void save(Map<String, AppThreatFactorsModel> target, AppThreatFactorsDetails details, String packageName,
                                   long lastUpdate, long validUntil, String state) {
        String[] factors = details.getThreatFactors();
        AppThreatFactorsModel model = new AppThreatFactorsModel(null, details.getHash(), packageName,
                factors == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(factors)), lastUpdate, validUntil, state);
        threatFactorsDao.deleteByAppId(model.appId);
        threatFactorsDao.insert(model);
        cache.remove(model.appId);
        offlineCache.remove(model.appId);
        target.put(model.appId, model);
    }
}
