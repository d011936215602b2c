package app.component;

import appcheck.AppRepackagingChecker;

import app.list.AppListCollector;

import check.Check;

import app.security.checks.AdbEnabledCheck;
import app.security.checks.AudioCodecCheck;
import app.security.checks.DataEncryptionCheck;
import app.security.checks.ScreenLockCheck;
import app.security.checks.SelinuxEnforcingCheck;

import com.gallarix.core.common.work.BaseWorker;
import com.gallarix.sdk.policy.SdkPolicyDownloadWorker;

import app.core2.EventRepository;
import app.core2.EventRepository2;

import daily.DailyTask;

import malware.dao.PolicyGroupDaoBase;

import app.database2.AppDatabaseHolder;

import java.util.ArrayList;
import java.util.List;

import app.mitm.detection.ArpPoisonDetector;

import com.gallarix.core.odd.YaraRulesDownloadTask;

import scans.Scannable;
import items.ThreatItemSourceFactory;

/**
 * Supplies the worker class, the policy DAO, the three task lists and the event store that the
 * factories in this package forward.
 */
public class WorkerModule {
    Class<? extends BaseWorker> getWorkerClass() {
        return SdkPolicyDownloadWorker.class;
    }

    /**
     * Reads the DAO from the holder's database at call time, not when the module is built.
     */
    PolicyGroupDaoBase getPolicyProvider(AppDatabaseHolder dbh) {
        return dbh.getDatabase().getPolicyGroupDao();
    }

    /**
     * Each call returns a new list, with the root check first and the scan initiator second.
     */
    List<DailyTask> createFirstList(YaraRulesDownloadTask rootCheckTask, ThreatItemSourceFactory scanScheduler) {
        List<DailyTask> daily = new ArrayList<>();
        daily.add(rootCheckTask);
        daily.add(scanScheduler);
        return daily;
    }

    /**
     * Returns six checks in the order they were added. Adding a check means adding a parameter
     * here and in ListFactory.provideSdkService.
     */
    List<Check> createSecondList(AdbEnabledCheck adbEnabledCheck, DataEncryptionCheck dataEncryptionCheck, ScreenLockCheck screenLockCheck, SelinuxEnforcingCheck selinuxEnforcingCheck, AppRepackagingChecker appRepackagingChecker, AudioCodecCheck audioCodecCheck) {
        List<Check> checks = new ArrayList<>();
        checks.add(adbEnabledCheck);
        checks.add(dataEncryptionCheck);
        checks.add(screenLockCheck);
        checks.add(selinuxEnforcingCheck);
        checks.add(appRepackagingChecker);
        checks.add(audioCodecCheck);
        return checks;
    }

    /**
     * Returns a new list with the app list collector first and the ARP detector second.
     */
    List<Scannable> createThirdList(AppListCollector appListCollector, ArpPoisonDetector arpPoisonDetector) {
        List<Scannable> scannable = new ArrayList<>();
        scannable.add(appListCollector);
        scannable.add(arpPoisonDetector);
        return scannable;
    }

    /**
     * Each call returns a new EventRepository over the given holder.
     */
    EventRepository2 createSdkService(AppDatabaseHolder dbh) {
        return new EventRepository(dbh);
    }
}
