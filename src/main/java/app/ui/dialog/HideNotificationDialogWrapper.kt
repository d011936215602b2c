package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The "hide the permanent notification" steps, with a button to the notification settings. */
@Composable
fun HideNotificationDialog(onDismiss: () -> Unit, onNotificationSettingsClick: () -> Unit) {
    HideNotificationDialogKt.HideNotificationDialog(onDismiss, onNotificationSettingsClick, currentComposer, 0)
}
