package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import ui.composable

/*
 * Kotlin-callable forms of the Java dialogs in this package (ZaAlertDialogKt, LoadingScreenKt,
 * ProgressDialogKt, HideNotificationDialogKt): Kotlin screens call these with named arguments and
 * composable content; each one hands its arguments to the Java composable with the current composer.
 * A composable lambda is a Function2<Composer, Int, Unit> once compiled, which is what Java takes.
 */

/** The content with a progress bar over it while isLoading is true. */
@Composable
fun LoadingScreenBody(isLoading: Boolean, content: @Composable () -> Unit) {
    LoadingScreenKt.LoadingScreen(isLoading, composable(content), currentComposer, 0)
}

/** Error dialog with one OK button; onDismiss runs on OK. */
@Composable
fun ErrorDialog(title: String, message: String, onDismiss: () -> Unit) {
    ZaAlertDialogKt.ZaErrorDialog(title, message, onDismiss, currentComposer, 0)
}

/** Non-dismissable progress dialog with a message. */
@Composable
fun progressDialog(msg: String) {
    ProgressDialogKt.progressDialog(msg, currentComposer, 0)
}

/** Alert dialog in the app's colours; the optional slots are left out when null. */
@Composable
fun ZaAlertDialog(
    onDismissRequest: () -> Unit,
    confirmButton: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    dismissButton: (@Composable () -> Unit)? = null,
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
) {
    ZaAlertDialogKt.ZaAlertDialog(
        onDismissRequest, composable(confirmButton), modifier, dismissButton?.let(::composable), icon?.let(::composable),
        title?.let(::composable), text?.let(::composable), currentComposer, 0, 0
    )
}
