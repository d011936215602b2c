package app.diagnostics;

import android.content.Context;

import app.core.LicenseManager;
import app.backgroundscan.BackgroundScanScheduler;
import app.mitm.MitmDetector;
import app.locale.DynamicUrlProvider;
import app.security.DeviceSettingsChecker;
import app.security.SdkManager;
import app.security.root.RootChecker;

import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

/**
 * Builds a LogMetadataWriter from ten held dependencies. No instance is kept, so every get()
 * returns a new writer.
 */
public final class ReporterFactory implements fi.c_2<LogMetadataWriter> {
    private final fi.c_2<Context> contextProvider;
    private final fi.c_2<AppThreatScanner> appsProvider;
    private final fi.c_2<BackgroundScanScheduler> scanStateProvider;
    private final fi.c_2<DynamicUrlProvider> accountProvider;
    private final fi.c_2<LicenseManager> deviceInfoProvider;
    private final fi.c_2<DeviceSettingsChecker> policyProvider;
    private final fi.c_2<RootChecker> networkClientProvider;
    private final fi.c_2<MitmDetector> settingsProvider;
    private final fi.c_2<UrlFilteringManager> urlFilteringManagerProvider;
    private final fi.c_2<SdkManager> reportDataProvider;


    /**
     * Fields match arguments by type, not by name: deviceInfoProvider carries the LicenseManager,
     * networkClientProvider the RootChecker, settingsProvider the MitmDetector, accountProvider
     * the DynamicUrlProvider, policyProvider the DeviceSettingsChecker and reportDataProvider the
     * SdkManager.
     */
    public ReporterFactory(fi.c_2<Context> contextProvider, fi.c_2<SdkManager> reportDataProvider, fi.c_2<UrlFilteringManager> urlFilteringManagerProvider, fi.c_2<AppThreatScanner> appsProvider, fi.c_2<RootChecker> networkClientProvider, fi.c_2<DeviceSettingsChecker> policyProvider, fi.c_2<BackgroundScanScheduler> scanStateProvider, fi.c_2<LicenseManager> deviceInfoProvider, fi.c_2<MitmDetector> settingsProvider, fi.c_2<DynamicUrlProvider> accountProvider) {
        this.contextProvider = contextProvider;
        this.reportDataProvider = reportDataProvider;
        this.urlFilteringManagerProvider = urlFilteringManagerProvider;
        this.appsProvider = appsProvider;
        this.networkClientProvider = networkClientProvider;
        this.policyProvider = policyProvider;
        this.scanStateProvider = scanStateProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
    }

    public static ReporterFactory create(fi.c_2<Context> contextProvider, fi.c_2<SdkManager> reportDataProvider, fi.c_2<UrlFilteringManager> urlFilteringManagerProvider, fi.c_2<AppThreatScanner> appsProvider, fi.c_2<RootChecker> networkClientProvider, fi.c_2<DeviceSettingsChecker> policyProvider, fi.c_2<BackgroundScanScheduler> scanStateProvider, fi.c_2<LicenseManager> deviceInfoProvider, fi.c_2<MitmDetector> settingsProvider, fi.c_2<DynamicUrlProvider> accountProvider) {
        return new ReporterFactory(contextProvider, reportDataProvider, urlFilteringManagerProvider, appsProvider, networkClientProvider, policyProvider, scanStateProvider, deviceInfoProvider, settingsProvider, accountProvider);
    }

    /**
     * This is for callers that already hold the objects. All ten parameter types differ, so a
     * swapped argument fails to compile instead of wiring the wrong object.
     */
    public static LogMetadataWriter newInstance(Context context, SdkManager reportData, UrlFilteringManager urlFilteringManager, AppThreatScanner apps, RootChecker networkClient, DeviceSettingsChecker policy, BackgroundScanScheduler scanState, LicenseManager deviceInfo, MitmDetector settings, DynamicUrlProvider account) {
        return new LogMetadataWriter(context, reportData, urlFilteringManager, apps, networkClient, policy, scanState, deviceInfo, settings, account);
    }


    @Override
    public LogMetadataWriter get() {
        // Every dependency is fetched again on each call, left to right in the order the writer's
        // constructor takes them.
        return newInstance(this.contextProvider.get(), this.reportDataProvider.get(), urlFilteringManagerProvider.get(), appsProvider.get(), networkClientProvider.get(), policyProvider.get(), scanStateProvider.get(), deviceInfoProvider.get(), settingsProvider.get(), accountProvider.get());
    }
}
