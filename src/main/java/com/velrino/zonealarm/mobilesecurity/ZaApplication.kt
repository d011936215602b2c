/*
 * Sets up the app process: builds the dependency graph, injects its own fields, starts logging,
 * and starts license, install-referrer, update-check and migration work. attachBaseContext builds
 * the components and onCreate injects from them, and both apply the same process check. Where
 * on-device detection is supported, or in the URL reputation service process, both return early,
 * and at most the SDK is set up. On a background coroutine, license state decides whether
 * launchServices starts or link scanning is switched off. The class also assembles the
 * application-info section of a diagnostic report.
 */
package com.velrino.zonealarm.mobilesecurity

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.edit
import app.account.signup.LicenseActivationClient
import app.core.AppMigrator
import app.core.AppUtils
import app.core.ForegroundObserver
import app.core.LicenseManager
import app.core.Preconditions
import app.di2.AndroidSystemServices
import app.di2.AppComponent
import app.di2.DaggerAppComponent
import app.diagnostics.ReportBuilder
import app.diagnostics.ReportSection
import app.zalnodex.LaunchServices
import app.lifecycle.injection.ForegroundServiceInjector
import app.lifecycle.injection.ForegroundComponent
import app.lifecycle.injection.SharedComponentHolder
import app.linkscanning.LinkScanningManager
import app.log.Logger
import app.logging.LogCollector
import app.logging.LoggerAdapter
import app.logging3.Logger as Log
import app.di4.IdResources
import app.di4.StringResources2 as StringResources
import app.prefs.PrefKeys
import app.protect.api.AppProtect
import app.registration.InstallReferrerManager
import app.storage.EventDatabase
import app.threat2.ThreatStatusManager
import app.utilities.MemoryLimitKt
import bin.ghost.gho
import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.urlrsdk.ZeroPhishingManager
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Date
import javax.inject.Inject

open class ZaApplication : Application() {

    @Inject
    lateinit var sp: SharedPreferences

    @Inject
    lateinit var licenseUtils: LicenseManager

    @Inject
    lateinit var launchServices: LaunchServices

    @Inject
    lateinit var installReferrerManager: InstallReferrerManager

    @Inject
    lateinit var utils: AppUtils

    @Inject
    lateinit var licenseRestClientUsage: LicenseActivationClient

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    @Inject
    lateinit var eventDBHandler: EventDatabase

    @Inject
    lateinit var zaMigrationsHandler: AppMigrator

    @Inject
    lateinit var foregroundObserver: ForegroundObserver

    @Inject
    lateinit var linkScanningManager: LinkScanningManager

    @Inject
    lateinit var zaLogsManager: LogCollector
    @Inject
    lateinit var sharedLogCallback: LoggerAdapter
    private var component: AppComponent? = null

    /**
     * Goes through Preconditions.checkNotNull. component is assigned only in initComponent, which
     * attachBaseContext skips in the early-return processes.
     */
    val zaComponent: AppComponent
        get() = Preconditions.checkNotNull<AppComponent>(component, "zaComponent")

    /**
     * Must run after injection, because it uses injected fields. sp is reassigned here to the
     * private "ZoneAlarm" preferences file, so every later use of sp goes to that file.
     */
    private fun initLogging() {
        initLogAndCallbacks()

        ThreatStatusManager.initialize(applicationContext)
        sp = getSharedPreferences(
            "ZoneAlarm",
            Context.MODE_PRIVATE
        )
        foregroundObserver.registerObserver()
        urlFilteringManager.invalidateVpnPermissionCheck()
    }

    private fun initLogAndCallbacks() {
        zaLogsManager.flushFileLogger()
        Log.INSTANCE.setSink(sharedLogCallback)
        Logger.info("Log initiated")

    }

    /**
     * The app component is built first, because the foreground component takes its
     * ForegroundDependencies.
     */
    private fun initComponent() {
        component = DaggerAppComponent.builder()
            .androidSystemServices(AndroidSystemServices(this))
            .build()
        val foregroundComponent: ForegroundServiceInjector =
            ForegroundComponent.builder()
                .setDependencies(zaComponent.crashReporter)
                .build()
        SharedComponentHolder.INSTANCE.setSharedComponent(foregroundComponent)


    }

    override fun onCreate() {
        super.onCreate()
        // Evaluation stops at the first true operand. Where on-device detection is supported, not
        // even the SDK is set up. Otherwise initUrlReputationSdk sets up the SDK in its service
        // process, and the rest of onCreate is skipped there.
        if (AppProtect.isOnDeviceDetectionSupported() || initUrlReputationSdk()) {
            return
        }

        zaComponent.inject(this)
        initLogging()

        Logger.info("ZaApplication - onCreate")
        logLastExitInfo()
        startInstallReferrer()
        requestAppUpdate()


        licenseUtils.refreshLicense(
            licenseRestClientUsage,
            urlFilteringManager
        )

        // The scope is not stored, so onCreate goes on without waiting and nothing cancels this
        // work. Components start only when the license is valid and isAuthenticatedFirstTime
        // holds; otherwise link scanning is disabled.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            if (licenseUtils.isLicenseValid() && utils.isAuthenticatedFirstTime)
                launchServices.initComponents()
            else {
                Logger.info("Not initializing components - license is invalid")
                linkScanningManager.setEnabled(false)
            }

        }
        zaMigrationsHandler.runMigrations()

        // Runs after startInstallReferrer has checked isVersionCodeUnset earlier in this onCreate.
        utils.saveVersionCode()
    }

    /**
     * Returns true only in the URL reputation service process, after handing the SDK the
     * block-page strings, the long app name and the icon. The caller takes true as a signal to
     * stop.
     */
    private fun initUrlReputationSdk(): Boolean {
        if (UrlReputationSdk.isServiceProcess()) {
            UrlReputationSdk.init(
                this,
                StringResources.onp_block_page,
                StringResources.onp_badssl_page,
                StringResources.onp_block_download,
                StringResources.onp_zp_block_page,
                StringResources.onp_block_page,
                StringResources.onp_block_page,
                StringResources.onp_block_page,
                StringResources.onp_block_page,
                getString(StringResources.long_app_name),
                ZeroPhishingManager.ZPIconFromResource(this, IdResources.icon)
            )

            return true
        }
        return false
    }

    private fun requestAppUpdate() {
        val appUpdateManager: AppUpdateManager =
            AppUpdateManagerFactory.create(applicationContext)
        val appUpdateInfoTask: Task<AppUpdateInfo> =
            appUpdateManager.appUpdateInfo
        // Only a successful lookup is saved; on failure nothing is recorded.
        appUpdateInfoTask.addOnSuccessListener { result ->
            saveUpdateResult(this, result)
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun getExitReasons(maxNum: Int): String {
        try {
            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager

            val exitInfoList = activityManager.getHistoricalProcessExitReasons(null, 0, maxNum)
            if (exitInfoList.isNotEmpty()) {
                return exitInfoList.joinToString(separator = "\n")
            }
        } catch (e: Exception) {
            Logger.error("Error getting app exit info", e)
        }
        return ""
    }

    private fun logLastExitInfo() {
        // Below R, neither the last exit reason nor the memory-limit summary is logged. The
        // summary is logged as a warning only when it is non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val exitReasons = getExitReasons(1)
            Logger.info("Last exit info: $exitReasons")

            val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            MemoryLimitKt.describeMemoryLimitKills(activityManager, 30)?.let {
                Logger.warning(it)
            }
        }
    }

    private fun startInstallReferrer() {
        // Runs only while isVersionCodeUnset holds. commit = true writes REFERRER_STARTED to disk
        // before onCreate continues.
        if (utils.isVersionCodeUnset) {
            installReferrerManager.startReferrerRequest()
            sp.edit(commit = true) {
                putBoolean(PrefKeys.REFERRER_STARTED, true)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // Mirrors the early return in onCreate, so the graph is built only in processes where
        // onCreate goes on to inject.
        if (AppProtect.isOnDeviceDetectionSupported() || UrlReputationSdk.isServiceProcess()) {
            return
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            // Evaluated only for the call itself; the result is unused
            Date().toString()
        }
        initComponent()
    }

    /**
     * Adds device name, SDK level, carrier name for argument 1 and app version. A
     * NameNotFoundException drops only the version field. On R and above, up to 10 recent exit
     * records are appended, possibly as an empty string.
     */
    fun buildApplicationInfo(): ReportBuilder {
        val placeContext = ReportBuilder(ReportSection.APPLICATION_INFO)
            .setTitle("Application Info")
        val builder = placeContext
            .addField("Device name", LicenseManager.getDeviceName())
            .addField("Android version", Build.VERSION.SDK_INT)
            .addField("Vendor", AppUtils.getCarrierName(1))
        try {
            // Version name, with a QA suffix on QA builds
            builder.addField(
                "App version",
                utils.getVersionString() + (if (AppUtils.isDebugBuild()) " QA" else "")
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.warning("Failed to log application version")
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.addField("App exit info:\n", getExitReasons(10))
        }

        return builder
    }


    companion object {
        /**
         * Runs when the ZaApplication class is initialized, before any instance exists. If the
         * library fails to load, class initialization fails.
         */
        init {
            System.loadLibrary("yrf")
            gho.z(true)
        }

        @JvmStatic
        fun isFlagSet(flag: Int): Boolean {
            return (flag and 1) == 1
        }

        private fun saveUpdateResult(
            za: ZaApplication,
            result: AppUpdateInfo
        ) {
            // Any availability other than UPDATE_AVAILABLE counts as no update. The stored value
            // is -1 in that case; otherwise it is the offered version code, so an offer of 120
            // stores 120.
            val noUpdate = result.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE
            za.eventDBHandler.logProtectionChange(noUpdate)
            val editor = za.sp.edit()
            editor.putInt(
                PrefKeys.APP_UPDATE_RESULT,
                if (noUpdate) -1 else result.availableVersionCode()
            )
            editor.commit()

        }
    }

}
