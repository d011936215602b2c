/*
 * Drives URL filtering on top of UrlReputationSdk: init starts zaOnpAdapter, and the SDK's
 * initFinished callback hands off to a new thread that builds and applies the policy, starts
 * filtering when the stored switches allow it, and reports to the InitCallback. The cached policy
 * field is filled only through setPolicy, which pushes a policy to the SDK and reads the SDK's
 * copy back, so category and SSL changes need init to have finished. SharedPreferences hold the
 * user switches and the persisted loopback and native-load failure flags. The other SDK callbacks
 * update these flags, the notifications and the blocked-site event log.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.net.VpnService;
import android.text.TextUtils;

import app.blocking.BlockedCategory;
import app.blocking.BlockedCategoryPrefs;
import app.obvetro.Flavorable;
import app.core.ForegroundObserver;
import app.core.LicenseManager;
import config.FeatureFlags;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;
import app.zalnodex.CoreLibInitializer;
import app.zalnodex.InitCallback;
import app.log.Logger;
import app.notifications.VpnPermissionNotification;
import app.notifications.ZaNotificationManager;
import app.prefs.PrefKeys;
import app.storage.EventDatabase;
import app.threat2.ThreatStatusManager;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.DownloadInfo;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.model.ServiceStatus;
import com.velrino.vpnsdk.interfaces.LogListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

import proxy.SaseFacade;

public class UrlFilteringManager implements IUrlReputationSdkEvents, LogListener, CoreLibInitializer {

    /**
     * Debounce window in milliseconds for securityEvent: one domain is logged per window, and
     * later events inside it are dropped.
     */
    private static final int TIMER_DELAY = 1500;
    public static final int VPN_INTENT_CODE = 1010;
    /**
     * Null until nativeLoadFailed or loopbackDetected sets them. hasNativeLoadFailed and
     * hasLoopbackDetected also read the persisted preference, so a failure seen in an earlier run
     * still counts.
     */
    private Boolean mNativeLoadFailed = null;
    private Boolean mLoopbackDetected = null;
    /**
     * Both are set by handleInitFinished and both feed doesDeviceCompatible.
     */
    private boolean mInitFailed = false;
    private boolean mInitFinished = false;
    /**
     * Copy read back from UrlReputationSdk after each setPolicy; it is null until init finishes,
     * and the methods that modify it expect it to be non-null.
     */
    private Policy policy;
    /**
     * Stored by init and invoked by handleInitFinished, so init must run before the SDK reports
     * initFinished.
     */
    private InitCallback onInitFinished;

    private final SharedPreferences sp;
    private final Context context;
    private final LicenseManager licenseUtils;
    private final SafelyVpnPermissionPreparer safelyVpnPermissionPreparer;
    private final ZaNotificationManager zaNotificationManager;
    private final BlockedCategoryPrefs blockCategoryUtils;

    private final Flavorable flavorApi;
    private final EventDatabase eventDBHandler;
    /**
     * Key of the byte-array extra in the certificate install intent that saveCertificateToFile
     * writes out.
     */
    private static final String CERT_KEY = "CERT";
    private static final String CERT_FILE_NAME = "ZeroPhishingCert.crt";
    private final ForegroundObserver foregroundObserver;
    private final OnpEventsPublisher onpEventsPublisher;
    private final ZaOnpAdapter zaOnpAdapter;
    /**
     * Non-null while a securityEvent delay is pending; the timer task clears it after logging the
     * domain.
     */
    private Timer mTimer;

    public UrlFilteringManager(
            Context context,
            Flavorable flavorApi,
            SharedPreferences sp,
            LicenseManager licenseUtils,
            SafelyVpnPermissionPreparer safelyVpnPermissionPreparer,
            ZaNotificationManager zaNotificationManager,
            EventDatabase eventDBHandler,
            BlockedCategoryPrefs blockCategoryUtils,
            ForegroundObserver foregroundObserver,
            OnpEventsPublisher onpEventsPublisher,
            ZaOnpAdapter zaOnpAdapter
    ) {
        this.context = context;
        this.flavorApi = flavorApi;
        this.sp = sp;
        this.licenseUtils = licenseUtils;
        this.safelyVpnPermissionPreparer = safelyVpnPermissionPreparer;
        this.zaNotificationManager = zaNotificationManager;
        this.eventDBHandler = eventDBHandler;
        this.blockCategoryUtils = blockCategoryUtils;
        this.foregroundObserver = foregroundObserver;
        this.onpEventsPublisher = onpEventsPublisher;
        this.zaOnpAdapter = zaOnpAdapter;
    }

    /**
     * Mutates categories in place; enabled is unboxed, so a null value throws
     * NullPointerException.
     */
    public static void updateCategory(Set categories, Integer category, Boolean enabled) {
        if (enabled) {
            categories.add(category);
        } else {
            categories.remove(category);
        }
    }

    public void changeFilteringCategories(int category, boolean enabled) {
        // Wraps a single entry in a map so single and bulk changes go through the same path.
        Map<Integer, Boolean> filteringMap = Collections.singletonMap(category, enabled);
        changeFilteringCategories(filteringMap);
    }

    /**
     * Example: blocked {1, 2} with the map {2=false, 3=true} gives {1, 3}. The edits are made on a
     * new HashSet copy, then a policy built from the current one is applied through setPolicy.
     * policy must be non-null here, that is, init must have finished.
     */
    public void changeFilteringCategories(Map<Integer, Boolean> filteringMap) {
        Set<Integer> blockedCategories = new HashSet<>(policy.getBlockedCategories());
        filteringMap.forEach((category, block) -> updateCategory(blockedCategories, category, block));
        Policy updatedPolicy = new Policy.Builder(policy).setBlockedCategories(blockedCategories).build();
        setPolicy(updatedPolicy);
    }

    public static String categoryName(BlockedCategory category) {
        return category.name().toLowerCase(Locale.ROOT);
    }

    /**
     * Runs after initFinished. If the service is alive, it starts from the cached policy if there
     * is one, otherwise from the stored blocked categories. SSL inspection is turned on only when
     * the certificate is installed and the user choice (default true) allows it. After the policy
     * is applied it sends localizations, tries to start filtering, reports success and publishes
     * INIT_FINISHED. If not alive it sets mInitFailed and reports failure. Either way, a VPN
     * permission notification action is sent when the app is in the background.
     */
    public static void handleInitFinished(UrlFilteringManager inst, boolean isAlive) {
        Logger.info("initFinished called");
        // Set before the branch, so hasInitFinished becomes true even when init failed.
        inst.mInitFinished = true;
        if (isAlive) {
            Policy.Builder builder;
            if (inst.policy == null) {
                builder = new Policy.Builder().setBlockedCategories(inst.getBlockedCategories());
            } else {
                builder = new Policy.Builder(inst.policy);
            }
            Policy.GeneralSettings.UrlFilter urlFilter;
            if (inst.policy != null) {
                // Copies the existing general settings so that only the SSL inspection value
                // changes.
                urlFilter = new Policy.GeneralSettings.UrlFilter(inst.policy.getGeneralSettings());
            } else {
                urlFilter = new Policy.GeneralSettings.UrlFilter();
            }
            boolean inspectsTraffic = inst.isCertificateInstalled() && inst.getSslInspectionUserChoice();
            builder.setEnabled(true).setGeneralSettings(urlFilter.setSslInspection(inspectsTraffic).build());

            List links = inst.flavorApi.getLinks();
            if (links != null) {
                // Flavor links replace the link set only when the list is non-null; otherwise the
                // links taken from the existing policy stay.
                builder.setLinks(new HashSet(links));
            }
            inst.setPolicy(builder.build());

            UrlReputationSdk.setLocalizations(inst.getLocalizations());

            // Reads inst.policy, which setPolicy has just refreshed from the SDK.
            for (Integer category : inst.policy.getBlockedCategories()) {
                Logger.info("category (to be blocked): "
                        + category);
            }

            inst.startFilteringIfNeeded();
            inst.onInitFinished.onComplete(true);

            inst.onpEventsPublisher.publishEvent(OnpEvent.INIT_FINISHED);

        } else {
            Logger.warn("ONP init failed. Service isn't available");
            inst.mInitFailed = true;
            inst.onInitFinished.onComplete(false);
        }
        if (inst.foregroundObserver.isInBackground())
            inst.zaNotificationManager.handleAction(new VpnPermissionNotification(inst));
    }

    /**
     * Reads the asset line by line and joins the lines with no separators. On an IOException it
     * logs and returns an empty string, which setPolicy still passes to the SDK. The file is read
     * again on every policy change.
     */
    private String extractExceptionSubnets() {
        Logger.info("onp - set subnets exclusion");
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            String strLine;
            InputStream jsonFileStream = this.context.getAssets().open("onp_exclusions.json");
            br = new BufferedReader(new InputStreamReader(jsonFileStream, StandardCharsets.UTF_8));
            while ((strLine = br.readLine()) != null) {
                sb.append(strLine);
            }
            return sb.toString();
        } catch (IOException e) {
            Logger.error("Failed to read onp subnets exceptions from file", e);
            return "";
        } finally {
            IOUtils.closeQuietly(br);
        }
    }

    public String getName() {
        return "ONP Service";
    }

    /**
     * Called through CategoryNameMapper: logs the category's localized label and returns its id.
     */
    public static Integer logCategoryId(
            UrlFilteringManager inst,
            Resources res,
            BlockedCategory category
    ) {
        Logger.debug(inst.getClass().getName()
                + "Category is  - "
                + res.getString(category.getTextRes()));
        return category.getId();
    }

    /**
     * Converts the stored BlockedCategory values to integer ids through CategoryNameMapper;
     * duplicate ids collapse in the resulting set.
     */
    private Set<Integer> getBlockedCategories() {
        return (Set<Integer>) blockCategoryUtils
                .getBlockedCategories()
                .stream()
                .map(new CategoryNameMapper(this, context.getResources()))
                .collect(Collectors.toSet());
    }

    /**
     * Returns null instead of throwing when the SDK call fails.
     */
    public String getUrlfLogDir() {
        Logger.info("on getUrlfLogDir");
        try {
            return UrlReputationSdk.getLogDir(context);
        } catch (Exception ex) {
            Logger.error("getUrlfLogDir - failed to get urlf log dir", ex);
            return null;
        }
    }

    public static long getInspectionsCountAfterSpecifiedTime(long databaseLocalTime) {
        long inspectionsCountAfter = UrlReputationSdk.getInspectionsCountAfter(databaseLocalTime);
        Logger.info("getInspectionsCountAfter = " + inspectionsCountAfter);
        return inspectionsCountAfter;
    }

    public void disableInactiveSitesCategory() {
        if (isOnpFeatureSupported()) {
            blockCategoryUtils.disableInactiveSites();
        }
    }

    /**
     * Keys are the three fixed message names plus each category id as a string, each mapped to its
     * localized label. If an exception occurs partway, it is logged and the entries added so far
     * are returned.
     */
    private JSONObject getLocalizations() {
        Logger.info("getting categories localizations");
        JSONObject localizeObj = new JSONObject();
        try {
            localizeObj.put("ssl_blocked_blacklisted", "SSL certificate blocklisted");
            localizeObj.put("blocked_blacklisted", "Blocklisted");
            localizeObj.put("corporate_block", "Corporate block");
            for (BlockedCategory category : BlockedCategory.getEntries()) {
                localizeObj.put(
                        String.valueOf(category.getId()), context.getString(category.getTextRes()));
            }
        } catch (Exception e) {
            Logger.error("error getting localizations", e);
        }
        return localizeObj;
    }

    /**
     * Defaults to true when the user has never toggled SSL inspection.
     */
    private boolean getSslInspectionUserChoice() {
        return sp.getBoolean(PrefKeys.SSL_INSPECTION, true);
    }

    /**
     * The SDK's own copy is read back, so the cached field reflects what the SDK holds rather than
     * the argument.
     */
    private void setPolicy(Policy policy) {
        UrlReputationSdk.setPolicy(policy, extractExceptionSubnets());
        this.policy = UrlReputationSdk.getPolicy();
    }

    /**
     * Null while zaOnpAdapter is not initialized; otherwise it returns whatever the SDK returns.
     */
    public Intent getCertificateInstallIntent() {
        if (zaOnpAdapter.isInitialized())
            return UrlReputationSdk.getCertificateInstallIntent(this.context);
        else
            return null;
    }

    private void setVpnInspectionIsConnected(boolean b) {
        sp.edit().putBoolean(PrefKeys.VPN_INSPECTION_CONNECTED, b).commit();
    }

    /**
     * Stops the SDK only when it is working, but always removes the VPN permission notification.
     */
    private void stopFunctionality() {
        if (isOnpWorking())
            stopFiltering();
        // 11 is the VPN permission notification
        zaNotificationManager.cancelNotification(11);
    }

    /// Interface implementation ///
    @Override
    public void TEDownloadStop(DownloadInfo downloadInfo) {
    }
    @Override
    public void TEDownloadFileReady(DownloadInfo downloadInfo) {
    }
    @Override
    public void TEDownloadStart(DownloadInfo downloadInfo) {
    }
    @Override
    public void SASEStatusChange(String s, Policy.ServerType saseConfig, SaseFacade.SaseStatus saseStatus, SaseFacade.SaseError saseError) {
    }

    public void cleanNetworkProtectionCache() {
        Logger.info("clean network protection cache");
        zaOnpAdapter.clearCache();
    }

    /**
     * All five checks must pass: no native load failure or loopback in this run or an earlier one,
     * init finished without failure, and no prepare exception since the last
     * invalidateVpnPermissionCheck.
     */
    public boolean doesDeviceCompatible() {
        return !hasNativeLoadFailed()
                && !hasLoopbackDetected()
                && hasInitFinished()
                && !mInitFailed
                && safelyVpnPermissionPreparer.isAllowed();
    }

    public void getReputationInfo(String url, UrlReputationSdk.ReputationInfoListener listener) {
        zaOnpAdapter.getReputationInfo(url, listener);
    }

    /**
     * Builds a create-document intent so the user can pick a destination file, pre-named with
     * CERT_FILE_NAME, for an x509 CA certificate.
     */
    public Intent getSaveCertificateIntent() {
        String fileName = CERT_FILE_NAME;
        Intent saveCertificateIntent =
                new Intent(Intent.ACTION_CREATE_DOCUMENT)
                        .addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("application/x-x509-ca-cert")
                        .putExtra(Intent.EXTRA_TITLE, fileName);
        return saveCertificateIntent;
    }

    /**
     * Status is added only when the feature is supported. The compatibility, SSL, certificate and
     * category fields are added only when the SDK state is not Not_Initialized.
     */
    public ReportBuilder getLogData() {
        ReportBuilder info =
                new ReportBuilder(ReportSection.ONP).setTitle("Onp");

        boolean supported = isOnpFeatureSupported();
        info.addField("Supported", supported);
        if (supported) {
            ServiceStatus.ServiceState svcStatus = UrlReputationSdk.getStatus().getState();
            info.addField("Status", svcStatus.name());

            if (ServiceStatus.ServiceState.Not_Initialized != svcStatus) {
                info.addField("Ssl supported", isSslInspectionSupported())
                        .addField("Compatible", doesDeviceCompatible())
                        .addField("Certificate installed", isCertificateInstalled());
                info.addField("Checked categories",
                        (String) blockCategoryUtils
                                .getBlockedCategories()
                                .stream()
                                .map(new CategoryLabelMapper())
                                .collect(Collectors.joining(", ")));
            }
        }
        return info;
    }

    public String getVersion() {
        return "6.0.22.0";
    }

    /**
     * Calls VpnService.prepare directly, without the exception handling and allowed flag of
     * SafelyVpnPermissionPreparer.
     */
    public Intent getVpnPermissionIntent(Context context) {
        return VpnService.prepare(context);
    }

    public boolean hasInitFinished() {
        return mInitFinished;
    }

    /**
     * True once loopbackDetected has run in this process or the flag was persisted; nothing here
     * clears the preference, so it stays true across restarts.
     */
    public boolean hasLoopbackDetected() {
        return  mLoopbackDetected != null || sp.getBoolean(PrefKeys.LOOPBACK_DETECTED,false);
    }

    public boolean hasNativeLoadFailed() {
        return mNativeLoadFailed != null || sp.getBoolean(PrefKeys.NATIVE_LOAD_FAILED,false);
    }

    /**
     * Can throw NullPointerException when VpnService.prepare throws, because the preparer rethrows
     * it.
     */
    public boolean hasVpnPermission() {
        // 1 means the VPN permission is already granted
        return safelyVpnPermissionPreparer.getPermissionState() == 1;
    }

    /**
     * The callback is stored before the support check. When the feature is unsupported it is
     * completed with false at once and the adapter is never started.
     */
    @Override
    public void init(InitCallback callback) {
        this.onInitFinished = callback;
        Logger.info("VPN init start");
        if (!isOnpFeatureSupported()) {
            Logger.info("Vendor isn't supported");
            this.onInitFinished.onComplete(false);
            return;
        }
        zaOnpAdapter.start(this, this);
    }

    /**
     * Returns at once; the work is done by InitFinishedTask on a new thread, which receives this
     * manager and isAlive.
     */
    @Override
    public void initFinished(boolean isAlive) {
        new Thread(new InitFinishedTask(this, isAlive)).start();
    }

    public void initOnFirstRun() {
        if (isOnpFeatureSupported()) {
            blockCategoryUtils.initDefaults(); //ensure default blocked category initializations happens
        }
    }

    /**
     * Clearing the connected flag stops startFilteringIfNeeded from starting filtering until
     * startFiltering sets the flag again.
     */
    @Override
    public void inspectionStopped() {
        Logger.info("inspectionStopped called");
        if (isOnpFeatureSupported()) {
            setVpnInspectionIsConnected(false);
            zaNotificationManager.handleAction(new VpnPermissionNotification(this));
            onpEventsPublisher.publishEvent(OnpEvent.INSPECTION_STOPPED);
        } else {
            Logger.info("Url filtering isn't supported - inspectionStopped");
            serviceIsNotSupportedStopFunctionality("inspectionStopped");
        }
    }

    /**
     * Handled the same as inspectionStopped; the boolean argument is ignored.
     */
    @Override
    public void inspectionStoppedByOtherVPN(boolean b) {
        Logger.info("inspectionStoppedByOtherVPN called");
        inspectionStopped();
    }

    /**
     * Resets the preparer so the next permission check calls VpnService.prepare again after an
     * earlier exception.
     */
    public void invalidateVpnPermissionCheck() {
        safelyVpnPermissionPreparer.setAllowed(true);
    }

    /**
     * Also true before zaOnpAdapter is initialized, because getCertificateInstallIntent then
     * returns null.
     */
    public boolean isCertificateInstalled() {
        return getCertificateInstallIntent() == null;
    }

    public boolean isInitialized() {
        return !FeatureFlags.ONP_SUPPORTED ? false : zaOnpAdapter.isInitialized();
    }

    public boolean isOnpFeatureSupported() {
        return FeatureFlags.ONP_SUPPORTED;
    }

    public boolean isOnpWorking() {
        return !FeatureFlags.ONP_SUPPORTED ? false : zaOnpAdapter.isWorking();
    }

    public boolean isSslInspectionOn() {
        // False until a policy has been read back from the SDK.
        return policy != null && policy.getGeneralSettings().isSslInspectionEnabled();
    }

    public boolean isSslInspectionSupported() {
        return isOnpFeatureSupported()
                && FeatureFlags.SSL_SUPPORTED
                && doesDeviceCompatible();
    }

    public boolean isUrlFilteringStatusOn() {
        return sp.getBoolean(PrefKeys.URL_FILTERING_STATUS, true);
    }

    /**
     * Defaults to true, so on a fresh install startFilteringIfNeeded treats inspection as
     * connected.
     */
    public boolean isVpnInspectionConnected() {
        return sp.getBoolean(PrefKeys.VPN_INSPECTION_CONNECTED, true);
    }

    /**
     * Both this and nativeLoadFailed persist their flag with a synchronous commit, so the matching
     * has* check stays true in later runs.
     */
    @Override
    public void loopbackDetected() {
        Logger.info("loopbackDetected called");
        mLoopbackDetected = true;
        sp.edit().putBoolean(PrefKeys.LOOPBACK_DETECTED,true).commit();
    }

    @Override
    public void nativeLoadFailed() {
        Logger.info("nativeLoadFailed called");
        mNativeLoadFailed = true;
        sp.edit().putBoolean(PrefKeys.NATIVE_LOAD_FAILED, true).commit();
    }

    public void noLicenseStopFunctionality(String origin) {
        stopFunctionality();
        Logger.info("Onp service stop: no license" + (!TextUtils.isEmpty(origin) ? (" (" + origin + ")") : ""));
    }

    /**
     * Levels 1, 2 and 3 map to error, warn and info, and any other value logs as debug; exceptions
     * thrown while logging are swallowed.
     */
    @Override
    public void onLog(int logLevel, String logMessage) {
        try {
            switch (logLevel) {
                case 1:
                    Logger.error("ONP log: " + logMessage);
                    break;
                case 2:
                    Logger.warn("ONP log: " + logMessage);
                    break;
                case 3:
                    Logger.info("ONP log: " + logMessage);
                    break;
                default:
                    Logger.debug("ONP log: " + logMessage);
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onSafeDNSFailure(IUrlReputationSdkEvents.SafeDnsFailure safeDnsVpnFailure) {
    }

    @Override
    public void onSafeDNSStatus(boolean isDnsSafe, boolean isDnsChangedByThirdParty) {
    }

    /**
     * Acts only on a Started result. Without a valid license the service is stopped again;
     * otherwise the VPN permission notification is removed.
     */
    @Override
    public void onpStarted(StartResult result) {
        Logger.info("onpStarted called");
        if (result != StartResult.Started) {
            Logger.info("onp service start failed");
            return;
        }
        if (!licenseUtils.isLicenseValid()) {
            noLicenseStopFunctionality("onpStarted");
            return;
        }
        Logger.info("start url filtering");
        zaNotificationManager.cancelNotification(11);
    }

    @Override
    public void otherVPNDisconnected() {
        Logger.info("otherVPNDisconnected called");
        startFilteringIfNeeded();
    }

    public void removeVpnPermissionNotification() {
        zaNotificationManager.cancelNotification(11);
    }

    /**
     * Writes the bytes of the install intent's CERT extra to the chosen Uri. When the intent is
     * null the stream is still opened but nothing is written, and an IOException is only logged.
     */
    public void saveCertificateToFile(Uri uri, Context context) {
        Intent certificateIntent = this.getCertificateInstallIntent();
        Logger.info("Saving certificate in selected folder");
        try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
            if (outputStream != null && certificateIntent != null)
                outputStream.write(certificateIntent.getByteArrayExtra(CERT_KEY));
        } catch (IOException e) {
            Logger.error("error saving certificate", e);
        }
    }

    /**
     * Debounces events: the first one starts a timer, and later events are dropped until it fires
     * TIMER_DELAY ms later. Only that first domain is logged, reduced by DomainNameExtractor, so
     * cdn.site.co.il is logged as site.co.il.
     */
    @Override
    public void securityEvent(String domainName, long date) {
        Logger.info("securityEvent called");
        if (isOnpFeatureSupported()) {
            if(mTimer != null) {
                Logger.info("timer is on delay. ignore domain");
                return;
            }

            final DomainNameExtractor extractor = new DomainNameExtractor();
            extractor.setDomain(domainName);

            final Timer timer = new Timer();
            mTimer = timer;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // Cancelling inside run ends the timer's thread after this single task.
                    timer.cancel();
                    if (isOnpFeatureSupported()) {
                        Logger.info("Time is over, need to handle the domain name event now");
                        String registrableDomain = extractor.extractRegistrableDomain();
                        // Cleared here so that the next securityEvent can open a new window.
                        mTimer = null;
                        eventDBHandler.logBlockedSite(registrableDomain);
                    } else {
                        serviceIsNotSupportedStopFunctionality("domainBlocked(2)");
                    }
                }
            };
            mTimer.schedule(task, TIMER_DELAY);
        } else {
            serviceIsNotSupportedStopFunctionality("domainBlocked(1)");
        }
    }

    public void serviceIsNotSupportedStopFunctionality(String origin) {
        stopFunctionality();
        Logger.info("Onp service stop: not supported" + (!TextUtils.isEmpty(origin) ? (" (" + origin + ")") : ""));
    }

    public void setUrlFilteringSwitchStatus(boolean b) {
        sp.edit().putBoolean(PrefKeys.URL_FILTERING_STATUS, b).commit();
    }

    /**
     * When the SDK is already working, only the connected flag is ensured. Otherwise the flag is
     * set before the SDK is started, and the start result is only logged.
     */
    public void startFiltering() {
        if (isOnpWorking()) {
            if (!isVpnInspectionConnected()) {
                this.setVpnInspectionIsConnected(true);
            }
        } else {
            setVpnInspectionIsConnected(true);
            Logger.info("Onp starting status is - " +
                    UrlReputationSdk.startWithResult(context).description());
        }
    }

    /**
     * Starts only when the ThreatStatusManager ONP status is 0, inspection is marked connected,
     * the filtering switch is on and the adapter reports Ready; all four are read again on each
     * call.
     */
    public void startFilteringIfNeeded() {
        if ((ThreatStatusManager.getInstance().getOnpStatus().getStatus() == 0)
                && isVpnInspectionConnected()
                && isUrlFilteringStatusOn()
                && (zaOnpAdapter.getStatus() == ServiceStatus.ServiceState.Ready)) {
            startFiltering();
        } else {
            Logger.info("startFilteringIfNeeded - no need to start");
        }
    }

    public void stopFiltering() {
        UrlReputationSdk.stop();
        Logger.info("stop url filtering");
    }

    /**
     * Without a policy (init not finished), the choice is neither saved nor applied and false is
     * returned. Otherwise the preference is saved first, so handleInitFinished picks it up later,
     * and then only the SSL setting of the current policy changes.
     */
    public boolean toggleSslInspection(boolean b) {
        if (policy != null) {
            sp.edit().putBoolean(PrefKeys.SSL_INSPECTION, b).commit();
            Policy.GeneralSettings.UrlFilter urlFilter
                    = new Policy.GeneralSettings.UrlFilter(policy.getGeneralSettings());
            Policy updatedPolicy =
                    new Policy.Builder(policy)
                            .setGeneralSettings(urlFilter.setSslInspection(b).build())
                            .build();
            this.setPolicy(updatedPolicy);
            return true;
        } else {
            Logger.warn("policy is null, couldn't start SSL inspection");
            return false;
        }
    }
}
