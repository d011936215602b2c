/*
 * Starts the app's background components at launch and suspends until the concurrent ones finish.
 * Because of coroutineScope, initComponents returns only after every child coroutine completes,
 * and a failure in one child cancels the rest. It returns only the SDK initialization result.
 */
package app.zalnodex

import app.backgroundscan.BackgroundScanScheduler
import app.notifications.NotificationUpdater
import app.security.SdkManager
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import app.foreground.ForegroundNotificationHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import network.NetworkChangeCallback

open class LaunchServices(
    private val backgroundScanAlarmManager: BackgroundScanScheduler,
    private val sdkClientWrapper: SdkManager,
    private val urlFilteringManager: UrlFilteringManager,
    private var notificationUpdater: NotificationUpdater,
    private val connectivityMonitor: NetworkChangeCallback,
    private val zaForegroundHandler: ForegroundNotificationHelper
) {
    /**
     * Initializes all components required for launching the application.
     * Returns the result of the SDK initialization.
     */
    suspend fun initComponents(): Boolean = coroutineScope {
        Logger.log("Initialize components")
        zaForegroundHandler.start()
        // URL filtering and SDK setup run as concurrent async children, and their results are
        // awaited further down.
        val urlFiltering = async { CoreLibBridge(urlFilteringManager).awaitResult() }
        val sdkInit = async { CoreLibBridge(sdkClientWrapper).awaitResult() }
        val notifyJob = launch { notificationUpdater.updateNotifications() }
        // These two calls run directly in this coroutine while the async work is still pending.
        backgroundScanAlarmManager.scheduleFirstRoutineAlarm()
        connectivityMonitor.startMonitoring()
        val sdk = sdkInit.await()
        // The URL filtering result is only logged and plays no part in the return value.
        val on = urlFiltering.await()
        notifyJob.join()
        Logger.log("components initialized sdk: [$sdk], onp: [$on]")
        sdk
    }
}
