/*
 * Gathers status reports from the application and nine injected components into one list, turns
 * them into text under a fixed banner, and writes that text to a file in the logs directory.
 * writeMetadataFile calls collectLogData on every write, so each file shows the state at the
 * moment it is written. The order of the list is the order in which the sections appear in the
 * file.
 */
package app.diagnostics

import android.content.Context
import app.log.Logger
import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import app.security.root.RootChecker
import app.security.DeviceSettingsChecker
import app.backgroundscan.BackgroundScanScheduler
import app.core.LicenseManager
import app.mitm.MitmDetector
import app.locale.DynamicUrlProvider
import app.security.SdkManager
import java.io.File
import java.io.FileNotFoundException

class LogMetadataWriter(
    private val context: Context,
    private val sdkClient: SdkManager,
    private val urlFilteringManager: UrlFilteringManager,
    private val appThreatManager: AppThreatScanner,
    private val rootChecker: RootChecker,
    private val deviceSettingsChecker: DeviceSettingsChecker,
    private val backgroundScanAlarmManager: BackgroundScanScheduler,
    private val licenseUtils: LicenseManager,
    private val mitmManager: MitmDetector,
    private val userUrlProvider: DynamicUrlProvider
) {

    fun collectLogData(): List<ReportBuilder> {
        // The cast of the application context throws ClassCastException if the running application
        // is not that class, so the whole collection fails.
        return listOf(
            (context.applicationContext as ZaApplication).buildApplicationInfo(),
            licenseUtils.createLicenseStatus(),
            backgroundScanAlarmManager.buildStatusItem(),
            sdkClient.getStatusReport(),
            urlFilteringManager.getLogData(),
            rootChecker.createStatusReport(),
            deviceSettingsChecker.getReport(),
            mitmManager.buildThreatReport(),
            appThreatManager.buildReport(),
            userUrlProvider.buildDebugMenu()
        )
    }

    /**
     * Writing throws FileNotFoundException when the logs directory cannot be opened for the file,
     * for example when it does not exist.
     */
    @Throws(FileNotFoundException::class)
    fun writeMetadataFile(): File {
        val allLogData = collectLogData()
        val logData = buildString {
            append("//////////////////////////\n")
            append("////////// ZA ////////////\n")
            append("//////////////////////////\n\n")

            // Each item is added through its toString with no separator, so any spacing between
            // sections has to come from the items themselves.
            for (data in allLogData) {
                append("$data")
            }
        }

        val file = File(Logger.getLogsDir(context), "metadata_za.txt")
        // writeText replaces the file's whole contents, so each call overwrites the previous dump
        // rather than appending to it.
        file.writeText(logData)
        return file
    }

    companion object
}
