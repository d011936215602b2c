package app.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/** SubscriptionChooserKt.SubscriptionChooser (monthly and yearly plan cards) in the form Kotlin screens call. */
@Composable
fun subscriptionChooser(uiState: SubscriptionUiState, actions: SubscriptionActions, modifier: Modifier = Modifier) {
    SubscriptionChooserKt.SubscriptionChooser(uiState, actions, modifier, currentComposer, 0, 0)
}
