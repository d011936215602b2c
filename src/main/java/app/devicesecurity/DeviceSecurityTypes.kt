package app.devicesecurity

import android.content.Intent
import app.di4.StringResources2
import categories.CategoryAction
import categories.CategoryEvent

/** The rows of the device-security list, in the order they are shown, with their texts. */
enum class DeviceSecurityItem(
    val safeTitle: Int,
    val safeDescription: Int,
    val threatTitle: Int,
    val threatDescription: Int,
    val recommendedSteps: Int,
) {
    NO_SETTINGS_FLAWS(
        StringResources2.my_device_proper_settings, StringResources2.my_device_proper_security_settings,
        StringResources2.my_device_proper_settings, StringResources2.my_device_proper_security_settings,
        StringResources2.my_device_proper_security_settings,
    ),
    USB_DEBUGGING(
        StringResources2.usb_debugging_safe, StringResources2.my_device_proper_security_settings,
        StringResources2.usb_debugging_insecure, StringResources2.my_device_usb_debugging_explanation,
        StringResources2.please_disable_usb_debug,
    ),
    ROOT_CHECKER(
        StringResources2.my_device_device_not_rooted, StringResources2.my_device_device_is_secure,
        StringResources2.my_device_device_is_rooted, StringResources2.my_device_rooted_explanation,
        StringResources2.my_device_backup_and_restore,
    ),
    ZA_VERSION(
        StringResources2.latest_app_version_installed, StringResources2.my_device_device_is_secure,
        StringResources2.za_version_check_insecure, StringResources2.za_version_check_insecure,
        StringResources2.my_device_update_version,
    ),
    APP_CERTIFICATE_REPACKAGED(
        StringResources2.my_device_device_is_secure, StringResources2.my_device_proper_security_settings,
        StringResources2.repackage_risk_alert_message, StringResources2.repackage_risk_alert_message,
        StringResources2.my_device_contact_manufacturer,
    ),
    POST_NOTIFICATIONS_PERM(
        StringResources2.permission_notifications_title, StringResources2.enable_notifications_description,
        StringResources2.permission_notifications_title, StringResources2.enable_notifications_description,
        StringResources2.notification_perm_recommended_steps,
    ),
}

/**
 * The device items' buttons. DeviceSecurityViewModel.handleAction turns them into a SecurityEffect
 * by ordinal: restore instructions open the support page, the notification permission is asked by
 * the screen itself, USB debugging opens the developer settings, an update opens the Play Store.
 */
enum class AppAction(private val textRes: Int) : CategoryAction {
    RootRestoreInstructions(StringResources2.reg_learn_more_button),
    PostNotificationPerm(StringResources2.permission_positive_button),
    UsbDebuggingTurnOff(StringResources2.my_device_turn_off),
    UpdateAppVersion(StringResources2.my_device_update);

    override fun getTextRes(): Int = textRes
}

/** What DeviceSecurityScreen does for a device action. */
sealed class SecurityEffect : CategoryEvent {
    class OpenUrl(val url: String) : SecurityEffect()

    class OpenSettings(val intent: Intent) : SecurityEffect()

    /** Nothing for the screen to do. */
    object NoOp : SecurityEffect()

    /** Leave the app for the Play Store (DeviceSecurityViewModel.openUtils). */
    object Close : SecurityEffect()
}
