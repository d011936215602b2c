/*
 * Backs a settings screen by reading shared preferences, license values, notification opt-in, the
 * schedulers and the URL reputation SDK, and exposing them as one immutable SettingsScreenUiState
 * through a StateFlow. One-off actions such as going back, showing a message, opening a URL or
 * reporting a missing permission go out separately through a shared flow of SettingsEvent.
 * reloadSettings rebuilds every section in one update. Each handler changes the underlying setting
 * or scheduler, then patches only its own slice of the state with copy. Dependencies are
 * field-injected in init, so no injected member is usable before construction finishes.
 */
package app.daytime

import app.analytics.AnalyticsTracker
import android.app.Application
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.os.Build
import android.os.PersistableBundle
import android.text.format.DateFormat
import androidx.lifecycle.viewModelScope
import app.backgroundscan.BackgroundScanScheduler
import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import app.contextutils.BaseViewModel
import app.core.AppUtils
import app.core.LicenseManager
import app.daytime.schedule.PickerResources as DayNames
import app.schedule.DayAndTimeModel as SummarySchedule
import app.daytime.schedule.TimeFormatter
import app.daytime.state.ExtensiveLogUiState
import app.daytime.state.SubscriptionUiState
import app.daytime.state.WeeklySummaryUiState
import app.daytime.state.copy
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.log.Logger
import app.notifications.WeeklySummaryManager
import app.notifications.ZaNotificationManager
import app.prefs.PrefKeys as PreferenceKeys
import app.di4.BoolResources
import app.di4.StringResources2 as StringResources

class SettingsScreenViewModel(app: Application) : BaseViewModel(app), SettingsActions {

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    @Inject
    lateinit var summaryManager: WeeklySummaryManager

    @Inject
    lateinit var backgroundScanAlarmManager: BackgroundScanScheduler

    @Inject
    lateinit var licenseUtils: LicenseManager

    @Inject
    lateinit var sp: SharedPreferences

    @Inject
    lateinit var tracker: AnalyticsTracker

    @Inject
    lateinit var utils: AppUtils

    @Inject
    lateinit var zaNotificationManager: ZaNotificationManager

    /**
     * Fills every lateinit field above; the cast throws ClassCastException if the application is
     * not a ZaApplication.
     */
    init {
        (app as ZaApplication).zaComponent.inject(this)
    }

    private val _state = MutableStateFlow(SettingsScreenUiState())
    val stateFlow: StateFlow<SettingsScreenUiState>
        get() = _state
    /**
     * Created with no replay or extra buffer: emit returns at once and drops the event when
     * nothing collects, and otherwise suspends until every collector has received it.
     */
    val events = MutableSharedFlow<SettingsEvent>()

    /**
     * Returns null when nothing is stored (default -1), when the stored value is zero or negative,
     * or when the date is five or more years ahead. For example, an expiry next month is formatted
     * as a medium date inside subscription_expires_text.
     */
    private fun getExpirationText(): String? {
        val expirationTimeMs = sp.getLong("license.last_response.expiration_time_ms", -1)

        if (expirationTimeMs <= 0) return null

        val expirationDate = Date(expirationTimeMs)
        val fiveYearsFromNow = Calendar.getInstance().apply { add(Calendar.YEAR, 5) }.time
        return if (expirationDate.before(fiveYearsFromNow)) {
            getFormattedString(
                StringResources.subscription_expires_text,
                DateFormat.getMediumDateFormat(getContext()).format(expirationDate)
            )
        } else {
            null
        }
    }

    private fun getSubscriptionState(): SubscriptionUiState {
        // When flag 1 is not set, the default SubscriptionUiState is returned and no preference is
        // read.
        if (!ZaApplication.isFlagSet(1)) return SubscriptionUiState()

        // A stored partner code selects the partner text and, further down, makes
        // canChangeSubscription false.
        val partnerCode = sp.getString(PreferenceKeys.PARTNER, null)
        val subscribedOrPartner = when {
            partnerCode != null -> getFormattedString(
                StringResources.partner_subscription,
                partnerCode
            )

            else -> getString(StringResources.subscribed_click_here_to_change)
        }
        val activationCode = sp.getString(PreferenceKeys.ACTIVATION_CODE, null)
        // An empty stored code counts as missing, so both activationCodeText and activationCode
        // end up null.
        val activationCodeText = activationCode?.let {
            if (it.isNotEmpty()) {
                getFormattedString(StringResources.activation_code_text, it)
            } else {
                null
            }
        }

        return SubscriptionUiState(
            visible = true,
            subscribeText = subscribedOrPartner,
            canChangeSubscription = partnerCode == null,
            activationCodeText = activationCodeText,
            activationCode = activationCode?.takeIf { it.isNotEmpty() },
            licenceExpiryText = getExpirationText()
        )
    }

    override fun onBack() {
        reportEvent(SettingsEvent.Back)
    }

    fun onDismissPrompt() {
        tracker.trackScreen(3)
    }

    /**
     * Launching in viewModelScope lets non-suspending handlers emit; the emission is cancelled if
     * the view model is cleared first.
     */
    private fun reportEvent(event: SettingsEvent) {
        viewModelScope.launch {
            events.emit(event)
        }
    }

    /**
     * Fills weekly_summary_text with the day name for model.day and the display form of model.hour
     * and model.minute.
     */
    private fun buildSummaryText(dayNames: DayNames, model: SummarySchedule): String {
        return getFormattedString(
            StringResources.weekly_summary_text,
            dayNames.getTextFromDayVal(model.day),
            TimeFormatter.formatTimeToDisplayStr(model.hour, model.minute)
        )
    }

    private fun isBackgroundScanSupported(): Boolean =
        BackgroundScanScheduler.isBackgroundScanEnabled(getContext())

    /**
     * While the permission is still needed, the switch reads as off whatever the stored opt-in
     * says.
     */
    private fun isNotificationsOn(): Boolean =
        if (utils.needsNotificationPermission()) {
            false
        } else {
            utils.isOptedIn
        }

    /**
     * The loading flag is set in a first update and cleared in the second, which fills every
     * section. Because the coroutine runs on Dispatchers.Main, loadDayAndTime also runs on the
     * main thread.
     */
    fun reloadSettings() {
        viewModelScope.launch(Dispatchers.Main) {
            Logger.log(TAG, "reloading settings")
            _state.update { it.copy(isLoading = true) }

            val summary = summaryManager.loadDayAndTime(getContext())
            val dayNames = DayNames.of(getContext())

            _state.update {
                it.copy(
                    isLoading = false,
                    notificationsEnabled = isNotificationsOn(),
                    backgroundScanEnabled = isBackgroundScanSupported(),
                    weeklySummary =
                    WeeklySummaryUiState(
                        enabled = sp.getBoolean(PreferenceKeys.WEEKLY_SUMMARY, true),
                        scheduleText = buildSummaryText(dayNames, summary),
                        pickerInitialValue = summary
                    ),
                    subscription = getSubscriptionState(),
                    extensiveLog =
                    ExtensiveLogUiState(
                        isVisible = urlFilteringManager.isOnpWorking,
                        isOn = UrlReputationSdk.isDebugLogsOn()
                    ),
                    deviceNameText =
                    getFormattedString(
                        StringResources.device_name_text,
                        LicenseManager.getDeviceName()
                    ),
                    reportBugVisible = getContext().resources.getBoolean(
                        BoolResources.report_a_bug_enabled
                    ),
                    contactSupportVisible = getContext().resources.getBoolean(
                        BoolResources.contact_support_supported
                    )
                )
            }
        }
    }

    /**
     * Stores the value under WEEKLY_SUMMARY with apply, which writes asynchronously. It then
     * schedules or cancels the summary and mirrors the value in the state.
     */
    override fun setNotificationsEnabled(enabled: Boolean) {
        val editor = sp.edit()
        editor.putBoolean(PreferenceKeys.WEEKLY_SUMMARY, enabled)
        editor.apply()

        if (enabled) {
            summaryManager.scheduleSummary(getContext())
        } else {
            summaryManager.cancelSummary()
        }

        _state.update {
            it.copy(
                weeklySummary =
                it.weeklySummary.copy(enabled = enabled)
            )
        }
    }

    /**
     * Schedules the summary for the chosen model, rebuilds the schedule text and hides the picker.
     * The model is kept as the picker's next initial value, so reopening starts from the last
     * choice.
     */
    override fun onSubscriptionAction(model: SummarySchedule) {
        summaryManager.scheduleSummary(getContext(), model, true)
        val dayNames = DayNames.of(getContext())
        _state.update {
            it.copy(
                weeklySummary = it.weeklySummary.copy(
                    scheduleText = buildSummaryText(dayNames, model),
                    showDayTimePicker = false,
                    pickerInitialValue = model
                )
            )
        }
    }

    override fun onBackgroundScanClick() {
        // The current value comes from BackgroundScanScheduler, not from the state. For example,
        // if it reports true, the alarms are disabled, the state becomes false and the tracker
        // records false.
        val currentEnabled = isBackgroundScanSupported()
        val newEnabled = !currentEnabled

        Logger.log(TAG, "background scan clicked, new value: [$newEnabled]")

        if (!currentEnabled) {
            backgroundScanAlarmManager.enableBackgroundAlarms()
        } else {
            backgroundScanAlarmManager.disableBackgroundAlarms()
        }

        _state.update {
            it.copy(
                backgroundScanEnabled = newEnabled
            )
        }
        tracker.trackSwitchChange(2, newEnabled, false)
    }

    /**
     * Only closes the day and time picker; nothing is stored.
     */
    override fun onContactSupport() {
        _state.update {
            it.copy(
                weeklySummary = it.weeklySummary.copy(
                    showDayTimePicker = false
                )
            )
        }
    }

    /**
     * Only opens the day and time picker; the chosen value arrives later through
     * onSubscriptionAction.
     */
    override fun onExtensiveLogToggle() {
        _state.update {
            it.copy(
                weeklySummary = it.weeklySummary.copy(
                    showDayTimePicker = true
                )
            )
        }
    }

    override fun onSubscribe() {
        // Emits an OpenUrl event carrying the contact_support_link string.
        reportEvent(SettingsEvent.OpenUrl(getString(StringResources.contact_support_link)))
    }

    override fun onWeeklySummary() {
        Logger.log(TAG, "notifications clicked")
        // With the permission missing, no preference changes; the event lets the UI ask for the
        // permission instead.
        if (utils.needsNotificationPermission()) {
            Logger.log(TAG, "notifications permission is missing")
            reportEvent(SettingsEvent.NotificationsPermissionMissing)
            return
        }

        // Flips the opt-in read from utils and stores the new value under NOTIFICATIONS before
        // updating the state.
        val currentEnabled: Boolean = utils.isOptedIn
        val newEnabled: Boolean = !currentEnabled

        Logger.log(TAG, "notifications new value: [$newEnabled]")

        val editor: SharedPreferences.Editor = sp.edit()
        editor.putBoolean(PreferenceKeys.NOTIFICATIONS, newEnabled)
        editor.apply()
        tracker.trackSwitchChange(1, newEnabled, false)

        _state.update {
            it.copy(
                notificationsEnabled = newEnabled
            )
        }
        // Only turning notifications off removes the app notification and shows a message; turning
        // them on emits no event.
        if (currentEnabled) {
            viewModelScope.launch(Dispatchers.Main) {
                zaNotificationManager.removeAppNotification()
            }
            reportEvent(SettingsEvent.ShowMessage(StringResources.disable_notifications_snackbar_message))
        }
    }

    override fun onBackgroundScanToggle() {
        Logger.log(TAG, "clean onp cache clicked")
        // The cache cleanup runs on the IO dispatcher, and the message is emitted only after it
        // returns.
        viewModelScope.launch(Dispatchers.IO) {
            urlFilteringManager.cleanNetworkProtectionCache()
            reportEvent(SettingsEvent.ShowMessage(StringResources.clean_cache_toast))
        }
    }

    override fun onDeviceNameEdit() {
        // Does nothing when the state holds no activation code, which is the case when the
        // subscription section is hidden or the stored code is empty.
        _state.value.subscription.activationCode?.let { code: String ->
            val clipboard: ClipboardManager =
                getContext().getSystemService(ClipboardManager::class.java)!!
            val clip: ClipData = ClipData.newPlainText(getString(StringResources.activation_code), code)
            // Marking the clip with EXTRA_IS_SENSITIVE asks the system to hide its content in
            // clipboard previews.
            clip.description.extras =
                PersistableBundle().apply { putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true) }
            clipboard.setPrimaryClip(clip)
            // From Android 13 the system shows its own confirmation when something is copied, so
            // the app's own message appears only on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                reportEvent(SettingsEvent.ShowMessage(StringResources.activation_code_copied))
            }
        }
    }

    override fun onActivationCodeEnter() {
        // Flips the SDK debug logging, calling toggleDebugLogs(true, 5L) to enable it and
        // toggleDebugLogs(false, 0) to disable it. The state then records the new value and opens
        // the status dialog.
        val currentVal = UrlReputationSdk.isDebugLogsOn()
        val newVal = !currentVal
        if (!currentVal) {
            UrlReputationSdk.toggleDebugLogs(true, 5L)
        } else {
            UrlReputationSdk.toggleDebugLogs(false, 0)
        }

        _state.update {
            it.copy(
                extensiveLog = it.extensiveLog.copy(
                    isOn = newVal,
                    showStatusDialog = true
                )
            )
        }
    }

    /**
     * Only closes the dialog; the logging setting stays as it was.
     */
    override fun onStatusDialogDismiss() {
        _state.update {
            it.copy(
                extensiveLog = it.extensiveLog.copy(
                    showStatusDialog = false
                )
            )
        }
    }

    companion object {
        private const val TAG = "Settings"
    }
}
