/*
 * ThreatListProcessor subclass that turns reconciled threat changes into a risk-status broadcast
 * and a push of the current risks. It compares threats by group keys and leaves the other hooks
 * empty. Its DetectionPreferences is handed to the parent as the ConfigStore.
 */
package threat;

import android.util.Pair;

import java.util.List;
import java.util.Set;

import app.core2.DeviceInfo;
import app.core2.PackageHelper;
import app.log.LogCategory;
import app.log.Logger;
import app.protect.api.AppProtectImpl;
import collect.BasicThreatModel;
import malware.dao.ThreatRecordDao;
import notify.AppProtectNotifier;
import risk.ThreatCategory;
import com.gallarix.sdk.callbacks.AppProtectBroadcastDispatcher;
import com.gallarix.storage.DetectionPreferences;
import util.collection.CollectionUtils;

public class ThreatStatusNotifier extends ThreatListProcessor {
    private final AppProtectBroadcastDispatcher threatReporter;
    private final AppProtectNotifier appProtectNotifier;

    public ThreatStatusNotifier(ThreatManager threatManager, ThreatRecordDao threatRecordDao, PackageHelper applicationStore, DeviceInfo propertyListSource, DetectionPreferences detectionPreferences, AppProtectBroadcastDispatcher threatReporter, AppProtectNotifier appProtectNotifier) {
        super(threatManager, threatRecordDao, applicationStore, propertyListSource, detectionPreferences);
        this.threatReporter = threatReporter;
        this.appProtectNotifier = appProtectNotifier;
    }

    @Override
    public void onNewThreats(ThreatCategory threatType, List<BasicThreatModel> newThreats) {
    }

    @Override
    public void onThreatsChanged(ThreatCategory threatType, List<BasicThreatModel> newThreats, List<Pair<BasicThreatModel, BasicThreatModel>> updatesThreats, List<BasicThreatModel> removeThreats) {
        // Update pairs alone trigger nothing; only added or removed threats cause the broadcast
        // and the risk push.
        if (CollectionUtils.isNotEmpty(removeThreats) || CollectionUtils.isNotEmpty(newThreats)) {
            Logger.debug(LogCategory.THREATS, "Malware status has changed");
            threatReporter.broadcastRiskStatusChanged();
            // Risks are read from the current AppProtectImpl instance. When there is none, only a
            // log line is written, after the broadcast has already gone out.
            AppProtectImpl protectImpl = AppProtectImpl.peekInstance();
            if(protectImpl != null) {
                appProtectNotifier.sendRisks(protectImpl.getRisks());
            } else {
                Logger.info(LogCategory.THREATS,"app protect is null");
            }
        }
    }

    @Override
    public void onThreatProcessed(BasicThreatModel threatModel) {

    }

    @Override
    public boolean hasGroupsChanged(BasicThreatModel oldThreatModel, BasicThreatModel newThreatModel) {
        // Only the group keys are compared, so a group whose value changed under the same key does
        // not count as a change.
        Set<String> oldGroups = oldThreatModel.getGroups().keySet();
        Set<String> newGroups = newThreatModel.getGroups().keySet();
        boolean hasGroupsChanged = false;

        if (!CollectionUtils.hasSameElements(oldGroups, newGroups)) {
            Logger.debug(LogCategory.THREATS, "Groups changed [old=" + oldGroups
                    + ", new=" + newGroups + "]");
            hasGroupsChanged = true;
        }

        return hasGroupsChanged;
    }

    @Override
    public boolean hasAttributesChanged(BasicThreatModel oldThreatModel, BasicThreatModel newThreatModel) {
        // Always false, so processThreats writes an in-place update only when the risk levels
        // differ.
        return false;
    }

}
