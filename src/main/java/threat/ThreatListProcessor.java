/*
 * Reconciles a freshly scanned list of threats with the threats ThreatManager already holds, and
 * reports the differences through abstract callbacks. Both public entry points lock the instance
 * and call processThreats. processThreats first offers every scanned threat to ThreatManager. It
 * then loads the stored threats of the same category and sorts each one into removed, changed or
 * updated in place. Subclasses supply the callbacks and the group and attribute checks that decide
 * what counts as a change; onNewThreats runs before the comparison, onThreatsChanged after it, and
 * onThreatProcessed once for every scanned or replacing threat.
 */
package threat;

import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core2.DeviceInfo;
import app.core2.PackageHelper;
import app.log.LogCategory;
import app.log.Logger;
import collect.BasicThreatModel;
import collect.LocalFileThreatInfo;
import collect.MalwareInfo;
import config.ConfigStore;
import malware.dao.ThreatRecordDao;
import risk.ThreatCategory;
import util.collection.CollectionUtils;

abstract public class ThreatListProcessor {
    protected final ThreatManager threatManager;
    /**
     * Consulted only for property threats that were not detected on the server; for those,
     * existsByName on the threat id alone decides whether the threat is still present.
     */
    private final ThreatRecordDao policy;
    /**
     * Decides presence for every MalwareInfo threat that is not an APK: the threat's package must
     * still be installed.
     */
    private final PackageHelper installChecker;
    protected final DeviceInfo propertySource;
    protected final ConfigStore settings;

    public ThreatListProcessor(ThreatManager threatManager, ThreatRecordDao threatRecordDao, PackageHelper applicationStore, DeviceInfo propertyListSource, ConfigStore settings) {
        this.threatManager = threatManager;
        this.policy = threatRecordDao;
        this.installChecker = applicationStore;
        this.propertySource = propertyListSource;
        this.settings = settings;
    }

    abstract public void onNewThreats(ThreatCategory threatType, List<BasicThreatModel> newThreats);

    abstract public void onThreatsChanged(ThreatCategory threatType, List<BasicThreatModel> newThreats,
        List<Pair<BasicThreatModel, BasicThreatModel>> updatesThreats,
        List<BasicThreatModel> removeThreats);

    /**
     * Property results are always compared as a full scan. The caller's fullScan flag is passed on
     * as waitForDeliver, and propertyName is only written to the log.
     */
    synchronized public void onPropertiesResults(String propertyName, List<BasicThreatModel> threats, boolean fullScan) {

        Logger.debug(LogCategory.THREATS, "onPropertiesResults start: " + propertyName);
        processThreats(threats, ThreatCategory.PROPERTY, fullScan, true, null);
    }

    /**
     * Application results never wait for delivery; the caller's flag chooses between a full
     * comparison and a partial one.
     */
    public synchronized void onApplicationsResults(List<BasicThreatModel> treats, boolean fullScan) {
        Logger.debug(LogCategory.THREATS, "onApplicationsResults start, full scan: " + fullScan);
        processThreats(treats, ThreatCategory.APPLICATION, false, fullScan, null);
    }

    /**
     * Called for each threat processed
     * via processThreats
     * @param t
     */
    abstract public void onThreatProcessed(BasicThreatModel t);

    /**
     * Chooses which stored threats the scan is compared against. A partial scan loads only the
     * stored threats matching the scanned ones, so stored threats outside the scan can never be
     * removed by it. A full scan loads the whole category, or only one group when group is
     * non-null.
     */
    private List<BasicThreatModel> loadStoredThreats(ThreatCategory threatType, String group,
        Map<String, BasicThreatModel> threatMap, boolean fullScan, boolean waitForDeliver) {
        List<BasicThreatModel> oldThreats = new ArrayList<>();


        if (!fullScan) {
            // With a partial scan and an empty scan result, the list stays empty, so no removals
            // or updates can follow.
            if (threatMap.size() > 0) {
                // Application and APK threats are looked up by package name rather than threat id,
                // so every scanned threat of these categories must be a MalwareInfo or the cast
                // throws.
                if (threatType.equals(ThreatCategory.APPLICATION) || threatType.equals(ThreatCategory.APK)) {
                    Set<String> threatIds = new HashSet<>();
                    for (BasicThreatModel threat : threatMap.values()) {
                        threatIds.add(((MalwareInfo) threat).getPackageName());
                    }
                    oldThreats = threatManager.getThreatsByNames(threatType, threatIds);
                } else {
                    oldThreats = threatManager.getThreatsByNamesFiltered(threatType, threatMap.keySet(), waitForDeliver);
                }
            }
        } else {
            if (group == null) {
                oldThreats = threatManager.getThreatsOfType(threatType, waitForDeliver);
            } else {
                oldThreats = threatManager.getThreatsByGroup(group);
            }
        }

        return oldThreats;
    }

    /**
    * This function extracts the differences between two lists of detected threats
    *
    */
    protected void processThreats(List<BasicThreatModel> newThreatList, ThreatCategory threatType,
        boolean waitForDeliver, boolean fullScan, String group) {
        // Each of the three lists becomes one argument of onThreatsChanged.
        List<BasicThreatModel> threatsToSend = new ArrayList<>();
        List<Pair<BasicThreatModel, BasicThreatModel>> threatsToUpdate = new ArrayList<>();
        List<BasicThreatModel> removedThreats = new ArrayList<>();

        // Keyed by threat id. If the scan holds two threats with the same id, the later one wins
        // here, although both still pass through onThreatProcessed and addThreat.
        Map<String, BasicThreatModel> newTreatMap = new HashMap<>();


        Logger.debug(LogCategory.THREATS, String.format("start processing threats [%s], "
                        + "size: [%s], full scan: [%s], from server: [%s]",
                threatType, newThreatList.size(), fullScan, waitForDeliver));

        if (CollectionUtils.isNotEmpty(newThreatList)) {
            for (BasicThreatModel threat : newThreatList) {
                newTreatMap.put(threat.getThreatId(), threat);
                onThreatProcessed(threat);

                // Only threats for which addThreat returns true are collected and reported as new.
                if (threatManager.addThreat(threat)) {
                    threatsToSend.add(threat);
                    Logger.warn(LogCategory.THREATS, "found new threat: " + threat.describe());
                }
            }
            // Called only when the scan is non-empty, and it may receive an empty list if
            // addThreat accepted nothing.
            onNewThreats(threatType, threatsToSend);
        }

        List<BasicThreatModel> storedThreats = loadStoredThreats(threatType, group, newTreatMap, fullScan, waitForDeliver);

        Logger.debug(LogCategory.THREATS, "Comparing threats (" + threatType
            + ") new list [" + newThreatList.size()
            + "] to old list [" + storedThreats.size() + "]");


        // Example: a full scan of [A, B] against stored [A, C] looks up A and C here. C has no
        // scanned match, so it is removed unless it is a property threat that the DAO still knows.
        // A is checked for changes. B was already handled in the loop above and is not visited
        // again.
        for (BasicThreatModel storedThreat : storedThreats) {

            BasicThreatModel newThreat = newTreatMap.get(storedThreat.getThreatId());

            // removeThreatAndCount runs before the stored threat joins the removed list, so the
            // removed-app counter is updated even if no callback follows.
            if (!isThreatStillPresent(storedThreat, newThreat)) {
                threatManager.removeThreatAndCount(storedThreat.getThreatId());

                removedThreats.add(storedThreat);
                Logger.debug(LogCategory.THREATS,
                    "Threat not exist anymore: " + storedThreat.getThreatId());
            } else if (newThreat != null) {
                // A changed threat replaces the stored one and is reported as an old/new pair, but
                // only when addThreat accepts the new threat.
                if (isThreatChanged(storedThreat, newThreat)) {
                    String threatId = storedThreat.getThreatId();
                    Logger.debug(LogCategory.THREATS, "Threat is changed, removing old: " + threatId);
                    // remove old threat details
                    threatManager.removeThreatAndCount(threatId);
                    onThreatProcessed(newThreat);
                    if (threatManager.addThreat(newThreat)) {
                        threatsToUpdate.add(new Pair<>(storedThreat, newThreat));
                    }
                } else if (isRiskLevelChanged(storedThreat, newThreat)) {
                    // keep the previous active state across the update
                    newThreat.setActive(storedThreat.isActive());
                    threatManager.updateThreat(newThreat);
                }
            }
        }

        // Subclasses are notified only when at least one of the three lists is non-empty.
        if (threatsToSend.size() > 0 || threatsToUpdate.size() > 0 || removedThreats.size() > 0) {
            Logger.debug(LogCategory.THREATS,
                String.format(
                    "threat list changed new: [%s], updated: [%s], removed: [%s]",
                    threatsToSend.size(), threatsToUpdate.size(), removedThreats.size()));

            onThreatsChanged(threatType, threatsToSend, threatsToUpdate, removedThreats);

        } else {
            Logger.debug(LogCategory.THREATS, "no changes in threat list");
        }
    }

    /*
     * newThreat == null means that the stored threat is missing from the new list
     */
    private boolean isThreatStillPresent(BasicThreatModel existingThreat,
        BasicThreatModel newThreat) {
        // The checks run in order, so any MalwareInfo takes the first branch whatever its
        // category. APK threats also need their file on disk, and all other MalwareInfo threats
        // need their package installed.
        boolean isTPresent = false;

        if (existingThreat instanceof MalwareInfo) {
            MalwareInfo malwareInfo = (MalwareInfo) existingThreat;

            if (existingThreat.getThreatType() == ThreatCategory.APK) {
                isTPresent = newThreat != null && fileExists(malwareInfo.path);
            } else {
                isTPresent = newThreat != null && installChecker.isInstalled(malwareInfo.getPackageName());
            }

            existingThreat.isPendingUserApproval();
            existingThreat.getThreatId();
        } else if (existingThreat.getThreatType().equals(ThreatCategory.PROPERTY) && !existingThreat.isDetectedOnServer()) { // detected by property scanner
            // newThreat is ignored here, so a server-independent property threat stays present as
            // long as the DAO knows its id.
            isTPresent = policy.existsByName(existingThreat.getThreatId());
        } else if (existingThreat.getThreatType().equals(ThreatCategory.LOCAL_FILE)) {
            LocalFileThreatInfo localFile = (LocalFileThreatInfo) existingThreat;
            isTPresent = newThreat != null && fileExists(localFile.getPath());
        } else {
            isTPresent = newThreat != null;
        }

        return isTPresent;
    }

    private boolean fileExists(String path) {
        return new File(path).exists();
    }

    /*
     * Checks whether the risk level or other attributes of a stored threat have changed.
     */
    private boolean isRiskLevelChanged(BasicThreatModel storedThreat, BasicThreatModel newThreat) {

        // The subclass attribute check runs only when the two risk levels compare equal.
        if (storedThreat.getRiskLevel() != newThreat.getRiskLevel()) {
            Logger.debug(LogCategory.THREATS, String.format("Risk Level has changed from %s to %s",
                storedThreat.getRiskLevel(), newThreat.getRiskLevel()));

            return true;
        }

        return hasAttributesChanged(storedThreat, newThreat);
    }

    /**
     * Returns true at the first difference found, checking in this order: threat factors, the
     * server-detection flag, the fast-analysis flag for application and APK threats, then the
     * subclass group check. Mismatched ids or types throw inside the try block, are logged and
     * yield false, and so does any other exception.
     */
    private boolean isThreatChanged(BasicThreatModel storedThreat, BasicThreatModel newThreat) {

        try {

            String threatId = newThreat.getThreatId();
            ThreatCategory threatType = newThreat.getThreatType();

            if (!storedThreat.getThreatId().equals(threatId)) {
                throw new IllegalArgumentException(String.format("different ids [%s] [%s]", storedThreat.getThreatId(),
                    threatId));
            }

            if (!storedThreat.getThreatType().equals(threatType)) {
                throw new IllegalArgumentException(
                    String.format("different types [%s] [%s]", storedThreat.getThreatType(), threatType));
            }

            if (!listsEqual(storedThreat.getThreatFactors(), newThreat.getThreatFactors())) {
                Logger.debug(LogCategory.THREATS, "threat change, threat factors, " + threatId);
                return true;
            } else if (storedThreat.isDetectedOnServer() != newThreat.isDetectedOnServer()) {
                Logger.warn(LogCategory.THREATS, "threat change, isDetectedOnServer, " + threatId);
                return true;
            } else if (ThreatCategory.APPLICATION.equals(threatType) || ThreatCategory.APK.equals(threatType)) {
                MalwareInfo oldMalwareInfo = (MalwareInfo) storedThreat;
                MalwareInfo newMalwareInfo = (MalwareInfo) newThreat;
                if (oldMalwareInfo.isDetectedByFastAnalysis()
                        != newMalwareInfo.isDetectedByFastAnalysis()) {
                    Logger.debug(LogCategory.THREATS, "threat change, isDetectedByFastAnalysis, " + threatId);
                    return true;
                }
            }

            return hasGroupsChanged(storedThreat, newThreat);

        } catch (Exception e) {
            Logger.info(LogCategory.THREATS, "Error in threat comparison", e);
        }

        return false;
    }

    abstract public boolean hasGroupsChanged(BasicThreatModel oldThreatModel, BasicThreatModel newThreatModel);

    abstract public boolean hasAttributesChanged(BasicThreatModel oldThreatModel, BasicThreatModel newThreatModel);

    protected <T> boolean listsEqual(List<T> l1, List<T> l2) {
        // Two null lists count as equal and a single null as unequal; otherwise the comparison is
        // left to CollectionUtils.hasSameElements.
        if (l1 == null && l2 == null) return true;
        else if (l1 == null || l2 == null) return false;
        else return CollectionUtils.hasSameElements(l1, l2);
    }
}
