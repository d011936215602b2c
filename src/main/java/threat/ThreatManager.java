/*
 * Wraps an event repository of threat records. It adds package and file checks for picking out
 * active threats, and a config counter of removed applications. Queries delegate to the repository
 * and use the category's enum name as the type key. Several mutating helpers log and swallow any
 * exception instead of passing it on.
 */
package threat;

import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core2.DeviceInfo;
import app.core2.EventRepository2;
import app.log.Logger;
import app.typeutil.StringUtils;
import collect.BasicThreatModel;
import collect.MalwareInfo;
import config.ConfigStore;
import config.ConfigStore.IntKey;
import risk.ThreatCategory;
import util.collection.CollectionUtils;

public class ThreatManager {

    private final Object lock = new Object();

    private final ConfigStore propertyStore;
    private final DeviceInfo listSource;
    private final EventRepository2 threatStore;
    private final PackageManager packageManager;
    private final Set<Object> trackedThreats = new HashSet<>();


    public ThreatManager(ConfigStore propertyStore, DeviceInfo listSource, EventRepository2 threatStore, PackageManager packageManager){
        this.propertyStore = propertyStore;
        this.listSource = listSource;
        this.threatStore = threatStore;
        this.packageManager = packageManager;
    }

    /**
     * Every threat counts as present when heuristic is false or the threat is not a MalwareInfo.
     * An application threat is present when PackageManager resolves its package name. Other
     * malware needs its file to exist, and a null path counts as present.
     */
    private boolean isInstalledOrPresent(boolean heuristic, BasicThreatModel threat) {
        boolean ok = true;
        if (heuristic && threat instanceof MalwareInfo) {
            MalwareInfo malware = (MalwareInfo) threat;
            if (malware.getThreatType() == ThreatCategory.APPLICATION) {
                try {
                    packageManager.getApplicationInfo(malware.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // the application is no longer installed
                    malware.toString();
                    ok = false;
                }
            } else if (malware.path != null) {
                ok = new File(malware.path).exists();
            }
        }
        return ok;
    }

    /**
     * Example: with heuristic true, an active, non-removed application threat whose package has
     * been uninstalled is left out; with heuristic false the same threat is included.
     */
    public ArrayList<BasicThreatModel> getActiveThreats(boolean heuristic) {
        ArrayList<BasicThreatModel> activeThreats = new ArrayList<>();
        List<BasicThreatModel> knownThreats = getAllThreats();


        for (BasicThreatModel threat : knownThreats) {
            if (isInstalledOrPresent(heuristic, threat) && threat.isActive() && !threat.isRemoved())
                activeThreats.add(threat);
        }

        return activeThreats;
    }

    public synchronized List<BasicThreatModel> getAllThreats() {
        return threatStore.getAllEvents();
    }

    public List<BasicThreatModel> getThreatsByNames(ThreatCategory type, Collection<String> values) {
        return threatStore.filterEvents(type.name(), values);
    }

    public synchronized List<BasicThreatModel> getThreatsByNamesFiltered(ThreatCategory type, Collection<String> names, boolean fullScan) {
        return threatStore.queryEvents(type.name(), names, fullScan);
    }

    public synchronized List<BasicThreatModel> getThreatsOfType(ThreatCategory type, boolean fullScan) {
        return threatStore.getEvents(type.name(), fullScan);
    }

    public synchronized List<BasicThreatModel> getThreatsByGroup(String groupName) {
        return threatStore.getEventsFor(groupName);
    }

    public synchronized void removeThreatsOfType(ThreatCategory type) {
        try {
            threatStore.clearType(type.name());
        } catch (Exception e) {
            Logger.info("Could not remove malware", e);
        }
    }

    /**
     * Collects the ids and skips the repository call entirely when the given list is empty.
     */
    public void removeThreats(ArrayList<BasicThreatModel> threats) {
        List<String> threatIds = new ArrayList<>();
        for (BasicThreatModel threat : threats) {
            threatIds.add(threat.getThreatId());
        }
        if (CollectionUtils.isNotEmpty(threatIds)) {
            threatStore.removeIds(threatIds);
        }
    }

    /**
     * @param threatInfo Detected threat
     * @return true if the threat was newly added
     */
    public synchronized boolean addThreat(BasicThreatModel threatInfo) {

        try {
            // Returns the repository's contains result for this threat, and false if anything
            // throws; processThreats treats true as a newly found threat.
            boolean result = threatStore.contains(threatInfo);
            String threatId = threatInfo.getThreatId();
            if (result) {
                Logger.debug("New threat added: " + threatId);
            } else {
                Logger.debug("Threat already exists, skipping adding " + threatId);
            }
            return result;
        } catch (Exception e) {
            Logger.info("Could not add malware to malware list", e);
            return false;
        }
    }

    public synchronized BasicThreatModel getThreatById(String threatId) {
        BasicThreatModel ti = threatStore.getEvent(threatId);
        return ti;
    }

    /**
     * Merges the rooted and MITM names into one list and stores it under the PROPERTY key;
     * failures are logged and swallowed.
     */
    public void removeAllPropertyThreats() {
        try {
            List<String> names = listSource.getRootedThreatNames();
            names.addAll(listSource.getMitmThreatNames());
            threatStore.putValues(ThreatCategory.PROPERTY.name(), names);
        } catch (Exception e) {
            Logger.info("Could not remove malware", e);
        }
    }

    public synchronized boolean updateThreat(BasicThreatModel _updateThreat) {
        boolean updated = false;
        try {

            // The result is whatever threatStore.delete reports; it is false when the call throws.
            updated = threatStore.delete(_updateThreat);
            if (updated) {
                Logger.debug("Updating malware: " + _updateThreat.getThreatId());
                _updateThreat.toString();
            } else {
                Logger.warn("Couldn't update malware: " + _updateThreat.getThreatId());
            }
        } catch (Exception e) {
            updated = false;
            Logger.info("Failed to updateDetectedMalware "+ e);
        }
        return updated;
    }

    /**
     * Stores only the MITM names under the PROPERTY key, while clearPropertyThreatEntries stores
     * only the rooted names.
     */
    public void removeCustomPropertyThreats() {
        try {
            List<String> customThreats = listSource.getMitmThreatNames();
            threatStore.storeStrings(ThreatCategory.PROPERTY.name(), customThreats);
        } catch (Exception e) {
            Logger.info("Could not remove malware", e);
        }
    }

    public synchronized boolean hasThreat(String name) {
        // The name is used as the event id, so this reports whether the repository holds an event
        // under it.
        BasicThreatModel threat = threatStore.getEvent(name);
        return (threat != null);
    }

    public void clearPropertyThreatEntries() {
        try {
            List<String> currentList = listSource.getRootedThreatNames();
            threatStore.storeStrings(ThreatCategory.PROPERTY.name(), currentList);
        } catch (Exception e) {
            Logger.info("Could not remove malware", e);
        }
    }

    /**
     * Looks up the stored category for the id. Only when that category equals APPLICATION's name
     * is MALWARE_APPS_REMOVED_COUNT read, incremented by one and written back. A null or empty
     * category leaves the counter unchanged, and failures are logged and swallowed.
     */
    public synchronized void removeThreatAndCount(String threatId) {
        try {
            String threatCategory = threatStore.getStoredValue(threatId);

            if (StringUtils.isNotEmpty(threatCategory)) {
                if (ThreatCategory.APPLICATION.name().equals(threatCategory)) {
                    propertyStore.writeInt(IntKey.MALWARE_APPS_REMOVED_COUNT, propertyStore.readInt(IntKey.MALWARE_APPS_REMOVED_COUNT) + 1);
                }
            }
        } catch (Exception e) {
            Logger.info("Could not remove malware", e);
        }
    }
}
