package app.daytime

/** One-off events of the settings screen, emitted by SettingsScreenViewModel and handled by the screen. */
sealed class SettingsEvent {
    object Back : SettingsEvent()

    object NotificationsPermissionMissing : SettingsEvent()

    data class OpenUrl(val url: String) : SettingsEvent()

    data class ShowMessage(val messageId: Int) : SettingsEvent()
}
