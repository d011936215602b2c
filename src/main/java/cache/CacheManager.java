package cache;

import app.log.Logger;
import app.threat.AppThreatFactorsModel;
import malware.dao.AppThreatFactorsDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The in-memory copy of the threat factors stored per app (keyed by app id), loaded from the
 * database.
 */
public class CacheManager {
    private final AppThreatFactorsDao threatFactorsDao;
    private final Map<String, AppThreatFactorsModel> cache = new HashMap<>();

    public CacheManager(AppThreatFactorsDao threatFactorsDao) {
        this.threatFactorsDao = threatFactorsDao;
    }

    /**
     * Empties the in-memory copy only; the stored rows stay.
     */
    public synchronized void clear() {
        cache.clear();
    }

    public synchronized void load() {
        List<AppThreatFactorsModel> stored = threatFactorsDao.getAll();
        for (AppThreatFactorsModel model : stored) {
            cache.put(model.appId, model);
        }
        Logger.debug("threat factors cache loaded: " + cache.size() + " apps");
    }
}
