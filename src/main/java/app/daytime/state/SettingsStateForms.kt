// Kotlin forms of the Java settings state classes (app.daytime.*UiState): named arguments and defaults, as SettingsScreenViewModel calls them.
package app.daytime.state

import app.daytime.ExtensiveLogUiState
import app.daytime.SettingsScreenUiState
import app.daytime.SubscriptionUiState
import app.daytime.WeeklySummaryUiState
import app.schedule.DayAndTimeModel

fun WeeklySummaryUiState(
    enabled: Boolean = false,
    scheduleText: String = "",
    showDayTimePicker: Boolean = false,
    pickerInitialValue: DayAndTimeModel = DayAndTimeModel.getDefault()
) = WeeklySummaryUiState(enabled, scheduleText, showDayTimePicker, pickerInitialValue)

fun WeeklySummaryUiState.copy(
    enabled: Boolean = this.enabled,
    scheduleText: String = this.scheduleText,
    showDayTimePicker: Boolean = this.showDayTimePicker,
    pickerInitialValue: DayAndTimeModel = this.pickerInitialValue
): WeeklySummaryUiState = copy(enabled, scheduleText, showDayTimePicker, pickerInitialValue)

fun SubscriptionUiState(
    visible: Boolean = false,
    subscribeText: String = "",
    canChangeSubscription: Boolean = false,
    activationCodeText: String? = null,
    activationCode: String? = null,
    licenceExpiryText: String? = null
) = SubscriptionUiState(visible, subscribeText, canChangeSubscription, activationCodeText, activationCode, licenceExpiryText)

fun ExtensiveLogUiState(isVisible: Boolean = false, isOn: Boolean = false, showStatusDialog: Boolean = false) =
    ExtensiveLogUiState(isVisible, isOn, showStatusDialog)

fun ExtensiveLogUiState.copy(
    isVisible: Boolean = visible,
    isOn: Boolean = this.isOn,
    showStatusDialog: Boolean = this.showStatusDialog
): ExtensiveLogUiState = copy(isVisible, isOn, showStatusDialog)

/** The view model's names: notificationsEnabled / backgroundScanEnabled are the state's notificationsState / backgroundScanState. */
fun SettingsScreenUiState.copy(
    isLoading: Boolean = this.isLoading,
    notificationsEnabled: Boolean = notificationsState,
    backgroundScanEnabled: Boolean = backgroundScanState,
    weeklySummary: WeeklySummaryUiState = this.weeklySummary,
    subscription: SubscriptionUiState = this.subscription,
    extensiveLog: ExtensiveLogUiState = this.extensiveLog,
    deviceNameText: String = this.deviceNameText,
    reportBugVisible: Boolean = this.reportBugVisible,
    contactSupportVisible: Boolean = this.contactSupportVisible
): SettingsScreenUiState = copy(
    isLoading, notificationsEnabled, backgroundScanEnabled, weeklySummary, subscription,
    extensiveLog, deviceNameText, reportBugVisible, contactSupportVisible
)
