/*
 * Drives the main security screen. It runs a scan of apps, root state and device settings, plays
 * an eased progress animation while the scan runs, and then rebuilds per-category cards and an
 * overall headline from threat statuses. The init block injects dependencies, subscribes to
 * inspection events and a status broadcast, and then either starts the first scan or clears the
 * loading state. The broadcast, inspection-stopped events and screen resume all lead to
 * refreshData, which writes _uiState. The scan job and the progress job are separate: lock and the
 * progressJob identity check decide which progress run may end loading. One-shot UI actions go out
 * through events, and two preference flags record whether the first scan finished and whether the
 * share-links tip was shown.
 */
package app.mainscreen

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import app.apps.AppsStore
import app.obvetro.ErrorCallback
import app.contextutils.BaseViewModel
import app.contextutils.context
import app.core.AppUtils
import app.di4.ColorResources
import app.di4.DrawableResources
import app.di4.StringResources2 as StringResources
import app.zalnodex.CoreLibBridge
import app.log.Logger
import app.mitm.MitmDetector
import app.protect.api.ScanResult
import app.security.DeviceSettingsChecker
import app.security.SdkManager
import app.security.root.RootChecker
import app.storage.EventDatabase
import app.threat2.ThreatStatusManager
import app.threat2.ThreatStatusManager.ThreatStatus
import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.OnpEvent as InspectionState
import com.velrino.zonealarm.mobilesecurity.urlfiltering.OnpEventsPublisher
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import javax.inject.Inject
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import network2.ConnectivityChecker
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Main screen view model
 *
 * @param application application instance
 */
class MainScreenViewModel(application: Application) :
    BaseViewModel(application), ScanCallback
{

    // Filled by the component injection in init, before any other init step reads these fields, so
    // none of them may be read from a field initializer.
    @Inject
    lateinit var preferences: SharedPreferences

    @Inject
    lateinit var utils: AppUtils

    @Inject
    lateinit var sdkClientWrapper: SdkManager

    @Inject
    lateinit var threatFactorUtils: AppsStore

    @Inject
    lateinit var onpEventsPublisher: OnpEventsPublisher

    @Inject
    lateinit var networkUtils: ConnectivityChecker

    @Inject
    lateinit var mitmManager: MitmDetector

    @Inject
    lateinit var appThreatManager: AppThreatScanner

    @Inject
    lateinit var rootChecker: RootChecker

    @Inject
    lateinit var deviceSettingsChecker: DeviceSettingsChecker

    @Inject
    lateinit var eventDBHandler: EventDatabase

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    // Shared singleton that turns scan data into ThreatStatus values; its results are grouped by
    // buildSummary.
    private val statusRepository = ThreatStatusManager.getInstance()

    // Single source of screen state; it is written only through update, so concurrent writers from
    // the Default dispatcher, the progress job and the tip job do not lose each other's fields.
    private val _uiState = MutableStateFlow(MainScreenUiState())

    // One-shot actions such as toasts and navigation, emitted through postEvent. With the default
    // configuration there is no replay, so an action emitted while nothing collects is dropped.
    val events = MutableSharedFlow<MainScreenAction>()

    // Guards progressJob so that replacing the job in startProgress and the identity check at the
    // end of runProgressSteps cannot interleave.
    private val lock = Any()

    // The coroutine that animates the scan steps. It is read and cleared through stopProgress, and
    // a finished run only ends loading if it is still the job stored here.
    @Volatile
    private var progressJob: Job? = null
    private var scanJob: Job? = null
    private var shareLinksTipJob: Job? = null

    // Evaluated once, on first use, which is after injection has set urlFilteringManager; later
    // changes in support are not seen.
    private val onpSupported by lazy {
        urlFilteringManager.isOnpFeatureSupported()
    }

    // True until the apps scan of the first run succeeds. While it is true, resume refreshes are
    // skipped and category clicks only show a toast.
    private val firstScan = AtomicBoolean()
    // Keeps the tip from being scheduled twice in one session; it is seeded from the stored
    // preference and reset in resetProgress while that preference is still unset.
    private val shareLinksTipShown = AtomicBoolean()

    // Any broadcast matching the registered filter refreshes the cards; the intent contents are
    // not read.
    private val statusReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshData("sdk_change")
        }
    }

    // Injection must come first, because every later step here uses injected fields.
    init
    {
        (application as ZaApplication).zaComponent.inject(this)

        observeOnpEvents()
        registerStatusReceiver()

        val shownTip =
            preferences.getBoolean(SHARE_LINKS_TIP_PREF_KEY, false)
        shareLinksTipShown.set(shownTip)

        // The stored flag defaults to true when it is absent. Even then the run is only treated as
        // first when scanning is not yet enabled; for example, flag absent and isScanEnabled true
        // gives isFirstTime false.
        var isFirstTime =
            preferences.getBoolean(FIRST_TIME_SCAN_PREF_KEY, true)

        if (isFirstTime)
        {
            isFirstTime = !sdkClientWrapper.isScanEnabled()
        }

        Logger.info("Main", "is first scan: [$isFirstTime]")

        // Setting false also persists the flag, so a device that already had scanning enabled is
        // never treated as first again.
        setFirstScan(isFirstTime)

        if (isFirstTime)
        {
            startScan()
        } else
        {
            // Without a first scan nothing is running, so any leftover job is cancelled and
            // loading is forced off.
            stopProgress("first-scan", true)
        }
    }

    fun getUiState(): StateFlow<MainScreenUiState>
    {
        return _uiState
    }

    fun isOnpSupported(): Boolean
    {
        return onpSupported
    }

    // Both checks must hold. A scan whose progress was already cleared, for example after
    // finishProgressSmoothly, counts as not running, so a new scan may start.
    private fun isScanRunning(): Boolean
    {
        return scanJob?.isActive == true &&
                _uiState.value.isLoading
    }

    // During the first scan the cards are left alone until setFirstScan(false) runs.
    fun onScreenResume()
    {
        if (!firstScan.get())
        {
            Logger.info("Main", "onScreenResume")
            refreshData("on-resume")
        }
    }

    // Rebuilds the four category summaries and the headline. It does nothing offline, so cards
    // keep their previous state until a later trigger.
    fun refreshData(event: String)
    {
        if (!networkUtils.isConnected())
        {
            Logger.info(
                "Main",
                "refreshing data [$event] - no internet"
            )
            return
        }

        viewModelScope.launch(Dispatchers.Default) {

            Logger.info(
                "Main",
                "refreshing data [$event]"
            )

            // The collector names and the counter names are paired as written. Each list of
            // statuses becomes a TypeCounter of threat, risk and safe counts.
            val appsTypes =
                buildSummary(collectThreatAppStates())

            val networkTypes =
                buildSummary(collectNetworkStates())

            val deviceTypes =
                buildSummary(collectMainCardStates())

            // When the feature is unsupported, an empty counter still takes part in the total and
            // the severity pick.
            val webTypes =
                if (isOnpSupported())
                {
                    buildSummary(collectDeviceStates())
                } else
                {
                    TypeCounter()
                }

            // Card order is Web when supported, then Apps, Network and Device; the UI shows them
            // in this order.
            val categories =
                ArrayList<MainScreenCategoryItem>()

            if (isOnpSupported())
            {
                categories.add(
                    buildCategoryCard(
                        webTypes,
                        Category2.Web
                    )
                )
            }

            categories.add(
                buildCategoryCard(
                    appsTypes,
                    Category2.Apps
                )
            )

            categories.add(
                buildCategoryCard(
                    networkTypes,
                    Category2.Network
                )
            )

            categories.add(
                buildCategoryCard(
                    deviceTypes,
                    Category2.Device
                )
            )

            val allTypes =
                listOf(
                    appsTypes,
                    networkTypes,
                    deviceTypes,
                    webTypes
                )

            // The headline count sums totalCount over all four counters, so the plural title
            // depends on this total.
            val total =
                allTypes.sumOf { it.totalCount() }

            // The overall status is the worst of the four counters, as chosen by pickSeverity.
            val status =
                pickSeverity(allTypes)

            _uiState.update {

                it.copy(
                    iconRes =
                        getStatusIcon(status),

                    colorRes =
                        getStatusTitleColor(
                            status,
                            true
                        ),

                    title =
                        getStatusTitle(
                            status,
                            total
                        ),

                    categories = categories
                )
            }
        }
    }

    override fun onLinkScanningClick()
    {
        Logger.info("Main", "link scanning is clicked")

        postEvent(
            MainScreenAction.OpenLinkScanningScreen
        )
    }

    // A click while a scan is active is dropped instead of restarting the scan.
    override fun onScanClicked()
    {
        Logger.info("Main", "manual scan is clicked")

        if (isScanRunning())
        {
            Logger.info(
                "Main",
                "scan already running, ignoring click"
            )
            return
        }

        // The cache clear runs on IO in its own coroutine and is not awaited, so the scan may
        // start before it finishes.
        viewModelScope.launch(Dispatchers.IO) {
            urlFilteringManager.cleanNetworkProtectionCache()
        }

        startScan()
    }

    // Branch order matters: the first-scan check wins over the Apps check, so during a first scan
    // every category only shows the no-info toast.
    override fun onCategoryClick(category: Category2)
    {
        postEvent(

            when
            {
                firstScan.get() ->
                {
                    Logger.warn("Main", "first scan failed")

                    MainScreenAction.ShowToast(
                        getString(
                            StringResources.no_info_toast
                        )
                    )
                }

                // Apps details stay closed while scanning is not enabled, even after the first
                // scan.
                category == Category2.Apps &&
                        !sdkClientWrapper.isScanEnabled() ->
                {
                    Logger.warn("Main", "first scan did not completed")

                    MainScreenAction.ShowToast(
                        getString(
                            StringResources.app_scan_background_toast
                        )
                    )
                }

                else ->
                {
                    MainScreenAction.OpenCategory(category)
                }
            }
        )
    }

    // Cancels any progress animation and clears loading before unregistering the receiver.
    override fun onCleared()
    {
        super.onCleared()

        stopProgress("on-cleared", true)

        // Registration in init may have failed and been logged. Unregistering a receiver that is
        // not registered throws IllegalArgumentException, so the error is caught here too.
        try
        {
            context.unregisterReceiver(statusReceiver)
        } catch (e: Exception)
        {
            Logger.error(
                "Main",
                "unable to unregister receiver",
                e
            )
        }
    }

    // Collects for the lifetime of viewModelScope. Only INSPECTION_STOPPED causes a refresh; other
    // events are ignored.
    private fun observeOnpEvents()
    {
        viewModelScope.launch {
            onpEventsPublisher.getEvents().collect {

                if (it == InspectionState.INSPECTION_STOPPED)
                {
                    refreshData("inspection_stopped")
                }
            }
        }
    }

    private fun registerStatusReceiver()
    {
        try
        {
            // Registered through ContextCompat with the RECEIVER_NOT_EXPORTED constant as the
            // flags argument and the risk-status action as the only filter action.
            ContextCompat.registerReceiver(
                context,
                statusReceiver,
                IntentFilter(BROADCAST_RISKS_STATUS),
                RECEIVER_NOT_EXPORTED
            )
        } catch (e: Exception)
        {
            Logger.error(
                "Main",
                "unable to register receiver",
                e
            )
        }
    }

    // Emission runs in its own coroutine, so callers on any thread return at once and do not
    // suspend.
    private fun postEvent(event: MainScreenAction)
    {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    // Only a false value is written, and it is written with commit, which writes synchronously. A
    // true value stays in memory and is never stored.
    private fun setFirstScan(value: Boolean)
    {
        firstScan.set(value)

        if (!value)
        {
            preferences.edit()
                .putBoolean(
                    FIRST_TIME_SCAN_PREF_KEY,
                    false
                )
                .commit()
        }
    }

    // With onlyIfLoading set, a state that is no longer loading is returned unchanged. This lets
    // an animation that is still running stop affecting the screen once something else has cleared
    // loading. A null progressText keeps the current text.
    private fun updateState(
        isLoading: Boolean,
        progress: Float,
        progressText: String? = null,
        onlyIfLoading: Boolean = false
    )
    {
        _uiState.update {

            if (onlyIfLoading &&
                !it.isLoading
            )
            {
                it
            } else
            {
                it.copy(
                    isLoading = isLoading,
                    progress = progress,
                    progressText =
                        progressText ?: it.progressText
                )
            }
        }
    }

    // Clears any pending tip before a new progress run. The in-memory flag is re-armed only while
    // the tip preference is still false, so a tip that was already shown and stored is never shown
    // again.
    private fun resetProgress()
    {
        shareLinksTipJob?.cancel()
        shareLinksTipJob = null

        if (!preferences.getBoolean(
                SHARE_LINKS_TIP_PREF_KEY,
                false
            )
        )
        {
            shareLinksTipShown.set(false)
        }

        _uiState.update {

            it.copy(showShareLinksTip = false)
        }
    }

    // Takes and clears progressJob under the lock, then cancels it. With setNotLoading false, the
    // loading state is kept, which lets finishProgressSmoothly take over the bar.
    private fun stopProgress(
        status: String,
        setNotLoading: Boolean
    )
    {
        val job =
            synchronized(lock) {

                // Swapping to null inside the lock makes a concurrent stop see null, so the job is
                // cancelled only once.
                val current = progressJob
                progressJob = null
                current
            }

        if (job != null)
        {
            Logger.info(
                "Main",
                "cancelling progress job [$status]"
            )
            job.cancel()
        }

        // Loading is only cleared if it is set, which avoids a state write when the bar is already
        // idle.
        if (setNotLoading &&
            _uiState.value.isLoading
        )
        {
            Logger.debug(
                "Main",
                "setting loading to false: [$status]"
            )

            updateState(
                isLoading = false,
                progress = 0f,
                progressText = "",
                onlyIfLoading = false
            )
        }
    }

    // Runs inside the lock so that the old job is removed and the new job stored as one step; a
    // check in runProgressSteps made meanwhile sees either the old job or the new one.
    private fun startProgress()
    {
        resetProgress()

        synchronized(lock) {

            stopProgress("start", false)

            progressJob =
                viewModelScope.launch {
                    runProgressSteps()
                }
        }
    }

    // Walks the generated steps in order. Each target is a percent, divided by 100 for the 0 to 1
    // progress value. For targets 30 and 100 the bar animates 0 to 0.3, then 0.3 to 1.0, with each
    // step's text shown at its start.
    private suspend fun runProgressSteps()
    {
        val steps =
            ScanStepGenerator.INSTANCE.generateScanSteps()

        // The job of this coroutine, compared later with progressJob to see whether this run was
        // replaced.
        val job = coroutineContext[Job]

        var last = 0f

        for (item in steps)
        {
            val duration = item.durationMs
            val target = item.toPercent

            Logger.info(
                "Main",
                "progress step duration: [$duration], progress: [$target]"
            )

            updateState(
                isLoading = true,
                progress = last / 100f,
                progressText = getString(item.textRes),
                onlyIfLoading = false
            )

            animateProgress(
                from = last / 100f,
                to = target / 100f,
                durationMs = duration
            )

            last = target
        }

        // Only the run still stored as progressJob ends loading. A run replaced by a newer
        // startProgress, or already taken by finishProgressSmoothly, leaves the state alone.
        // stopProgress then cancels this same job, but the calls that follow do not suspend, so
        // they still run.
        synchronized(lock) {

            if (progressJob === job)
            {
                stopProgress(
                    "progress-end",
                    true
                )

                showShareLinksTipOnce()
            }
        }
    }

    // Updates the bar about every 16 ms. The frame count is durationMs / 16, with at least 1; for
    // example 800 ms gives 50 frames, and 10 ms gives 0 frames, raised to 1.
    private suspend fun animateProgress(
        from: Float,
        to: Float,
        durationMs: Long,
        onlyIfLoading: Boolean = false
    )
    {
        val steps =
            (durationMs / 16L).coerceAtLeast(1L)

        for (i in 1..steps)
        {
            // t runs from 1/steps up to exactly 1, so the last frame reaches the target.
            val t =
                i.toFloat() / steps

            // smoothstep easing
            val eased =
                t * t * (3f - 2f * t)

            val progress =
                from + (to - from) * eased

            updateState(
                isLoading = true,
                progress = progress,
                progressText = null,
                onlyIfLoading = onlyIfLoading
            )

            // delay is a suspension point, so cancelling the job stops the animation here.
            delay(16)
        }

        // Writes the exact target in case the eased float value misses it by rounding.
        updateState(
            isLoading = true,
            progress = to,
            progressText = null,
            onlyIfLoading = onlyIfLoading
        )
    }

    // Takes over from the step animation. It cancels that job but keeps loading, then fills the
    // bar from its current value to full over 2 s, about 125 frames, then clears loading and may
    // schedule the tip.
    private suspend fun finishProgressSmoothly(
        status: String
    )
    {
        stopProgress(status, false)

        // The step job may already have ended loading on its own, for example when its last step
        // finished before the scan did. In that case nothing is redrawn.
        if (!_uiState.value.isLoading)
        {
            Logger.info(
                "Main",
                "progress already finished, skipping [$status]"
            )
            return
        }

        // Clamped so that a value outside 0 to 1 cannot make the final animation run backwards or
        // overshoot.
        val current =
            _uiState.value.progress
                .coerceIn(0f, 1f)

        updateState(
            isLoading = true,
            progress = current,
            progressText = "",
            onlyIfLoading = true
        )

        // onlyIfLoading keeps this animation from setting loading back to true if another path
        // clears it meanwhile.
        animateProgress(
            from = current,
            to = 1f,
            durationMs = 2_000,
            onlyIfLoading = true
        )

        stopProgress(status, true)
        showShareLinksTipOnce()
    }

    // compareAndSet lets only the first caller go on, even if the step job and
    // finishProgressSmoothly both end near the same time.
    private fun showShareLinksTipOnce()
    {
        if (!shareLinksTipShown.compareAndSet(false, true))
        {
            return
        }

        // Stored so that resetProgress can cancel the tip if a new scan starts during its delays.
        shareLinksTipJob =
            viewModelScope.launch {
                delay(3000L)

                Logger.info(
                    "Main",
                    "showing the share links tip"
                )

                // The preference is written with apply when the tip is shown, not when it is
                // scheduled. A tip cancelled during the first 3 s is therefore not stored, and
                // resetProgress can re-arm it.
                preferences.edit()
                    .putBoolean(
                        SHARE_LINKS_TIP_PREF_KEY,
                        true
                    )
                    .apply()
                _uiState.update { it.copy(showShareLinksTip = true) }
                // The tip stays visible for 6 s, then is hidden again.
                delay(6000L)
                _uiState.update { it.copy(showShareLinksTip = false) }
            }
    }

    // Only one scan runs at a time. A previous job that is inactive or no longer loading is
    // cancelled and replaced.
    private fun startScan()
    {

        Logger.info("Main", "start scan is called")

        if (isScanRunning())
        {
            Logger.info("Main", "scan already running, ignoring")
            return
        }

        scanJob?.cancel()

        scanJob =
            viewModelScope.launch(Dispatchers.Default) {

                try
                {

                    // Offline, the scan ends before any progress starts, and the user is told
                    // through a toast.
                    if (!networkUtils.isConnected())
                    {

                        Logger.warn(
                            "Main",
                            "no internet cannot perform scan"
                        )

                        stopProgress(
                            "no-internet",
                            true
                        )

                        postEvent(
                            MainScreenAction.ShowToast(
                                getString(
                                    StringResources.no_internet_toast
                                )
                            )
                        )

                        return@launch
                    }

                    // Progress starts only after the connectivity check, so the offline path never
                    // shows the bar.
                    startProgress()

                    // The SDK setup runs to the end before the scans start; async followed by an
                    // immediate await behaves like a plain sequential call.
                    if (!utils.isAuthenticatedFirstTime()) {
                        async {
                            initSdk()
                        }.await()
                    }

                    // The three checks are started as children of this job, so they run
                    // concurrently and are cancelled with the scan.
                    val appJob =
                        async {
                            awaitAppsResult()
                        }

                    val rootJob =
                        async {
                            awaitRootResult()
                        }

                    val deviceJob =
                        async {
                            awaitDeviceResult()
                        }

                    // The network scan is started without waiting for a result; its outcome
                    // reaches the cards through the statuses read in refreshData.
                    mitmManager.startNetworkScan()

                    // The awaits run in the order root, device, apps. This order only affects the
                    // log sequence, because all three checks are already running.
                    val root = rootJob.await()

                    Logger.info("Main", "root scan result: [$root]")

                    val device = deviceJob.await()

                    Logger.info("Main", "device scan result: [$device]")

                    val apps = appJob.await()

                    Logger.info("Main", "apps scan result: [$apps]")

                    // Only a successful apps scan ends the first-scan state. Later successful
                    // scans log a marker on IO instead, in a separate coroutine that is not
                    // awaited.
                    if (apps == ScanResult.ScanStatus.SUCCESS) {

                        if (firstScan.get()) {
                            setFirstScan(false)
                        } else {
                            viewModelScope.launch(Dispatchers.IO) {
                                eventDBHandler.logMarker()
                            }
                        }
                    }

                    // The failure toast appears only when all three checks report FAILURE; partial
                    // failures stay silent.
                    if (listOf(apps, device, root)
                            .all {
                                it == ScanResult.ScanStatus.FAILURE
                            }) {
                        postEvent(
                            MainScreenAction.ShowToast(
                                getString(
                                    StringResources.scan_failed
                                )
                            )
                        )
                    }

                    // If the first scan did not finish, the bar is not finished here. The step job
                    // then ends loading itself when its steps run out.
                    if (firstScan.get()) {
                        return@launch
                    }

                    finishProgressSmoothly("scan-end")

                } catch (e: CancellationException) {

                    // Cancellation is rethrown, because catching it below would run stopProgress
                    // and clear the progress of the scan that replaced this one.
                    throw e

                } catch (e: Exception) {

                    // Any other error clears the bar at once, without the smooth finish.
                    stopProgress(
                        "error",
                        true
                    )

                    Logger.error(
                        "Main",
                        "error performing scan",
                        e
                    )
                }
            }
    }

    // Runs on the IO dispatcher; the calling scan suspends until awaitResult returns.
    private suspend fun initSdk()
    {
        withContext(Dispatchers.IO) {

            CoreLibBridge(
                sdkClientWrapper
            ).awaitResult()
        }
    }

    // Turns the callback into a suspend call that resumes with the first status reported. If the
    // scan is cancelled first, a later resume on the cancelled continuation is ignored.
    private suspend fun awaitAppsResult(): ScanResult.ScanStatus =
        suspendCancellableCoroutine { cont ->

            appThreatManager.startScan(object : ErrorCallback {

                override fun onEvent(arg: ScanResult.ScanStatus)
                {
                    cont.resume(arg)
                }
            })
        }

    // Same callback-to-suspend bridge as the apps check, for the device settings check.
    private suspend fun awaitDeviceResult(): ScanResult.ScanStatus =
        suspendCancellableCoroutine { cont ->

            deviceSettingsChecker.scan(object : ErrorCallback {

                override fun onEvent(arg: ScanResult.ScanStatus)
                {
                    cont.resume(arg)
                }
            })
        }

    // Same callback-to-suspend bridge, for the root check.
    private suspend fun awaitRootResult(): ScanResult.ScanStatus =
        suspendCancellableCoroutine { cont ->

            rootChecker.scan(object : ErrorCallback {

                override fun onEvent(arg: ScanResult.ScanStatus)
                {
                    cont.resume(arg)
                }
            })
        }

    // Reads the current scan results, maps them to threat apps, and keeps one status per app from
    // the map values.
    private fun collectThreatAppStates():
            List<ThreatStatus>
    {
        val risks =
            sdkClientWrapper.getScanResults("MainScreen")

        val apps =
            threatFactorUtils
                .getThreatApplicationsFromRisks(risks)

        return statusRepository
            .getAppStatusesFor(apps, false)
            .values
            .toList()
    }

    // Always four statuses, read in the order background, SSL, encryption and license.
    private fun collectMainCardStates():
            List<ThreatStatus>
    {
        return listOf(
            statusRepository.getBackgroundStatus(),
            statusRepository.getSslStatus(),
            statusRepository.getEncryptionStatus(),
            statusRepository.getLicenseStatus()
        )
    }

    // Off Wi-Fi the list is empty, so the Network card is built from an empty counter.
    private fun collectNetworkStates():
            List<ThreatStatus>
    {
        if (!networkUtils.isWifi())
        {
            return emptyList()
        }

        val details =
            threatFactorUtils.getThreatNetworkFromTFDetails()

        return listOf(
            statusRepository.getStatusFromFlag(
                details.certificatePinning
            ),
            statusRepository.getBasicStatus(
                details.sslStripping
            ),
            statusRepository.getTrackingStatus(
                mitmManager.isScanSupported()
            )
        )
    }

    private fun collectDeviceStates():
            List<ThreatStatus>
    {
        val list =
            mutableListOf<ThreatStatus>()

        // The status object from the repository is changed in place before it is counted.
        val onp =
            statusRepository.getOnpStatus()

        // an undefined state and state 3 are both counted as STATUS_SAFE
        if (onp.status == STATUS_UNDEFINED ||
            onp.status == 3
        )
        {
            onp.status = STATUS_SAFE
        }

        list.add(onp)

        // The CA certificate status is counted only below Android 11 (API level 30).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
            list.add(
                statusRepository.getCaCertStatus()
            )
        }

        return list
    }

    // Counts each status into the three counter slots. Entries with the ignored priority, or with
    // a status other than threat, risk or safe, add nothing. For example, [THREAT, RISK, SAFE]
    // gives one in each slot, while an UNDEFINED entry is skipped.
    private fun buildSummary(
        statuses: List<ThreatStatus>
    ): TypeCounter
    {

        val result =
            TypeCounter()

        for (status in statuses)
        {

            if (status.priority == IGNORED_PRIORITY)
            {
                continue
            }

            when (status.status)
            {

                STATUS_THREAT ->
                {
                    result.incrementTypeOne()
                }

                STATUS_RISK ->
                {
                    result.incrementTypeTwo()
                }

                STATUS_SAFE ->
                {
                    result.incrementTypeFour()
                }
            }
        }

        return result
    }

    // Returns THREAT as soon as one counter reports it. Otherwise RISK wins over SAFE, and 0 means
    // no counter matched any status. For example, flags [SAFE, RISK, 0, SAFE] give RISK.
    private fun pickSeverity(
        summaries: List<TypeCounter>
    ): Int
    {

        var highestSeen = 0

        for (summary in summaries)
        {

            val severity =
                summary.flagMask()

            if (severity == STATUS_THREAT)
            {
                return STATUS_THREAT
            }

            // A SAFE flag only sets the result while nothing has been seen yet, so it cannot lower
            // a RISK already found.
            if (severity == STATUS_RISK)
            {
                highestSeen = STATUS_RISK
            } else if (severity == STATUS_SAFE &&
                highestSeen == 0
            )
            {
                highestSeen = STATUS_SAFE
            }
        }

        return highestSeen
    }

    // The card carries only its category and a color from the counter's flag; the last argument is
    // passed as null.
    private fun buildCategoryCard(
        summary: TypeCounter,
        category: Category2
    ): MainScreenCategoryItem
    {
        return MainScreenCategoryItem(
            category,
            getStatusTitleColor(
                summary.flagMask(),
                false
            ), null
        )
    }

    // isAll is true only for the headline from refreshData, and it only changes the SAFE branch. A
    // 0 status from pickSeverity falls through to the safe color.
    private fun getStatusTitleColor(
        status: Int,
        isAll: Boolean
    ): Int
    {

        return when (status)
        {

            STATUS_SAFE ->
            {
                if (isAll) ColorResources.safe_title_color
                else ColorResources.risk_title_color
            }

            STATUS_RISK ->
            {
                ColorResources.risk_title_color
            }

            STATUS_THREAT ->
            {
                ColorResources.threat_title_color
            }

            else ->
            {
                ColorResources.safe_title_color
            }
        }
    }

    // Any status that is not threat or risk, including 0 and SAFE, uses the safe icon.
    private fun getStatusIcon(status: Int): Int
    {

        return when (status)
        {

            STATUS_THREAT ->
            {
                DrawableResources.ic_threat_grad
            }

            STATUS_RISK ->
            {
                DrawableResources.ic_warning_grad
            }

            else ->
            {
                DrawableResources.ic_safe_grad
            }
        }
    }

    // count is the total across all categories from refreshData. Exactly 1 selects the singular
    // string; 0 or more than 1 selects the plural. Safe and unknown statuses ignore the count.
    private fun getStatusTitle(
        status: Int,
        count: Int
    ): String
    {

        return getString(

            when (status)
            {

                STATUS_THREAT ->
                {
                    if (count == 1)
                        StringResources.threat_detected
                    else StringResources.threats_detected
                }

                STATUS_RISK ->
                {
                    if (count == 1)
                        StringResources.risk_detected
                    else StringResources.risks_detected
                }

                else ->
                {
                    StringResources.safe_title
                }
            }
        )
    }

    companion object
    {

        // Passed as the flags argument when the status receiver is registered.
        private const val RECEIVER_NOT_EXPORTED =
            4

        // The stored preference keys must keep these exact values, or flags already saved on
        // devices are no longer found.
        private const val SHARE_LINKS_TIP_PREF_KEY =
            "main_screen_link_sacnning_tip_shown"

        private const val FIRST_TIME_SCAN_PREF_KEY =
            "com.velrino.zonealarm.mobilesecurity.Model.FIRST_TIME_SCAN"

        // The only action in the receiver filter; each broadcast with it causes a refresh.
        private const val BROADCAST_RISKS_STATUS =
            "com.velrino.app_protect.action.RISK_STATUS_CHANGED"

        // These status values are compared with ThreatStatus.status and with the counter flags,
        // and are returned by pickSeverity.
        private const val STATUS_UNDEFINED =
            -1

        private const val STATUS_THREAT =
            1

        private const val STATUS_RISK =
            2

        private const val STATUS_SAFE =
            4

        // statuses with this priority are left out of the summary
        private const val IGNORED_PRIORITY =
            3
    }
}
