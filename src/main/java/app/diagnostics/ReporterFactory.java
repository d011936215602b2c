/*
 * Supplies LogMetadataWriter instances through Dagger's Factory contract. The factory holds one
 * Provider per dependency. get resolves all ten providers and hands the results to newInstance,
 * which calls the LogMetadataWriter constructor. create and newInstance take their arguments in
 * that constructor's order, not in the order the fields are declared.
 */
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
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReporterFactory implements Factory<LogMetadataWriter> {
    /**
     * Each field keeps a Provider rather than an instance, so no dependency is resolved until get
     * is called.
     */
    private final Provider<Context> contextProvider;
    private final Provider<AppThreatScanner> appsProvider;
    private final Provider<BackgroundScanScheduler> scanStateProvider;
    private final Provider<DynamicUrlProvider> accountProvider;
    private final Provider<LicenseManager> deviceInfoProvider;
    private final Provider<DeviceSettingsChecker> policyProvider;
    private final Provider<RootChecker> networkClientProvider;
    private final Provider<MitmDetector> settingsProvider;
    private final Provider<UrlFilteringManager> urlFilteringManagerProvider;
    private final Provider<SdkManager> reportDataProvider;


    /**
     * Only stores the providers and resolves nothing, so building the factory does not depend on
     * any dependency being available yet.
     */
    public ReporterFactory(Provider<Context> contextProvider, Provider<SdkManager> reportDataProvider, Provider<UrlFilteringManager> urlFilteringManagerProvider, Provider<AppThreatScanner> appsProvider, Provider<RootChecker> networkClientProvider, Provider<DeviceSettingsChecker> policyProvider, Provider<BackgroundScanScheduler> scanStateProvider, Provider<LicenseManager> deviceInfoProvider, Provider<MitmDetector> settingsProvider, Provider<DynamicUrlProvider> accountProvider) {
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

    /**
     * Static entry point equivalent to the constructor, with the same parameter order.
     */
    public static ReporterFactory create(Provider<Context> contextProvider, Provider<SdkManager> reportDataProvider, Provider<UrlFilteringManager> urlFilteringManagerProvider, Provider<AppThreatScanner> appsProvider, Provider<RootChecker> networkClientProvider, Provider<DeviceSettingsChecker> policyProvider, Provider<BackgroundScanScheduler> scanStateProvider, Provider<LicenseManager> deviceInfoProvider, Provider<MitmDetector> settingsProvider, Provider<DynamicUrlProvider> accountProvider) {
        return new ReporterFactory(contextProvider, reportDataProvider, urlFilteringManagerProvider, appsProvider, networkClientProvider, policyProvider, scanStateProvider, deviceInfoProvider, settingsProvider, accountProvider);
    }

    /**
     * Builds a LogMetadataWriter from dependencies that are already resolved, without using the
     * providers, and forwards the arguments in the order received.
     */
    public static LogMetadataWriter newInstance(Context context, SdkManager reportData, UrlFilteringManager urlFilteringManager, AppThreatScanner apps, RootChecker networkClient, DeviceSettingsChecker policy, BackgroundScanScheduler scanState, LicenseManager deviceInfo, MitmDetector settings, DynamicUrlProvider account) {
        return new LogMetadataWriter(context, reportData, urlFilteringManager, apps, networkClient, policy, scanState, deviceInfo, settings, account);
    }


    @Override
    public LogMetadataWriter get() {
        // Every call asks each Provider again and builds a new LogMetadataWriter. Whether the
        // dependencies are shared between calls depends on how each Provider is bound, not on this
        // class.
        return newInstance(this.contextProvider.get(), this.reportDataProvider.get(), urlFilteringManagerProvider.get(), appsProvider.get(), networkClientProvider.get(), policyProvider.get(), scanStateProvider.get(), deviceInfoProvider.get(), settingsProvider.get(), accountProvider.get());
    }
}
