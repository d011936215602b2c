/*
 * Runs one root-detection pass on the device and reports it as a list of check results.
 * runDetection loads the stored cause record and applies any one-time or configuration-driven
 * resets. It then records the unofficial ROM check and, when detection is enabled, fills a
 * ScanState through the supplied checker. That state is folded into a persisted root status by
 * resolveRootState, and the result entries are appended with a JSON detail string. Between passes,
 * the ConfigStore holds detection flags, the serialized cause record, the mount-info baseline and
 * one-shot reset markers, while the RootChecker holds the current RootStatus.
 */
package app.rootdetection;

import android.util.Pair;

import app.core2.Preconditions;
import app.event.EventSource;
import app.log.Logger;
import app.network.RootStatus;
import app.threat.DetectionsModel.DetectionsAndroid.RootDetections;
import app.threat.RootCheckResult;
import app.typeutil.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.gallarix.common.config.MountInfoChecker;
import com.gallarix.common.config.ScanState;
import com.gallarix.detection.RootIndicator;
import com.gallarix.check.CheckResult;
import com.gallarix.serialization.JsonHelper;

import config.ConfigStore;
import config.ConfigStore.BooleanKey;
import config.ConfigStore.IntKey;
import config.ConfigStore.StringKey;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import util.collection.CollectionUtils;

public class RootDetector {
    private final JsonHelper listParser;
    /**
     * Matches a mountinfo line where a read-write mount is backed by an ext4 loop block device
     * (loop0 to loop9) with the listed options; hasMountMatch uses it to flag an added partition.
     */
    private final Pattern mountPattern;
    private final ConfigStore settings;
    private final EventSource deviceInfo;
    /**
     * Holds the current RootStatus; every status transition in this class goes through its
     * getState and setState.
     */
    private final RootChecker stateStore;

    public RootDetector(ConfigStore settings, EventSource deviceInfo, RootChecker stateStore, JsonHelper listParser) {
        this.settings = settings;
        this.deviceInfo = deviceInfo;
        this.stateStore = stateStore;
        this.listParser = listParser;
        this.mountPattern = Pattern.compile("/[a-zA-Z]+ rw,(no|rel)atime.*?- ext4 /dev/block/loop[0-9] rw,seclabel,data=ordered");
    }

    // Updates the stored root state and returns the (ROOTED, RootedNonCommunity) flags to report.
    private Pair<Boolean, Boolean> resolveRootState(RootCheckResult rootCauseUpdater, ScanState state, boolean mountMatch) {
        // The previous status drives the transition: RootedNonCommunity never leaves that state
        // here, RootedCommunity can only drop to RootedNonCommunity, and any other status is
        // re-derived from this scan. The pair returned is (true, false) for RootedCommunity,
        // (false, true) for RootedNonCommunity and (false, false) for Normal.
        RootStatus currentStatus = this.stateStore.getState();
        boolean rooted = true;
        boolean realyRooted = false;
        if (RootStatus.RootedNonCommunity.equals(currentStatus)) {
            Logger.debug("current state is rooted non community it will always remain RootedNonCommunity");
            currentStatus = RootStatus.RootedNonCommunity;
            rooted = false;
            realyRooted = true;
        } else if (RootStatus.RootedCommunity.equals(currentStatus)) {
            if (state.isSuFileFound()) {
                Logger.debug("su file exists, state remains RootedCommunity");
                currentStatus = RootStatus.RootedCommunity;
            } else {
                Logger.debug("su file is missing, state becomes RootedNonCommunity");
                currentStatus = RootStatus.RootedNonCommunity;
                rooted = false;
                realyRooted = true;
            }
        } else if (state.isSuFileFound()) {
            Logger.debug("su file found, state becomes RootedCommunity");
            currentStatus = RootStatus.RootedCommunity;
            rootCauseUpdater.setSuFileCause(true);
        } else if (state.hasRootIndicators() || mountMatch) {
            Logger.debug("su file is missing, state becomes RootedNonCommunity");
            currentStatus = RootStatus.RootedNonCommunity;
            rooted = false;
            realyRooted = true;
            rootCauseUpdater.setDmVerityCause(state.isDmVerityChanged());
            rootCauseUpdater.setPartitionCause(state.isPartitionWritable());
            rootCauseUpdater.setUnixSocketCause(state.isUnixSocketOpened());
            rootCauseUpdater.setSystemPropertyCause(state.hasSystemRootProperties());
            rootCauseUpdater.setMountCause(mountMatch);
            rootCauseUpdater.setMagiskCause(state.isMagiskHideDetected());
        } else {
            Logger.debug("state is Normal");
            currentStatus = RootStatus.Normal;
            rooted = false;
        }
        // The status is written back on every path, including the unchanged ones, before the flags
        // are returned.
        this.stateStore.setState(currentStatus);
        return Pair.create(rooted, realyRooted);
    }

    /**
     * Removes every ROOTED entry whose value is "true" (in runDetection, the one added by the su
     * check) and marks the state rooted. If several match, the last one's extra wins; an empty
     * string means none matched. Removing it keeps that entry from sitting beside the ROOTED entry
     * that addResultEntries adds.
     */
    private String extractRootedDetail(List<CheckResult> results, ScanState state) {
        String rootedDm = "";
        for (Iterator<CheckResult> it = results.iterator(); it.hasNext(); ) {
            CheckResult result = it.next();
            if (result.getName().equals(RootIndicator.ROOTED.name()) && result.getValue().equals("true")) {
                rootedDm = result.getExtra();
                state.setRooted(true);
                // Removal goes through the iterator so the list can change during the loop without
                // a ConcurrentModificationException.
                it.remove();
            }
        }
        return rootedDm;
    }

    /**
     * Builds the JSON detail attached to the ROOTED and RootedNonCommunity entries. "rootedTypes"
     * has one tag per fired indicator and always ends with exactly one of suFileFound or
     * suFileNotFound. For example, a mount match with no su file gives
     * ["rootedMountChange","suFileNotFound"]. Boolean indicator properties follow; output text is
     * included only when its indicator fired and the text is non-blank.
     */
    private String buildExtraJson(boolean mountMatch, ScanState state, String rootedDm) {
        JsonObject json = new JsonObject();
        JsonArray rootedTypesArray = new JsonArray();
        if (mountMatch) {
            rootedTypesArray.add(new JsonPrimitive("rootedMountChange"));
        }
        if (state.isDmVerityChanged()) {
            rootedTypesArray.add(new JsonPrimitive("rootedDMVerify"));
        }
        if (state.isPartitionWritable()) {
            rootedTypesArray.add(new JsonPrimitive("rootedRWSystem"));
        }
        if (state.isUnixSocketOpened()) {
            rootedTypesArray.add(new JsonPrimitive("rootedSocket"));
        }
        if (state.isSuFileFound()) {
            rootedTypesArray.add(new JsonPrimitive("suFileFound"));
        } else {
            rootedTypesArray.add(new JsonPrimitive("suFileNotFound"));
        }
        json.add("rootedTypes", rootedTypesArray);
        json.addProperty(RootIndicator.SUFileFound.name(), state.isSuFileFound());
        if (state.isSuFileFound()) {
            if (StringUtils.hasText(rootedDm)) {
                json.addProperty("suFile", rootedDm);
            }
            if (StringUtils.hasText(state.suFileDetection)) {
                json.addProperty("suFileDetection", state.suFileDetection);
            }
            if (StringUtils.hasText(state.suFileOutput)) {
                json.addProperty("suFileOutput", state.suFileOutput);
            }
        } else {
            // Reads the stored SU_FILE_FOUND flag, which persistDetection has not yet overwritten
            // for this pass, so true here means su was found on an earlier pass but not on this
            // one.
            json.addProperty("suFileRemoved", this.settings.getBoolean(BooleanKey.SU_FILE_FOUND));
        }
        boolean partitionWritable = state.isPartitionWritable();
        json.addProperty(RootIndicator.PartitionWritable.name(), partitionWritable);
        if (partitionWritable && StringUtils.hasText(state.rwPermissionOutput)) {
            json.addProperty("rwPermissionOutput", state.rwPermissionOutput);
        }
        json.addProperty(RootIndicator.DMVerityChanged.name(), state.isDmVerityChanged());
        json.addProperty(RootIndicator.SUPartitionAdded.name(), mountMatch);
        json.addProperty(RootIndicator.UnixSocketOpened.name(), state.isUnixSocketOpened());
        json.addProperty(RootIndicator.MagiskHideDetected.name(), state.isMagiskHideDetected());
        boolean systemRoot = state.hasSystemRootProperties();
        json.addProperty(RootIndicator.SystemRootProperties.name(), systemRoot);
        if (systemRoot) {
            if (StringUtils.hasText(state.systemPropertyDetection)) {
                json.addProperty("systemPropertyDetection", state.systemPropertyDetection);
            }
            if (StringUtils.hasText(state.systemPropertyOutput)) {
                json.addProperty("systemPropertyOutput", state.systemPropertyOutput);
            }
        }
        json.addProperty(RootIndicator.MagiskHideDetected.name(), state.isMagiskHideDetected());
        String magiskHideDescription = state.getMagiskHideDescription();
        if (StringUtils.hasText(magiskHideDescription)) {
            json.addProperty("magiskHideDescription", magiskHideDescription);
        }
        return json.toString();
    }

    /**
     * Saves this scan's indicator flags and the cause record so the next pass and the reset logic
     * see them. It must run after addResultEntries, because buildExtraJson reads the previous
     * SU_FILE_FOUND value.
     */
    private void persistDetection(ScanState state, boolean mountMatch, RootCheckResult rootCauseUpdater) {
        this.settings.setDmVerityChanged(state.isDmVerityChanged());
        this.settings.setBoolean(BooleanKey.DM_VERITY_ON, state.isDmVerityOn());
        this.settings.setPartitionWritable(state.isPartitionWritable());
        this.settings.setBoolean(BooleanKey.ROOT_MOUNTED_CHANGED, mountMatch);
        this.settings.setUnixSocketOpened(state.isUnixSocketOpened());
        this.settings.setSystemRootProperties(state.hasSystemRootProperties());
        this.settings.setBoolean(BooleanKey.SU_FILE_FOUND, state.isSuFileFound());
        storeRootCause(rootCauseUpdater);
        this.settings.setMagiskHideDetected(state.isMagiskHideDetected());
    }

    /**
     * Appends thirteen entries in a fixed order; ROOTED and RootedNonCommunity share one JSON
     * string built once. Both pair members must be non-null, or Preconditions throws before
     * anything is added.
     */
    private void addResultEntries(List<CheckResult> resultHolder, Pair<Boolean, Boolean> rootedState, ScanState state, String rootedDm, boolean mountMatch, String mountInfo) {
        boolean rooted = Preconditions.checkNotNull(rootedState.first, "first").booleanValue();
        boolean realyRooted = Preconditions.checkNotNull(rootedState.second, "second").booleanValue();
        String json = buildExtraJson(mountMatch, state, rootedDm);
        Logger.debug("Extra data contains: " + json);
        resultHolder.add(new CheckResult(RootIndicator.ROOTED.name(), rooted, json));
        resultHolder.add(new CheckResult(RootIndicator.RootedNonCommunity.name(), realyRooted, json));
        resultHolder.add(new CheckResult(RootIndicator.SUFileFound.name(), state.isSuFileFound(), rootedDm));
        resultHolder.add(new CheckResult(RootIndicator.PartitionWritable.name(), state.isPartitionWritable(), null));
        resultHolder.add(new CheckResult(RootIndicator.SUPartitionAdded.name(), mountMatch, null));
        resultHolder.add(new CheckResult(RootIndicator.DMVerityChanged.name(), state.isDmVerityChanged(), null));
        // DMVerityDisabled reports the inverse of the dm-verity-on flag.
        resultHolder.add(new CheckResult(RootIndicator.DMVerityDisabled.name(), !state.isDmVerityOn(), rootedDm));
        resultHolder.add(new CheckResult(RootIndicator.UnixSocketOpened.name(), state.isUnixSocketOpened(), null));
        resultHolder.add(new CheckResult(RootIndicator.SystemRootProperties.name(), state.hasSystemRootProperties(), null));
        resultHolder.add(new CheckResult(RootIndicator.MountInfo.name(), mountInfo, null));
        resultHolder.add(new CheckResult(RootIndicator.MagiskInstalled.name(), state.magiskInstalled, null));
        resultHolder.add(new CheckResult(RootIndicator.Ports.name(), state.ports, null));
        resultHolder.add(new CheckResult(RootIndicator.MagiskHideDetected.name(), state.isMagiskHideDetected(), null));
    }

    /**
     * Order matters: the dm-verity device reset and the device-list reset run first, then the
     * configuration check. That check only acts while the stored status is not Normal, so a reset
     * earlier in this call turns it into a no-op.
     */
    private void runStateChecks(RootDetections conf, RootCheckResult rootCause) {
        checkDmVerityReset();
        checkRootStateReset(rootCause);
        resetIfConfigChanged(conf, rootCause);
    }

    /**
     * A baseline exists once getMountInfo has stored a "mount_info" value; after that the
     * mountinfo line is not read again.
     */
    private boolean hasMountInfoBaseline() {
        return this.settings.contains("mount_info");
    }

    /**
     * Always appends exactly one AndroidUnofficialRom entry. It is false when the feature flag is
     * off, "false" when both configured lists are empty or nothing matched, and "true" with the
     * checker's detail when the checker returns non-blank text. A checker exception is logged and
     * counts as no match, because detectionData stays null.
     */
    private void checkUnofficialRom(List<CheckResult> checks, MountInfoChecker checker) {
        String detectionData = null;
        String pass;
        if (this.settings.getBoolean(BooleanKey.UNOFFICIAL_ROM_DETECTION_ENABLED)) {
            List<String> romsList = this.listParser.parseStringList(this.settings.getString(StringKey.UNOFFICIAL_ROMS_LIST));
            List<String> romsPackagesList = this.listParser.parseStringList(this.settings.getString(StringKey.UNOFFICIAL_ROM_PACKAGE_LIST));
            if (romsList.isEmpty() && romsPackagesList.isEmpty()) {
                pass = "false";
                Logger.warn("unofficialRomCheck: there are no roms to check");
            } else {
                try {
                    detectionData = checker.findUnofficialRom(romsList, romsPackagesList);
                } catch (Exception e) {
                    Logger.info("unofficialRomCheck: failed to run UnofficialRomCheck", e);
                }
                if (StringUtils.hasText(detectionData)) {
                    Logger.debug("unofficialRomCheck: Found Unofficial Rom");
                    pass = "true";
                } else {
                    pass = "false";
                }
            }
        } else {
            Logger.debug("unofficialRomCheck id flag OFF");
            checks.add(new CheckResult(RootIndicator.AndroidUnofficialRom.name(), false, null));
            return;
        }
        checks.add(new CheckResult(RootIndicator.AndroidUnofficialRom.name(), pass, detectionData));
    }

    /**
     * Full reset: every flag group is cleared along with the status and the causes.
     */
    void resetState(RootCheckResult rootCause) {
        resetSelected(rootCause, true, true, true, true, true, true, true);
    }

    /**
     * Whatever flags are selected, the status always becomes Normal and the whole cause record is
     * cleared and stored, so even a partial reset drops the rooted state. The booleans only choose
     * which stored indicator flags are cleared as well.
     */
    void resetSelected(RootCheckResult rootCause, boolean resetSuFile, boolean resetDmVerity, boolean resetPartition, boolean resetUnixSocket, boolean resetSystemProp, boolean resetMount, boolean resetMagisk) {
        this.stateStore.setState(RootStatus.Normal);
        rootCause.clear();
        storeRootCause(rootCause);
        if (resetSuFile) {
            this.settings.setBoolean(BooleanKey.SU_FILE_FOUND, false);
        }
        if (resetDmVerity) {
            resetDmVerityState();
        }
        if (resetPartition) {
            this.settings.setPartitionWritable(false);
        }
        if (resetUnixSocket) {
            this.settings.setUnixSocketOpened(false);
        }
        if (resetSystemProp) {
            this.settings.setSystemRootProperties(false);
        }
        if (resetMount) {
            this.settings.setBoolean(BooleanKey.ROOT_MOUNTED_CHANGED, false);
        }
        if (resetMagisk) {
            this.settings.setMagiskHideDetected(false);
        }
    }

    /**
     * Example: the state is RootedNonCommunity with unixSocketCause set, and the configuration now
     * turns the unix-socket check off. resetUnixSocket is then true, and resetSelected clears only
     * that flag. A cause whose check is still enabled never triggers a reset.
     */
    void resetIfConfigChanged(RootDetections config, RootCheckResult rootCause) {
        if (this.stateStore.getState() != RootStatus.Normal) {
            // Disabling detection entirely clears all state, not only the causes that fired.
            if (!config.isEnabled()) {
                Logger.debug("Root detection is disabled by configuration. Reset everything.");
                resetState(rootCause);
                return;
            }
            boolean resetSuFile = !config.isSuFileFound() && rootCause.isSuFileCause();
            boolean resetDmVerity = !config.isDmVerityChange() && rootCause.isDmVerityCause();
            boolean resetPartition = !config.isPartitionRwPermission() && rootCause.isPartitionCause();
            boolean resetUnixSocket = !config.isUnixSocketOpened() && rootCause.isUnixSocketCause();
            boolean resetSystemProp = !config.isSystemProperty() && rootCause.isSystemPropertyCause();
            boolean resetMount = !config.isMountChange() && rootCause.isMountCause();
            boolean resetMagisk = !config.isMagiskHide() && rootCause.isMagiskCause();
            boolean shouldReset = resetSuFile || resetDmVerity || resetPartition || resetUnixSocket || resetSystemProp || resetMount || resetMagisk;
            Logger.debug(String.format("Configuration changed, %sneed to reset the state (conf=%s, state=%s)",
                    new Object[]{shouldReset ? "" : "no ", config, rootCause}));
            if (shouldReset) {
                resetSelected(rootCause, resetSuFile, resetDmVerity, resetPartition, resetUnixSocket, resetSystemProp, resetMount, resetMagisk);
            }
        }
    }

    /**
     * Returns true as soon as a line of /proc/self/mountinfo matches mountPattern. Otherwise,
     * including when reading mountinfo fails, it returns the stored ROOT_MOUNTED_CHANGED flag, so
     * a match from an earlier pass keeps being reported.
     */
    boolean hasMountMatch() {
        boolean isRootMount = false;
        Process process = null;
        BufferedReader buffIn = null;
        try {
            isRootMount = this.settings.getBoolean(BooleanKey.ROOT_MOUNTED_CHANGED);
            process = Runtime.getRuntime().exec("cat /proc/self/mountinfo");
            buffIn = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            while (true) {
                String line = buffIn.readLine();
                if (line == null) {
                    break;
                } else if (this.mountPattern.matcher(line).find()) {
                    Logger.debug("Found mount match. Reporting device as rooted!");
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.info("Could not check mount match", e);
        } finally {
            if (buffIn != null) {
                try {
                    buffIn.close();
                } catch (IOException ignored) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return isRootMount;
    }

    ScanState createDetectionInfo() {
        return new ScanState();
    }

    /**
     * The first successful call reads the first mountinfo line containing /system and stores it as
     * the baseline; later calls return the stored line. Returns "failed" on any exception or when
     * no line was read. A blank line is returned as is but not stored, so the next call reads
     * again.
     */
    public String getMountInfo() {
        String mountInfoContent = null;
        if (hasMountInfoBaseline()) {
            Logger.debug("Mount info base line exists. Exiting");
            try {
                mountInfoContent = this.settings.readValue("mount_info");
            } catch (Exception e) {
                Logger.info("Could not read mount info content", e);
                return "failed";
            }
        } else {
            try {
                mountInfoContent = readMountInfoLine();
                Logger.debug("Mount info file contains the following line: " + mountInfoContent);
                if (StringUtils.hasText(mountInfoContent)) {
                    this.settings.writeValue("mount_info", mountInfoContent);
                }
            } catch (Exception e2) {
                Logger.info("Could not save mountinfo data", e2);
                return "failed";
            }
        }
        if (mountInfoContent == null) {
            return "failed";
        }
        return mountInfoContent;
    }

    /**
     * One-shot reset: if this device's id is in the configured reset list, all root state is reset
     * and ROOT_STATE_WAS_RESET stops it from repeating. A missing list or a blank id skips the
     * reset, and any exception is logged without failing the pass.
     */
    private void checkRootStateReset(RootCheckResult rootCause) {
        try {
            if (!this.settings.getBoolean(BooleanKey.ROOT_STATE_WAS_RESET)) {
                boolean shouldResetState = false;
                List<String> statesToReset = this.settings.getRootStateResetDevices();
                String myDeviceId = this.deviceInfo.getId();
                if (CollectionUtils.isNotEmpty(statesToReset) && StringUtils.hasText(myDeviceId) && statesToReset.contains(myDeviceId)) {
                    shouldResetState = true;
                }
                if (shouldResetState) {
                    Logger.debug("We found out that we need to reset our root state. device id: " + myDeviceId);
                    resetState(rootCause);
                    this.settings.setBoolean(BooleanKey.ROOT_STATE_WAS_RESET, true);
                }
            }
        } catch (Exception e) {
            Logger.info("Failed to checkRootStatusReset", e);
        }
    }

    /**
     * Stores the cause record as Gson JSON under ROOT_DETECTION_CAUSE, which loadRootCause reads
     * back at the start of the next pass; a null record is skipped.
     */
    private void storeRootCause(RootCheckResult rootCause) {
        if (rootCause != null) {
            try {
                this.settings.setString(StringKey.ROOT_DETECTION_CAUSE, new Gson().toJson(rootCause));
            } catch (Exception e) {
                Logger.info("Failed to setRootDetectionCause", e);
            }
        }
    }

    /**
     * Same one-shot pattern as checkRootStateReset, but with its own device list and marker, and
     * it clears only the dm-verity keys.
     */
    private void checkDmVerityReset() {
        try {
            if (!this.settings.getBoolean(BooleanKey.DM_VERITY_ROOT_STATE_WAS_RESET)) {
                boolean shouldResetState = false;
                List<String> statesToReset = this.settings.getDmVerityResetDevices();
                String myDeviceId = this.deviceInfo.getId();
                if (CollectionUtils.isNotEmpty(statesToReset) && StringUtils.hasText(myDeviceId) && statesToReset.contains(myDeviceId)) {
                    shouldResetState = true;
                }
                if (shouldResetState) {
                    Logger.debug("We found out that we need to reset our dm verity root state. device id: " + myDeviceId);
                    resetDmVerityState();
                    this.settings.setBoolean(BooleanKey.DM_VERITY_ROOT_STATE_WAS_RESET, true);
                }
            }
        } catch (Exception e) {
            Logger.info("Failed to checkRootStatusReset", e);
        }
    }

    /**
     * Never returns null: a blank stored string, a null parse result or any exception yields an
     * empty RootCheckResult.
     */
    private RootCheckResult loadRootCause() {
        String jsonStr;
        try {
            jsonStr = this.settings.getString(StringKey.ROOT_DETECTION_CAUSE);
            RootCheckResult rooted = null;
            if (StringUtils.hasText(jsonStr)) {
                rooted = new Gson().fromJson(jsonStr, RootCheckResult.class);
            }

            RootCheckResult result = rooted;
            if (result == null) {
                result = new RootCheckResult();
            }
            return result;

        } catch (Exception e) {
            Logger.info("Failed to getRootDetectionCause", e);
            return new RootCheckResult();
        }
    }

    /**
     * Runs the pipe through sh -c because Runtime.exec does not interpret a pipe itself. Only the
     * first matching line is read; with no match, readLine returns null.
     */
    private String readMountInfoLine() throws IOException {
        String[] cmd = {"sh", "-c", "cat /proc/self/mountinfo | grep /system"};
        Process process = Runtime.getRuntime().exec(cmd);
        try (BufferedReader buffIn = new BufferedReader(new InputStreamReader(
                process.getInputStream(),
                StandardCharsets.UTF_8))) {
            return buffIn.readLine();
        } finally {
            process.destroy();
        }
    }

    /**
     * Removes the stored dm-verity history so the next check starts without a previous value, and
     * puts the status back to Normal.
     */
    private void resetDmVerityState() {
        this.settings.remove(BooleanKey.DM_VERITY_CHANGED.getKey());
        this.settings.remove(BooleanKey.DM_VERITY_PERVIOUS_STATUS.getKey());
        this.settings.remove(BooleanKey.DM_VERITY_ON.getKey());
        this.settings.remove(IntKey.ANDROID_VERSION_IN_VERITY_MODE_LAST_CHECK.getKey());
        this.settings.remove(StringKey.VERITY_MODE_LAST_VALUE.getKey());
        this.settings.remove(BooleanKey.VERITY_MODE_SKIP_VERITY_MODE_PROP.getKey());
        this.stateStore.setState(RootStatus.Normal);
    }

    /**
     * The su check, the hide check and the advanced block each run only when their configuration
     * flags allow. The RootStatus is published through onMessage only in the advanced path. With
     * advanced detection off, nothing is added beyond the su-check entry and the unofficial ROM
     * entry. Exceptions and IncompatibleClassChangeError are logged, and entries already added
     * stay in the list.
     */
    public void runDetection(List<CheckResult> resultHolder, MountInfoChecker rootChecker) {
        try {
            RootCheckResult rootCauseUpdater = loadRootCause();
            RootDetections conf = this.settings.getRootDetections();
            runStateChecks(conf, rootCauseUpdater);
            checkUnofficialRom(resultHolder, rootChecker);
            if (conf.isEnabled()) {
                Logger.debug("Running RootDetection");
                ScanState state = createDetectionInfo();
                if (conf.isSuFileFound()) {
                    Pair result = rootChecker.checkRoot(state);
                    // Compares against the checker's own RootStatus type, not the
                    // app.network.RootStatus held by stateStore.
                    if (com.gallarix.common.threat.RootStatus.ROOTED.equals(result.first)) {
                        resultHolder.add(new CheckResult(RootIndicator.ROOTED.name(), true, (String) result.second));
                    }
                }
                if (conf.isMagiskHide()) {
                    rootChecker.checkMagisk(state);
                }
                if (this.settings.getBoolean(BooleanKey.SHOULD_DETECT_ROOT_ADVANCED)) {
                    String mountInfo = getMountInfo();
                    String rootedDm = extractRootedDetail(resultHolder, state);
                    boolean mountMatch = false;
                    if (conf.isMountChange() && hasMountMatch()) {
                        Logger.debug("Detected Root - on mount check (SUPartitionAdded)");
                        mountMatch = true;
                    }
                    // The dm-verity check runs whatever the configuration says; the configuration
                    // only decides whether its cause is later reset.
                    rootChecker.checkDmVerity(state);
                    if (conf.isPartitionRwPermission()) {
                        rootChecker.checkPartitionWritable(state);
                    }
                    if (conf.isUnixSocketOpened()) {
                        rootChecker.checkUnixSocket(state);
                    }
                    if (conf.isSystemProperty()) {
                        rootChecker.checkSystemProperties(state);
                    }
                    // finishChecks runs after all enabled checks and before resolveRootState and
                    // buildExtraJson read the state.
                    rootChecker.finishChecks(state);
                    // resolveRootState must run before persistDetection, which stores the cause
                    // record that resolveRootState has just updated.
                    addResultEntries(resultHolder, resolveRootState(rootCauseUpdater, state, mountMatch), state, rootedDm, mountMatch, mountInfo);
                    persistDetection(state, mountMatch, rootCauseUpdater);
                    this.deviceInfo.onMessage("ROOT_DETECTION", this.stateStore.getState().name());
                    return;
                }
                Logger.debug("Root Advanced Detection is turned off!");
                return;
            }
            Logger.warn("Root detection is disabled by configuration");
        } catch (Exception e) {
            Logger.info("Failed to run root detection", e);
        } catch (IncompatibleClassChangeError error) {
            Logger.info("ERROR in root detection", error);
        }
    }
}
