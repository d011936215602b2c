/*
 * Drives the main security dashboard: a central status circle, four category circles with count
 * badges, and a sliding panel that hosts a detail screen. Pressing and releasing the central
 * circle runs a scan through ScanModel. While the scan runs, the progress ring moves through
 * staged animations, each stage started when the previous one goes idle, until finishScan restores
 * the idle UI. updateUiFromLatestCheck rebuilds a fresh ScanResults from ThreatDefinitions and SDK
 * risks under a mutex, fills the badges and shows the worst level found. Broadcasts, mute changes,
 * risk callbacks, fragment results and launch intents all feed into that refresh or into the
 * show*Screen methods, and openedScreen remembers the open screen so onResume can reopen it.
 */
package com.velrino.zonealarm.mobilesecurity.fragments

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import animation.AnimationUtils
import at.grabner.circleprogress.AnimationState
import at.grabner.circleprogress.AnimationStateChangedListener
import at.grabner.circleprogress.CircleProgressView
import base.BaseFragment
import ckme.CkMeUtils
import com.velrino.shared.view.RippleBackground
import com.velrino.zonealarm.mobilesecurity.Activities.AlertActivity
import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatManager
import com.velrino.zonealarm.mobilesecurity.Notifications.AppNotificationManager
import com.velrino.zonealarm.mobilesecurity.Notifications.MuteReceiver
import com.velrino.zonealarm.mobilesecurity.Notifications.NotificationDeletedReceiver
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import databinding.MainScreenFragmentBinding
import events.EventDBHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import listeners.MuteListener
import listeners.PanelController
import listeners.RiskChangeListener
import listeners.ScanCallback
import logging.Logger
import mitm.MitmManager
import network.NetworkUtils
import prefs.PrefKeys
import root.RootChecker
import scan.ScanModel
import scan.ScanResults
import scan.ThreatDefinitions
import screens.AppsScreenFragment
import screens.DeviceScreenFragment
import screens.NetworkScreenFragment
import screens.ScreenFragment
import sdk.DeviceSettingsChecker
import sdk.SdkClientWrapper
import threatfactor.ThreatFactorUtils
import tracking.Tracker
import upload.ScanResultsUploader
import upload.UploadManager
import utils.DeviceUtils
import utils.NavigationUtils
import utils.ResourceUtils
import utils.ScanProgress
import utils.Utils
import web.WebScreenFragment
import javax.inject.Inject

class MainScreenFragment : BaseFragment(), ScanCallback, View.OnTouchListener, PanelController, MuteListener,
    SlidingUpPanelLayout.PanelSlideListener, RiskChangeListener {
    /**
     * Badge views returned by bindCategoryCircle in setupCategoryCircles. webBadge stays null when
     * the web feature is unsupported, which is why addCountTo tolerates null.
     */
    var deviceBadge: TextView? = null
        private set
    var networkBadge: TextView? = null
        private set
    var appsBadge: TextView? = null
        private set
    var webBadge: TextView? = null
        private set
    /**
     * Assigned in onCreateView; any method that touches binding before the view is created throws.
     */
    private lateinit var binding: MainScreenFragmentBinding
    /**
     * Set by onScanFinished only while scanStarted is true; finishScan reads it to decide on the
     * background-scan toast, then clears it.
     */
    private var isBackgroundScan = false
    /**
     * True from startScanUi until scanInProgressOff; while it is set, onTouch ignores every touch
     * on the central circle.
     */
    private var scanInProgress = false
    /**
     * Set in scanInProgressOff and cleared in startScanUi; while set, the animation-state listener
     * stops advancing progress stages.
     */
    private var scanFinished = false
    /**
     * True between startScan and onScanFinished or finishScan; onScanFinished only records the
     * background flag while it is set.
     */
    private var scanStarted = false
    /**
     * True from a connected startScan until finishScan. While it is set, refreshes do not change
     * the status title, and update events and mute changes are dropped.
     */
    private var scanActive = false
    private var animating = false
    /**
     * Set once all scan results are in. animateProgressBar then skips the remaining stages, unless
     * the first scan is still running.
     */
    private var gotAllResults = false
    /**
     * Screen height, multiplied into the title's upward translation in applyTitleOffset.
     */
    private var slidingHeight = 0

    /**
     * Rebuilt in every onCreateView with the injected dependencies, and used for scan start,
     * status and first-scan-failure checks.
     */
    lateinit var scanModel: ScanModel

    /**
     * Replaced with a new instance on every refresh, so risk counts never carry over from an
     * earlier check.
     */
    private var scanResults: ScanResults? = null

    /**
     * Fixed when the fragment is constructed. When true, the apps, device and network circles show
     * showZaInstallPrompt instead of their screens.
     */
    private val isLimitedMode: Boolean = ZaApplication.hasFeature(1024)
    @Inject
    lateinit var utils: Utils
    @Inject
    lateinit var deviceUtils: DeviceUtils
    @Inject
    lateinit var tracker: Tracker
    @Inject
    lateinit var networkUtils: NetworkUtils
    @Inject
    lateinit var appThreatManager: AppThreatManager
    @Inject
    lateinit var notificationManager: AppNotificationManager
    @Inject
    lateinit var sp: SharedPreferences
    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager
    @Inject
    lateinit var eventDBHandler: EventDBHandler
    @Inject
    lateinit var mitmManager: MitmManager
    @Inject
    lateinit var deviceSettingsChecker: DeviceSettingsChecker
    @Inject
    lateinit var threatFactorUtils: ThreatFactorUtils
    @Inject
    lateinit var sdkClientWrapper: SdkClientWrapper
    @Inject
    lateinit var rootChecker: RootChecker
    @Inject
    lateinit var ckMeUtils: CkMeUtils
    @Inject
    lateinit var uploadManager: UploadManager
    private val lock = Any()
    /**
     * Serializes updateUiFromLatestCheck coroutines, so two refreshes can never interleave their
     * rebuilds of scanResults and the badges.
     */
    private val refreshMutex = Mutex()
    /**
     * Progress stage to animate next: 0 to 3 play the four stages, 4 means the final animation is
     * running, and -1 means no staged scan.
     */
    private var currentProgressState = -1

    /**
     * Screen shown in the panel: -1 none, 0 device, 1 apps, 2 network, 3 web. Cleared when the
     * panel collapses.
     */
    private var openedScreen = -1
    /**
     * Ensures the repackage alert activity starts at most once per fragment instance.
     */
    private var repackageAlertShown = false
    /**
     * Fires on each progress-ring state change. Moving to IDLE after ANIMATING, while the scan is
     * unfinished, starts the next stage. When animateProgressBar reports the last stage done, the
     * scan completes as not canceled.
     */
    private val animationStateListener = AnimationStateChangedListener { animationState ->
        Logger.verbose("State - $animationState")
        if (animationState == AnimationState.ANIMATING) {
            animating = true
        } else if (animationState == AnimationState.IDLE && animating && !scanFinished) {
            animating = false
            synchronized(lock) {
                if (animateProgressBar()) {
                    finishScan(false)
                }
            }
        }
    }
    /**
     * Latest value drawn by the ring, used as the start of the jump to 100 once all results have
     * arrived; -1 means unset.
     */
    private var progressValue = -1f
    private val progressListener = CircleProgressView.OnProgressChangedListener { value ->
        progressValue = value
    }
    /**
     * Scale of the circles while scanning, read from a dimension resource in onCreateView; -1
     * until then.
     */
    private var defaultScale = -1f
    /**
     * Resource flag that selects between two status layouts: text colouring with statusText, or
     * icon swapping with statusIcon and scanHint.
     */
    private var cpxChangesSupported = false

    val slidingLayout: SlidingUpPanelLayout
        get() = binding.slidingLayout

    /**
     * Injection runs here, before onCreate, because onCreate already uses urlFilteringManager.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ZaApplication).appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Changes in URL filtering re-run the dashboard refresh through onUpdateEvent, which skips
        // it while a scan is active.
        urlFilteringManager.setShowAlertCallback { onOnpChanged() }
        // Only the action LINK_SCANNING_ACTIVATE_ONP is handled, by opening the web screen. Other
        // actions are logged as unsupported, and a missing action does nothing.
        setFragmentResultListener("LINK_SCANNING_ACTION") { requestKey, result ->
            Logger.info("fragment result: [" + requestKey + "]")

            val action = result.getString("LINK_SCANNING_ACTION")
            if (action != null) {
                when (action) {
                    "LINK_SCANNING_ACTIVATE_ONP" -> {
                        Logger.info("handling action: [" + action + "]")
                        showWebScreen()
                    }

                    else -> {
                        Logger.warn("unsupported action: [$action]")
                    }
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Logger.info("onCreateView")
        // Read before inflation, so animateCircles already has the scanning scale when the first
        // touch arrives.
        defaultScale = readScanningScale()
        slidingHeight = utils.getScreenHeight()
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.main_screen_fragment,
            container,
            false
        )
        // The cancel button is visible only during a scan (startScanUi shows it, finishScan hides
        // it), so this click always ends a running scan as canceled.
        binding.cancelScanButton.setOnClickListener { cancelScan() }
        cpxChangesSupported = resources.getBoolean(R.bool.does_cpx_changes_supported)
        binding.mainCircle.setOnTouchListener(this)
        binding.progressCircle.setOnAnimationStateChangedListener(animationStateListener)
        binding.progressCircle.setOnProgressChangedListener(progressListener)


        // The panel starts collapsed on every new view, which matches openedScreen handling where
        // collapsed means no screen is open.
        resetPanel()
        binding.slidingLayout.p(this)
        setupCategoryCircles()
        setTitleTranslation()
        val actionBar = mainActivity.supportActionBar
        if (actionBar != null && !actionBar.l()) {
            mainActivity.supportActionBar?.A()
        }
        // Gives refreshes and tracking a non-null result object before the first
        // updateUiFromLatestCheck replaces it.
        scanResults = ScanResults()
        // Built after the binding exists, so a recreated view always gets a new model wired to the
        // current dependencies.
        scanModel = ScanModel(
            sp,
            appThreatManager,
            deviceSettingsChecker,
            sdkClientWrapper,
            rootChecker,
            mitmManager
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info("onDestroy")
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        Logger.verbose("SlideOffset: $slideOffset")
        // Every slide step recomputes the title's scale and position from the new offset.
        setPanelOffset(slideOffset)
    }

    override fun onPause() {
        super.onPause()
        // Unregisters what onResume registered, keeping the listener and the receiver paired
        // across pause and resume.
        MuteReceiver.removeListener(this)
        unregisterReceivers()
        Logger.info("cancel scan - fragment pause")
        // Leaving the screen ends a running scan as canceled, which skips the completion toasts
        // and the first-manual-scan bookkeeping.
        if (scanActive) finishScan(true)
        // openedScreen survives a pause only while the panel is open, so processPendingIntent can
        // reopen that screen on resume.
        if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            openedScreen = -1
        }
        // Ripples restart in onResumeLayout.
        binding.lowRiskRipple.stopRippleAnimation()
        binding.highRiskRipple.stopRippleAnimation()
        binding.safeRipple.stopRippleAnimation()
        binding.scanRipple.stopRippleAnimation()
    }

    override fun closePanel() {
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        openedScreen = -1
    }

    /**
     * Callback from ScanModel. The background flag is taken only when this fragment started the
     * scan. Because scanStarted is cleared just before, onAllResultsReceived always sets
     * gotAllResults, and the next idle of the progress ring reads it.
     */
    override fun onScanFinished(backgroundScan: Boolean) {
        if (scanStarted) {
            isBackgroundScan = backgroundScan
        }
        scanStarted = false
        onAllResultsReceived()
    }

    override fun onResume() {
        super.onResume()
        Logger.info("$TAG - onResume")
        MuteReceiver.addListener(this)
        registerReceivers()
        // onResumeLayout always returns true, so the pending intent is always processed after the
        // layout is restored.
        if (!onResumeLayout()) return
        processPendingIntent()
    }

    /**
     * May be called off the main thread, so the work is posted to the UI thread. It is skipped
     * during a scan; otherwise the status is refreshed and the remembered screen reopened.
     */
    override fun onMuteChanged(context: Context) {
        requireActivity().runOnUiThread(Runnable {
            if (!scanActive) {
                updateUiFromLatestCheck()
                openScreenForState(openedScreen)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // AlertActivity can ask for a screen: 1 opens network and 2 opens apps. Any other value
        // only refreshes and moves the title to the fully expanded position.
        if (AlertActivity.shouldShowScreen()) {
            updateUiFromLatestCheck()
            setPanelOffset(1f)
            val screenEnum = AlertActivity.getScreenToShow()
            if (screenEnum == 1) {
                showNetworkScreen()
            } else if (screenEnum == 2) {
                showAppsScreen()
            }
        }
    }

    /**
     * Returns false so the activity handles back when the panel is not expanded and no screen is
     * open; an active scan is first ended as canceled. Otherwise back only collapses the panel and
     * is consumed.
     */
    fun handleBackPressed(): Boolean {
        if ((binding.slidingLayout.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) && openedScreen == -1) {
            if (scanActive) finishScan(true)
            return false
        }
        closePanel()
        return true
    }

    override fun onRisksChanged() {
        // Posted to the UI thread because risk callbacks can come from other threads.
        requireActivity().runOnUiThread(Runnable { updateUiFromLatestCheck() })
    }

    /**
     * Press shrinks the circles (state 0, 1.0 to 0.9) and disables the category circles. Release
     * starts a scan. Cancel restores them (state 3, 0.9 to 1.0) and re-enables the circles. All
     * other actions return false, and every touch is ignored during a scan.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (scanInProgress) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!cpxChangesSupported) binding.scanHint.visibility = View.INVISIBLE
                animateCircles(0, null)
                setButtonsEnabled(false)
                return true
            }

            MotionEvent.ACTION_UP -> {
                startScan("Clicking on the circle")
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                setButtonsEnabled(true)
                animateCircles(3, null)
                if (!cpxChangesSupported) binding.scanHint.visibility = View.VISIBLE
                return true
            }
        }
        return false
    }

    override fun onPanelStateChanged(
        panel: View,
        previousState: SlidingUpPanelLayout.PanelState,
        newState: SlidingUpPanelLayout.PanelState
    ) {
    }

    /**
     * Severity order matters only in updateUiFromLatestCheck, where HIGH_RISK beats LOW_RISK. INFO
     * never raises the overall level.
     */
    enum class ThreatLevel {
        SAFE, INFO, LOW_RISK, HIGH_RISK
    }

    /**
     * Maps the overall level to a tracker code and a status view; INFO and SAFE both show the safe
     * status. After that, a repackaged result starts the repackage alert activity once per
     * fragment instance.
     */
    private fun applyThreatLevelChange(
        threatLevelUi: ThreatLevel,
        suspiciousApkCount: Int,
        hasApkAdvisories: Boolean
    ) {
        when (threatLevelUi) {
            ThreatLevel.HIGH_RISK -> {
                tracker.trackThreatLevel(1)
                showThreatStatus(suspiciousApkCount)
            }

            ThreatLevel.LOW_RISK -> {
                tracker.trackThreatLevel(2)
                showRiskStatus(suspiciousApkCount)
            }

            ThreatLevel.INFO -> {
                tracker.trackThreatLevel(4)
                showSafeStatus()
            }

            ThreatLevel.SAFE -> {
                tracker.trackThreatLevel(0)
                showSafeStatus()
            }
        }
        if (hasApkAdvisories && !repackageAlertShown) {
            repackageAlertShown = true
            val intent: Intent = AlertActivity.getRepackageAlertIntent(mainActivity)
            mainActivity.startActivity(intent)
        }
    }


    /**
     * Moves the title back to its resting offset and collapses the panel, forgetting the open
     * screen.
     */
    private fun dismissPanel() {
        setPanelOffset(0f)
        closePanel()
        openedScreen = -1
    }

    /**
     * Puts the title where the current panel state leaves it, refreshes unless a scan is running,
     * and restarts the ripples stopped in onPause. Returns true on every path.
     */
    private fun onResumeLayout(): Boolean {
        if (binding.slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) setPanelOffset(1f) else setPanelOffset(
            0f
        )
        if (!scanActive) {
            updateUiFromLatestCheck()
        }
        mainActivity.invalidateOptionsMenu()

        binding.lowRiskRipple.startRippleAnimation()
        binding.highRiskRipple.startRippleAnimation()
        binding.safeRipple.startRippleAnimation()
        binding.scanRipple.startRippleAnimation()

        // The onboarding flag is cleared, and sp_first_scan_running is set with a synchronous
        // commit before startScan, so animateProgressBar reads it as true and plays every stage of
        // this first scan.
        if (sp.getBoolean(PrefKeys.SHOULD_SCAN_AFTER_ONBOARDING, false)) {
            sp.edit()
                .putBoolean(PrefKeys.SHOULD_SCAN_AFTER_ONBOARDING, false)
                .putBoolean("sp_first_scan_running", true)
                .commit()
            startScan("onboarding")
        }
        return true
    }

    /**
     * Binds each circle's title, icon and click handler and keeps its badge. The web circle is
     * bound only when the filtering feature is supported; otherwise webBadge stays null.
     */
    private fun setupCategoryCircles() {
        appsBadge = bindCategoryCircle(
            binding.appsCircle,
            getString(R.string.my_apps),
            R.drawable.apps,
            "myApps"
        ) { view ->
            onAppsCircleClicked(view)
        }
        networkBadge = bindCategoryCircle(
            binding.networkCircle,
            getString(R.string.my_network),
            R.drawable.network,
            "myNetwork"
        ) { view ->
            onNetworkCircleClicked(view)
        }
        deviceBadge = bindCategoryCircle(
            binding.deviceCircle,
            getString(R.string.my_device),
            R.drawable.device,
            "myDevice"
        ) { view ->
            onDeviceCircleClicked(view)
        }


        if (urlFilteringManager.isOnpFeatureSupported) {
            webBadge = bindCategoryCircle(
                binding.webCircle,
                getString(R.string.my_web),
                R.drawable.ic_web_category_icon,
                "myWeb"
            ) { view ->
                onWebCircleClicked(view)
            }
        }
    }

    private fun onAppsCircleClicked(view: View) {
        showAppsScreen()
    }

    /**
     * timeScan is in seconds since the epoch. Thresholds are tested from largest to smallest, and
     * the first one exceeded wins. A scan 5400 s ago passes 1 hour (3600) but not 2 hours, giving
     * more_than_one_hour. A scan 90000 s ago passes one day (86400) but not two, giving yesterday.
     * Anything within 120 s, or a future time, gives just_now.
     */
    private fun getScanDateResId(timeScan: Long): Int {
        val oneMinute: Long = 60
        val oneHour: Long = 60 * oneMinute
        val oneDay: Long = 24 * oneHour
        val oneWeek: Long = 7 * oneDay
        val currentTimeSecondsSinceEpoch = System.currentTimeMillis() / 1000

        val resId: Int = if (currentTimeSecondsSinceEpoch > timeScan + 4 * oneWeek) {
            R.string.more_than_month
        } else if (currentTimeSecondsSinceEpoch > timeScan + 3 * oneWeek) {
            R.string.more_than_three_weeks
        } else if (currentTimeSecondsSinceEpoch > timeScan + 2 * oneWeek) {
            R.string.more_than_two_weeks
        } else if (currentTimeSecondsSinceEpoch > timeScan + oneWeek) {
            R.string.more_than_one_week
        } else if (currentTimeSecondsSinceEpoch > timeScan + 6 * oneDay) {
            R.string.more_than_six_days
        } else if (currentTimeSecondsSinceEpoch > timeScan + 5 * oneDay) {
            R.string.more_than_five_days
        } else if (currentTimeSecondsSinceEpoch > timeScan + 4 * oneDay) {
            R.string.more_than_four_days
        } else if (currentTimeSecondsSinceEpoch > timeScan + 3 * oneDay) {
            R.string.more_than_three_days
        } else if (currentTimeSecondsSinceEpoch > timeScan + 2 * oneDay) {
            R.string.more_than_two_days
        } else if (currentTimeSecondsSinceEpoch > timeScan + oneDay) {
            R.string.yesterday
        } else if (currentTimeSecondsSinceEpoch > timeScan + 12 * oneHour) {
            R.string.more_than_twelve_hours
        } else if (currentTimeSecondsSinceEpoch > timeScan + 2 * oneHour) {
            R.string.more_than_few_hours
        } else if (currentTimeSecondsSinceEpoch > timeScan + 1 * oneHour) {
            R.string.more_than_one_hour
        } else if (currentTimeSecondsSinceEpoch > timeScan + 50 * oneMinute) {
            R.string.almost_one_hour
        } else if (currentTimeSecondsSinceEpoch > timeScan + 30 * oneMinute) {
            R.string.about_half_hour
        } else if (currentTimeSecondsSinceEpoch > timeScan + 2 * oneMinute) {
            R.string.few_minutes_ago
        } else {
            R.string.just_now
        }
        return resId
    }

    private fun onNetworkCircleClicked(view: View) {
        showNetworkScreen()
    }

    private fun onDeviceCircleClicked(view: View) {
        showDeviceScreen()
    }

    private fun onWebCircleClicked(view: View) {
        showWebScreen()
    }

    /**
     * A boolean resource decides whether the whole circle or only its icon takes clicks and
     * carries the content description. Returns the circle's badge TextView so badges can be
     * updated later.
     */
    private fun bindCategoryCircle(
        root: View,
        title: String,
        iconResId: Int,
        contentDescription: String,
        clickListener: View.OnClickListener
    ): TextView {
        val titleTextView = root.findViewById<View>(R.id.circleText) as TextView
        titleTextView.text = title

        val iconImageView = root.findViewById<ImageView>(R.id.categoryImage)
        iconImageView.setImageResource(iconResId)

        if (resources.getBoolean(R.bool.wholeCategoryShouldBeClickable)) {
            root.setOnClickListener(clickListener)
            root.contentDescription = contentDescription
        } else {
            iconImageView.setOnClickListener(clickListener)
            iconImageView.contentDescription = contentDescription
        }

        return root.findViewById<View>(R.id.circleBadge) as TextView
    }

    private fun resetPanel() {
        binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
    }

    /**
     * Scales the circles back to full size and sets scanFinished, which stops the animation
     * listener from starting more stages; then the ring is cleared to 0.
     */
    private fun scanInProgressOff() {
        animateCircles(SCALE_STATE_RESULT, null)
        this.scanInProgress = false
        Logger.debug("scanInProgress = false")
        this.scanFinished = true
        binding.progressCircle.setValue(0f)
    }

    private fun showScanFailedOnUi() {
        // Posted to the UI thread because startUiScanInternal, which calls this, is not tied to a
        // specific thread.
        requireActivity().runOnUiThread(Runnable {
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.scan_failed))
                .setMessage(getString(R.string.scan_failed_dialog_message))
                .setNeutralButton("OK", null).show()
        })
    }

    /**
     * Clearing scanFinished re-arms the animation-state listener, so the progress stages can
     * advance for the new scan.
     */
    private fun startScanUi() {
        scanFinished = false
        scanInProgress = true
        if (cpxChangesSupported) binding.statusText.visibility = View.INVISIBLE else binding.statusIcon.visibility =
            View.INVISIBLE
        Logger.debug("scanInProgress = true")
        binding.statusTitle.text = getString(R.string.analyzing_title)
        binding.statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.analyzing_title_color))
        binding.lastScanText.visibility = View.GONE
        // Circles go from the pressed 0.9 scale to the scanning scale read from resources.
        animateCircles(SCALE_STATE_SCANNING, null)

        if (cpxChangesSupported) binding.statusText.visibility = View.INVISIBLE else binding.statusIcon.visibility =
            View.INVISIBLE
        // Only the scanning ripple stays visible while the scan runs.
        showRippleOnly(binding.scanRipple)
        binding.circleBackground.setImageResource(R.drawable.circleBackgroundWhileScanning)

        binding.scanningIndicator.visibility = View.VISIBLE
        binding.cancelScanButton.visibility = View.VISIBLE

        AnimationUtils.animateAlpha(binding.cancelScanButton, 0f, 1f, 300, 50)

        AnimationUtils.animateReveal(
            binding.scanPanel, true, 0,
            450, 390, 0, null, null
        )

    }

    /**
     * The singular title is used only for exactly one; zero and two or more both use the plural
     * string.
     */
    private fun showThreatStatus(countOfSuspiciousApks: Int) {
        binding.statusTitle.text =
            resources.getString(if (countOfSuspiciousApks == 1) R.string.threat_detected else R.string.threats_detected)
        binding.statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.threat_title_color))
        if (cpxChangesSupported) binding.statusText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.threat_title_color
            )
        ) else binding.statusIcon.setImageResource(R.drawable.threatStatusIcon)
        showRippleOnly(binding.highRiskRipple)
        binding.circleBackground.setImageResource(R.drawable.circle_background_with_red_edge)
        binding.statusIcon.setImageResource(R.drawable.threatStatusIcon)
    }

    /**
     * Same count rule as the threat status: only a count of exactly one uses the singular string.
     */
    private fun showRiskStatus(suspiciousApkCount: Int) {
        binding.statusTitle.text =
            resources.getString(if (suspiciousApkCount == 1) R.string.risk_detected else R.string.risks_detected)
        binding.statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.risk_title_color))
        if (cpxChangesSupported) binding.statusText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.risk_title_color
            )
        ) else binding.statusIcon.setImageResource(R.drawable.riskStatusIcon)
        showRippleOnly(binding.lowRiskRipple)

        binding.circleBackground.setImageResource(R.drawable.circle_background_with_yellow_edge)
    }

    private fun showSafeStatus() {
        binding.statusTitle.text = getString(R.string.safe_title)
        binding.statusTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.safe_title_color))

        if (cpxChangesSupported) binding.statusText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.safe_title_color
            )
        ) else binding.statusIcon.setImageResource(R.drawable.v)

        // The safe ripple replaces whichever ripple showed before, including the scanning one.
        showRippleOnly(binding.safeRipple)
        binding.circleBackground.setImageResource(R.drawable.circle_background_with_green_edge)
    }

    private fun setTitleTranslation() {
        // The value lives in the companion object, so it is shared by all instances and
        // overwritten on each onCreateView.
        titleTranslationY = ResourceUtils.getDimension(requireContext(), R.dimen.main_screen_title_translation_y)
    }

    /**
     * The scanning scale is stored as a dimension resource but read as a raw float through
     * TypedValue, with references resolved.
     */
    private fun readScanningScale(): Float {
        val value = TypedValue()
        resources.getValue(R.dimen.scanning_scale_size, value, true)

        return value.float
    }

    /**
     * The highest non-empty tier picks the level and badge colour: high risk uses red, low risk
     * and info use yellow. The badge always shows the category's total count. A category with 2
     * low and 1 info items shows a yellow badge, returns LOW_RISK and shows the total count.
     * badgeView must not be null.
     */
    private fun applyBadgeForLevel(
        results: ScanResults.CategoryResults,
        badgeView: TextView?
    ): ThreatLevel {
        var risk: ThreatLevel = ThreatLevel.SAFE
        if (results.getHighRiskCount() > 0) {
            risk = ThreatLevel.HIGH_RISK
            badgeView!!.visibility = View.VISIBLE
            badgeView.text = results.getTotalCount().toString()
            badgeView.setBackgroundResource(R.drawable.red_badge_circle)
        } else if (results.getLowRiskCount() > 0) {
            risk = ThreatLevel.LOW_RISK
            badgeView!!.visibility = View.VISIBLE
            badgeView.setBackgroundResource(R.drawable.yellow_badge_circle)
            badgeView.text = results.getTotalCount().toString()
        } else if (results.getInfoCount() > 0) {
            risk = ThreatLevel.INFO
            badgeView!!.visibility = View.VISIBLE
            badgeView.setBackgroundResource(R.drawable.yellow_badge_circle)
            badgeView.text = results.getTotalCount().toString()
        } else {
            badgeView!!.visibility = View.INVISIBLE
        }
        return risk
    }

    /**
     * Hides all four ripples, then shows only the given one, so exactly one ripple is visible
     * afterwards.
     */
    private fun showRippleOnly(background: RippleBackground) {
        binding.highRiskRipple.visibility = View.GONE
        binding.safeRipple.visibility = View.GONE
        binding.scanRipple.visibility = View.GONE
        binding.lowRiskRipple.visibility = View.GONE
        background.visibility = View.VISIBLE
    }

    /**
     * Needs connectivity. Scan state is set before animateProgressBar runs, so that call sees
     * stage 0 and starts the first stage at once. Offline, the pressed UI is restored, the drawer
     * re-enabled and a toast shown, and the scan flags are left untouched.
     */
    private fun startScan(reason: String) {
        Logger.info("Start scanning after - $reason")
        if (!cpxChangesSupported) binding.scanHint.visibility = View.INVISIBLE
        mainActivity.setDrawerEnabled(false)
        if (networkUtils.isConnected()) {
            scanActive = true

            ScanProgress.reset()

            startScanUi()
            scanStarted = true
            isBackgroundScan = false
            gotAllResults = false
            currentProgressState = 0
            progressValue = -1f
            animateProgressBar()
            val isFirstManualScan =
                sp.getBoolean("com.velrino.zonealarm.mobilesecurity.fragments.MainScreenFragment.sp_first_manual_scan", true)
            tracker.trackScanStarted(isFirstManualScan)
            startUiScanInternal()
            // Network protection cache is cleared at each scan start.
            urlFilteringManager.cleanNetworkProtectionCache()
        } else {
            setButtonsEnabled(true)
            mainActivity.setDrawerEnabled(true)
            animateCircles(3, null)
            if (!cpxChangesSupported) binding.scanHint.visibility = View.VISIBLE
            Toast.makeText(requireContext(), getString(R.string.no_internet_toast), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Connectivity is checked again just before the model starts. If the network dropped in
     * between, the scan ends as canceled and the failure dialog is shown.
     */
    private fun startUiScanInternal() {
        if (networkUtils.isConnected()) {
            if (mainActivity != null) {
                Logger.info("Start UI scan")
                scanModel.startScan(this)
            }
        } else {
            Logger.info("no internet, cannot perform scan")
            finishScan(true)
            showScanFailedOnUi()
        }
    }

    /**
     * Reports completion together with whether this was the first manual scan, then stores false
     * with a synchronous commit so later scans are not counted as first.
     */
    private fun markFirstManualScanDone() {
        val isFirstManualScan =
            sp.getBoolean("com.velrino.zonealarm.mobilesecurity.fragments.MainScreenFragment.sp_first_manual_scan", true)
        tracker.trackScanCompleted(isFirstManualScan, scanResults)
        if (isFirstManualScan) {
            sp.edit().putBoolean("com.velrino.zonealarm.mobilesecurity.fragments.MainScreenFragment.sp_first_manual_scan", false)
                .commit()
        }
    }

    private fun registerReceivers() {
        Logger.info("register receivers (Main fragment)")
        // Not exported, so only broadcasts from this app with this action reach statusReceiver; it
        // is unregistered in onPause.
        ContextCompat.registerReceiver(
            mainActivity,
            statusReceiver,
            IntentFilter("com.velrino.app_protect.action.RISK_STATUS_CHANGED"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregisterReceivers() {
        Logger.info("unregister receivers (Main fragment)")
        mainActivity.unregisterReceiver(statusReceiver)
    }

    /**
     * Each check becomes a RiskItem holding its state and a score: for example 500 for the
     * repackaged certificate and 1 for USB debugging.
     */
    private fun addRiskItem(results: ScanResults.CategoryResults, status: ThreatDefinitions.ThreatState, score: Int) {
        scanResults!!.getRiskItems().add(ScanResults.RiskItem(status.getState(), score))
        applyRiskStatusIcon(results, status)
    }

    private fun applyRiskStatusIcon(results: ScanResults.CategoryResults, status: ThreatDefinitions.ThreatState) {
        // States at level 3 are skipped before counting: they still become risk items but never
        // change the category counts.
        if (status.getLevel() == 3) return
        // State 1 counts as high risk, 2 as low risk and 4 as info; any other state adds a risk
        // item without a count.
        when (status.getState()) {
            1 -> results.addHighRisk()
            2 -> results.addLowRisk()
            4 -> results.addInfo()
        }
    }

    /**
     * Each app threat state derived from the SDK's current risks becomes a risk item with score
     * 100 in the apps category.
     */
    private fun addAppRisks(results: ScanResults.CategoryResults, threatDefinitions: ThreatDefinitions) {
        val risks = sdkClientWrapper.getRisks("MainScreen")
        val threatApplications = threatFactorUtils.getThreatApplicationsFromRisks(risks)

        for (entry in threatDefinitions.getAppsThreatStates(threatApplications, false).entries) {
            addRiskItem(results, entry.value, 100)
        }
    }

    /**
     * Device checks with fixed scores: root 30, latest app version 90, USB debugging 1, repackaged
     * certificate 500.
     */
    private fun addThreatDefinitionStates(results: ScanResults.CategoryResults, threatDefinitions: ThreatDefinitions) {
        val rootState = threatDefinitions.rootState
        addRiskItem(results, rootState, 30)

        val appLatestVersionState = threatDefinitions.appLatestVersionState
        addRiskItem(results, appLatestVersionState, 90)

        val usbDebuggingState = threatDefinitions.usbDebuggingState
        addRiskItem(results, usbDebuggingState, 1)

        val appCertificateRepackagedState = threatDefinitions.appCertificateRepackagedState
        addRiskItem(results, appCertificateRepackagedState, 500)
    }

    private fun addNetworkStates(results: ScanResults.CategoryResults, threatDefinitions: ThreatDefinitions) {
        // Network checks run only on Wi-Fi; on any other connection the network category has no
        // items and its level stays SAFE.
        if (networkUtils.isWifiConnected()) {
            val mitmScanResult = threatFactorUtils.threatNetworkFromTFDetails

            val certificatePinningState = threatDefinitions.getCertificatePinningState(mitmScanResult.certificatePinning)
            addRiskItem(results, certificatePinningState, 200)

            val sslStrippingState = threatDefinitions.getSslStrippingState(mitmScanResult.sslStripping)
            addRiskItem(results, sslStrippingState, 200)

            val wifiSecurityState = threatDefinitions.getWifiSecurityState(mitmManager.isWifiSecured())
            addRiskItem(results, wifiSecurityState, 25)
        }
    }

    private fun addWebStates(results: ScanResults.CategoryResults, threatDefinitions: ThreatDefinitions) {
        val vpnState = threatDefinitions.vpnPermissionAndDeviceCompatibleState
        // States -1 and 3 are rewritten to 4 before being added, so they count as info and not as
        // a risk.
        if ((vpnState.getState() == -1) || (vpnState.getState() == 3)) {
            vpnState.setState(4)
        }
        addRiskItem(results, vpnState, 50)

        // The CA certificate check is added only below API level 30.
        if (Build.VERSION.SDK_INT < 30) {
            val caCertificateState = threatDefinitions.caCertificateState
            addRiskItem(results, caCertificateState, 5)
        }
    }

    /**
     * A repackaged state of 1 marks the results. applyThreatLevelChange then opens the repackage
     * alert on the first refresh of this screen that happens while no scan is active.
     */
    private fun markRepackagedState(results: ScanResults, threatDefinitions: ThreatDefinitions) {
        if (threatDefinitions.appCertificateRepackagedState.getState() == 1) results.setRepackaged(true)
    }

    /**
     * Reports the cancellation with the first-scan flag and then clears that flag, so a canceled
     * first scan still makes the next scan count as not first.
     */
    private fun cancelScan() {
        val isFirst =
            sp.getBoolean("com.velrino.zonealarm.mobilesecurity.fragments.MainScreenFragment.sp_first_manual_scan", true)
        tracker.trackScanCanceled(isFirst)
        if (isFirst) {
            sp.edit()
                .putBoolean(
                    "com.velrino.zonealarm.mobilesecurity.fragments.MainScreenFragment.sp_first_manual_scan",
                    false
                )
                .commit()
        }
        finishScan(true)
        Logger.info("Cancel has clicked")
    }

    private fun onOnpChanged() {
        onUpdateEvent("ONP change")
    }

    /**
     * Runs on the main dispatcher under refreshMutex. Each run starts from an empty ScanResults,
     * so counts reflect only this check.
     */
    private fun updateUiFromLatestCheck() {
        lifecycleScope.launch(Dispatchers.Main) {
            refreshMutex.withLock {
            scanResults = ScanResults()
            var threatLevelUi = ThreatLevel.SAFE

            // When the first scan failed, every category is forced to a total of one with a yellow
            // badge and the overall level is LOW_RISK, regardless of any definitions.
            if (scanModel.isFirstScanFailed()) {
                threatLevelUi = ThreatLevel.LOW_RISK
                addCountTo(networkBadge, 1)
                addCountTo(deviceBadge, 1)
                addCountTo(appsBadge, 1)
                addCountTo(webBadge, 1)
                scanResults!!.getNetworkResults().setTotalCount(1)
                scanResults!!.getDeviceResults().setTotalCount(1)
                scanResults!!.getAppsResults().setTotalCount(1)
                scanResults!!.getWebResults().setTotalCount(1)
                binding.lastScanText.text = getString(R.string.first_time_scan_failed)
                Logger.info("First scan failed - display UI accordingly")
            } else {

                val networkResults =
                    scanResults!!.getNetworkResults()
                val deviceResults =
                    scanResults!!.getDeviceResults()
                val appsResults = scanResults!!.getAppsResults()
                val webResults = scanResults!!.getWebResults()

                val threatDefinitions =
                    ThreatDefinitions.getInstance()
                addAppRisks(
                    appsResults,
                    threatDefinitions
                )
                addThreatDefinitionStates(
                    deviceResults,
                    threatDefinitions
                )
                addNetworkStates(
                    networkResults,
                    threatDefinitions
                )
                // Only the web checks run on the Default dispatcher; the other checks and all view
                // updates stay on the main thread.
                withContext(Dispatchers.Default) {
                    addWebStates(
                        webResults,
                        threatDefinitions
                    )
                }
                markRepackagedState(scanResults!!, threatDefinitions)

                val networkLevel =
                    applyBadgeForLevel(
                        networkResults,
                        networkBadge
                    )
                val deviceLevel =
                    applyBadgeForLevel(
                        deviceResults,
                        deviceBadge
                    )
                val appsLevel =
                    applyBadgeForLevel(
                        appsResults,
                        appsBadge
                    )
                // Without the web feature the web badge is never touched and the web level counts
                // as SAFE.
                val webLevel: ThreatLevel = if (urlFilteringManager.isOnpFeatureSupported) {
                    applyBadgeForLevel(
                        webResults,
                        webBadge
                    )
                } else {
                    ThreatLevel.SAFE
                }

                // Any HIGH_RISK category makes the whole screen high risk. Otherwise any LOW_RISK
                // makes it low risk, and INFO alone stays SAFE. With apps at INFO and network at
                // LOW_RISK the result is LOW_RISK.
                if ((appsLevel === ThreatLevel.HIGH_RISK) ||
                    (deviceLevel === ThreatLevel.HIGH_RISK) ||
                    (networkLevel === ThreatLevel.HIGH_RISK) ||
                    (webLevel === ThreatLevel.HIGH_RISK)
                ) {
                    threatLevelUi = ThreatLevel.HIGH_RISK
                } else if ((appsLevel === ThreatLevel.LOW_RISK) ||
                    (deviceLevel === ThreatLevel.LOW_RISK) ||
                    (networkLevel === ThreatLevel.LOW_RISK) ||
                    (webLevel === ThreatLevel.LOW_RISK)
                ) {
                    threatLevelUi = ThreatLevel.LOW_RISK
                }
                setLastScanTime(sdkClientWrapper.getLastScanTime())
            }

            Logger.info("update from last check: $threatLevelUi")
            // Badges always update, but the status title, ripple and repackage alert change only
            // when no scan is active.
            if (!scanActive) {
                val threatsCount = scanResults!!.getThreatsCount()
                val repackaged = scanResults!!.isRepackaged()
                applyThreatLevelChange(threatLevelUi, threatsCount, repackaged)
            }
            }
        }
    }

    /**
     * Shows a yellow badge with the given count; a null badge, such as an unbound web circle, is
     * skipped.
     */
    private fun addCountTo(badgeView: TextView?, count: Int) {
        if (badgeView == null) {
            return
        }
        badgeView.visibility = View.VISIBLE
        badgeView.text = count.toString()
        badgeView.setBackgroundResource(R.drawable.yellow_badge_circle)
    }

    /**
     * Restores the idle UI and stops the progress stages, then handles the outcome. scanActive is
     * cleared before the refresh at the end, so that refresh applies the new status.
     */
    private fun finishScan(isCanceled: Boolean) {
        setButtonsEnabled(true)
        scanActive = false
        mainActivity.setDrawerEnabled(true)
        binding.scanningIndicator.visibility = View.GONE
        binding.scanRipple.visibility = View.GONE
        binding.cancelScanButton.visibility = View.INVISIBLE
        binding.circleBackground.visibility = View.VISIBLE
        if (cpxChangesSupported) binding.statusText.visibility =
            View.VISIBLE else {binding.statusIcon.visibility = View.VISIBLE
            binding.scanHint.visibility = View.VISIBLE}
        AnimationUtils.animateReveal(
            binding.scanPanel, false, 0,
            400, 350, 0, null, null
        )

        binding.lastScanText.visibility = View.VISIBLE

        scanInProgressOff()

        if (!isCanceled) {
            // A scan status of 3 shows the failure toast and skips the scan-end record.
            if (scanModel.getScanStatus() == 3) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.scan_failed),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Logger.info("Scan End")
                eventDBHandler.markScanEnd()
                // Foreground scans whose app scan result has status 1 show the
                // app_scan_background_toast message.
                if (!isBackgroundScan && 1 == scanModel.getAppScanResult()
                        .getStatus()
                ) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.app_scan_background_toast),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Uploads run on the IO dispatcher for canceled and completed scans alike, unless uploads
        // are disabled.
        if (!utils.isUploadDisabled()) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    ScanResultsUploader(sdkClientWrapper).upload()
                }
            }
        }
        // Cleared before the refresh so a late onScanFinished no longer records a background flag
        // for this scan.
        scanStarted = false
        updateUiFromLatestCheck()


        isBackgroundScan = false
        progressValue = -1f
        gotAllResults = false

        // Only a completed scan is recorded as the first manual scan; cancelScan records a
        // canceled one itself.
        if (!isCanceled) markFirstManualScanDone()

        // Commits synchronously, so the next scan's animateProgressBar no longer forces all
        // stages.
        sp
            .edit()
            .putBoolean("sp_first_scan_running", false)
            .commit()
    }

    private fun onAllResultsReceived() {
        // Taken under the same lock the animation listener holds while calling animateProgressBar,
        // so the flag does not change during that call.
        synchronized(lock) {
            if (!scanStarted) {
                gotAllResults = true
            }
        }
    }

    /**
     * Updates that arrive during a scan are dropped; finishScan refreshes the status anyway once
     * the scan ends.
     */
    private fun onUpdateEvent(source: String) {
        Logger.info("update event received: $source")
        if (!scanActive) {
            lifecycleScope.launch(Dispatchers.Main) {
                updateUiFromLatestCheck()
            }
        } else {
            Logger.info("update received UI is filtering")
        }
    }

    /**
     * Named animateCircles states; the press and release states, 0 and 3, are passed as literals.
     */
    private val SCALE_STATE_SCANNING = 1
    private val SCALE_STATE_RESULT = 2
    /**
     * Any risk-status broadcast triggers a refresh through onUpdateEvent, so it is dropped while a
     * scan runs.
     */
    private val statusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            onUpdateEvent("SDK-CHANGE")
        }
    }

    /**
     * Opens the apps screen. With two nulls it is the plain list, as used by showAppsScreen and
     * openScreenForState.
     */
    private fun showUninstallScreen(
        packageNameToUninstall: String?,
        fileNameToRemove: String?
    ) {
        openedScreen = 1
        val uninstallFragment: ScreenFragment = AppsScreenFragment.newInstance(
            packageNameToUninstall,
            fileNameToRemove
        )
        showScreen(uninstallFragment, 1)
    }

    /**
     * Opens the apps screen with the package and file names from the notification. The extras are
     * removed afterwards so a later resume does not reopen it.
     */
    private fun handleMaliciousAppIntent(intent: Intent) {
        NotificationDeletedReceiver.clearMaliciousAppNotification(sp)
        showUninstallScreen(
            intent.getStringExtra("malicious_application_name"),
            intent.getStringExtra("malicious_apk_name")
        )
        intent.removeExtra("malicious_application_name")
        intent.removeExtra("malicious_apk_name")
    }

    /**
     * open_fragment is read first; only when it is absent is the notification extra used, with -10
     * as its default. Both extras are removed before dispatch so the next resume does not repeat
     * it. Example: a notification extra of 20 with the malicious-app action opens the apps screen
     * for that app and blanks the action. Unknown values return false, and any exception is logged
     * and also returns false.
     */
    private fun handleIntentExtras(intent: Intent): Boolean {
        try {
            var extra: Int = intent.getIntExtra("open_fragment", -1)

            if (extra == -1) extra =
                intent.getIntExtra("open_fragment_from_notification", -10)
            intent.removeExtra("open_fragment")
            intent.removeExtra("open_fragment_from_notification")
            when (extra) {
                1, 10 -> {
                    mainActivity.closeDrawer()
                    setPanelOffset(1f)
                    // Both branches open the network screen; the VPN extra is only removed so it
                    // is not seen again.
                    if (intent.getBooleanExtra("vpn_grant_permission_action", false)) {
                        showNetworkScreen()
                        intent.removeExtra("vpn_grant_permission_action")
                    } else {
                        showNetworkScreen()
                    }
                    return true
                }

                2, 20 -> {
                    mainActivity.closeDrawer()
                    setPanelOffset(1f)

                    if (Utils.ACTION_MALICIOUS_APP == intent.getAction()) {
                        // Handle malicious app removal
                        handleMaliciousAppIntent(intent)
                        intent.setAction("")
                    } else {
                        showAppsScreen()
                    }
                    return true
                }

                30 -> {
                    mainActivity.closeDrawer()
                    setPanelOffset(1f)
                    showDeviceScreen()
                    return true
                }

                4, 50 -> {
                    showWebScreen()
                    return true
                }
            }

            return false
        } catch (e: Exception) {
            Logger.error("Intent is null!", e)
        }
        return false
    }

    /**
     * Intents relaunched from recents are ignored. If the intent opened nothing, a remembered
     * screen is reopened with the title moved up. A remembered network screen while offline closes
     * the panel instead.
     */
    private fun processPendingIntent() {
        val intent: Intent? = mainActivity.intent
        if (intent != null && !Utils.isLaunchedFromHistory(intent)) if (handleIntentExtras(
                intent
            )
        ) return
        if (openedScreen != -1) {
            if (openedScreen == 2) {
                if (!networkUtils.isConnected()) {
                    dismissPanel()
                    return
                }
            }
            setPanelOffset(1f)
            openScreenForState(openedScreen)
        }
    }

    /**
     * Does nothing while the panel is collapsed. Only states 0, 1 and 2 map to screens.
     */
    private fun openScreenForState(screenEnum: Int) {
        if (binding.slidingLayout.panelState != SlidingUpPanelLayout.PanelState.COLLAPSED) {
            when (screenEnum) {
                2 -> showNetworkScreen()

                0 -> {
                    showDeviceScreen()
                }

                1 -> {
                    showUninstallScreen(null, null)
                }
            }
        }
    }

    private fun showZaInstallPrompt() {
        // When ckMeUtils gives no suggestion, the drawer is disabled and navigation moves to the
        // ckMe destination; otherwise only a short toast is shown.
        if (!ckMeUtils.shouldSuggestZaApp()) {
            mainActivity.setDrawerEnabled(false)
            NavigationUtils.navigate(findNavController(), MainScreenFragmentDirections.actionMainScreenToCkMe())
        } else {
            Toast.makeText(mainActivity, "Install ZA app, for further security information", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Limited mode redirects to the install prompt, and a failed first scan shows a toast instead
     * of the screen. An unfinished app scan only adds a toast; the screen still opens.
     */
    private fun showAppsScreen() {
        if (isLimitedMode) {
            showZaInstallPrompt()
        } else {
            if (scanModel.isFirstScanFailed()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.no_info_toast),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                if (!sdkClientWrapper.isAppScanCompleted()) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.app_scan_background_toast),
                        Toast.LENGTH_LONG
                    ).show()
                }
                showUninstallScreen(null, null)
            }
        }
    }

    /**
     * Same gating as the apps screen: limited mode shows the prompt, and a failed first scan shows
     * a toast.
     */
    private fun showDeviceScreen() {
        if (isLimitedMode) {
            showZaInstallPrompt()
        } else {
            if (scanModel.isFirstScanFailed()) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.no_info_toast),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                openedScreen = 0
                val deviceScreenFragment: ScreenFragment = DeviceScreenFragment.newInstance()
                showScreen(deviceScreenFragment, 0)
            }
        }
    }

    private fun showNetworkScreen() {
        if (isLimitedMode) {
            showZaInstallPrompt()
        } else if (scanModel.isFirstScanFailed()) {
            Toast.makeText(requireContext(), getString(R.string.no_info_toast), Toast.LENGTH_LONG)
                .show()
        } else {
            openedScreen = 2
            val networkScreenFragment: ScreenFragment = NetworkScreenFragment.newInstance()
            showScreen(networkScreenFragment, 2)
        }
    }

    /**
     * Unlike the other categories, the web screen is not redirected in limited mode; only a failed
     * first scan blocks it.
     */
    private fun showWebScreen() {
        if (scanModel.isFirstScanFailed()) {
            Toast.makeText(requireContext(), getString(R.string.no_info_toast), Toast.LENGTH_LONG)
                .show()
        } else {
            openedScreen = 3
            val webScreenFragment: ScreenFragment = WebScreenFragment.newInstance()

            showScreen(webScreenFragment, 3)
        }
    }

    /**
     * screenName is used only for the error log; state 3 logs as "none". Any exception from the
     * fragment transaction is caught and logged.
     */
    private fun showScreen(screenFragment: ScreenFragment, screenEnum: Int) {
        val screenName: String
        when (screenEnum) {
            0 -> screenName = "Device screen"
            1 -> screenName = "Apps screen"
            2 -> screenName = "Network screen"
            else -> screenName = "none"
        }
        try {
            val fm: FragmentManager = childFragmentManager
            val transaction = fm.beginTransaction()
            transaction.q(R.id.secondFragment, screenFragment)
            transaction.i()
            // When the panel is not fully expanded it is set to collapsed and then anchored, so it
            // always ends in the anchored state.
            if (binding.slidingLayout.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                binding.slidingLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
            }
        } catch (e: Exception) {
            Logger.error("Can't change to screen: $screenName", e)
        }
    }

    private fun setPanelOffset(slideOffset: Float) {
        // Posted to the UI thread because it is called from slide callbacks, lifecycle methods and
        // intent handling alike.
        requireActivity().runOnUiThread(Runnable {
            applyTitleOffset(slideOffset)
        })
    }

    // Shrinks the title and moves it up once the panel passes a quarter of its slide.
    private fun applyTitleOffset(slideOffset: Float) {
        // At offsets of 0.25 or less the title keeps its current scale and position. At offset 1,
        // progressOffset is 0.75, so the scale is 1 - 0.35 * 0.75 = 0.7375, and the title moves up
        // by titleTranslationY * slidingHeight * 0.75.
        if (slideOffset > 0.25) {
            val titleScale = 0.35f
            val screenChange = 0.25f
            val progressOffset = slideOffset - screenChange
            val scale = 1 - titleScale * progressOffset
            binding.statusTitle.scaleX = scale
            binding.statusTitle.scaleY = scale
            binding.statusTitle.translationY = -titleTranslationY * slidingHeight * progressOffset
        }
    }

    /**
     * States: 0 goes from 1.0 to 0.9 on press; SCANNING goes from 0.9 to defaultScale; RESULT goes
     * from defaultScale to 1.0; 3 goes from 0.9 to 1.0 on release. Any other state animates
     * nothing. The same scale goes to the main circle and all four ripples, and endAction is
     * attached only to the main circle.
     */
    private fun animateCircles(state: Int, endAction: Runnable?) {
        val interpolator = OvershootInterpolator()
        var fromScale = -1f
        var toScale = -1f
        var shouldAnimate = true
        when (state) {
            0 -> {
                fromScale = 1.0f
                toScale = 0.9f
            }

            SCALE_STATE_SCANNING -> {
                fromScale = 0.9f
                toScale = defaultScale
            }

            SCALE_STATE_RESULT -> {
                fromScale = defaultScale
                toScale = 1.0f
            }

            3 -> {
                fromScale = 0.9f
                toScale = 1.0f
            }

            else -> shouldAnimate = false
        }
        if (shouldAnimate) {
            AnimationUtils.animateScale(
                binding.mainCircle, fromScale, toScale, 400,
                0, 0, interpolator, endAction
            )
            AnimationUtils.animateScale(
                binding.highRiskRipple, fromScale, toScale, 400,
                0, 0, interpolator, null
            )
            AnimationUtils.animateScale(
                binding.lowRiskRipple, fromScale, toScale, 400,
                0, 0, interpolator, null
            )
            AnimationUtils.animateScale(
                binding.safeRipple, fromScale, toScale, 400,
                0, 0, interpolator, null
            )
            AnimationUtils.animateScale(
                binding.scanRipple, fromScale, toScale, 400,
                0, 0, interpolator, null
            )
        }
    }

    /**
     * Called once from startScan and again each time the ring goes idle. From stage 0 the ring
     * plays first, second, third, then 100; each call starts one segment and moves to the next
     * stage. At stage 4 it returns true and resets to -1, and the listener then finishes the scan.
     */
    @Synchronized
    private fun animateProgressBar(): Boolean {
        Logger.debug("animateProgressBar, gotAllResults: $gotAllResults,currentState: $currentProgressState")
        // A missing key counts as a running first scan, which forces the full staged sequence.
        val firstScanRunning = sp.getBoolean("sp_first_scan_running", true)
        if (firstScanRunning || !gotAllResults) {
            // advance to the next progress stage
            when (currentProgressState) {
                0 -> {
                    currentProgressState += 1
                    binding.progressCircle.setValueAnimated(
                        0f, ScanProgress.firstStageValue,
                        ScanProgress.firstStageDuration
                    )
                }

                1 -> {
                    currentProgressState += 1
                    binding.progressCircle.setValueAnimated(
                        ScanProgress.firstStageValue,
                        ScanProgress.secondStageValue, ScanProgress.secondStageDuration
                    )
                }

                2 -> {
                    currentProgressState += 1
                    binding.progressCircle.setValueAnimated(
                        ScanProgress.secondStageValue,
                        ScanProgress.thirdStageValue, ScanProgress.thirdStageDuration
                    )
                }

                3 -> {
                    currentProgressState += 1
                    binding.progressCircle.setValueAnimated(
                        ScanProgress.thirdStageValue,
                        100f, ScanProgress.lastStageDuration
                    )
                }

                4 -> {
                    currentProgressState = -1
                    return true
                }
            }
        } else {
            // animate to last point and go to 100%
            gotAllResults = false
            currentProgressState = 4
            Logger.debug("currentProgressValue: $progressValue")
            binding.progressCircle.setValueAnimated(progressValue, 100f, 1000L)
        }
        return false
    }

    /**
     * With the alternate layout flag set, the relative time is placed into the last_scan_time
     * template; otherwise it is shown alone.
     */
    private fun setLastScanTime(timeScan: Long) {
        val lastScan = getString(getScanDateResId(timeScan))
        binding.lastScanText.text =
            if (cpxChangesSupported) getString(R.string.last_scan_time, lastScan) else lastScan
        Logger.info("User notify that last scan was \"" + lastScan + "\"")
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        binding.deviceCircle.isEnabled = enabled
        binding.appsCircle.isEnabled = enabled
        binding.networkCircle.isEnabled = enabled
        // The web circle is toggled even when setupCategoryCircles did not bind it.
        binding.webCircle.isEnabled = enabled
    }

    companion object {
        private val TAG: String = MainScreenFragment::class.java.simpleName
        /**
         * Shared by all instances and rewritten by setTitleTranslation on each onCreateView before
         * any slide uses it.
         */
        private var titleTranslationY = 0f
    }


}
