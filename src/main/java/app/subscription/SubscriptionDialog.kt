package app.subscription

/** The dialog shown over the subscription screen, if any. */
sealed class SubscriptionDialog {
    data object Idle : SubscriptionDialog()
    data class Loading(val message: Int) : SubscriptionDialog()
    data class Success(val titleRes: Int, val textRes: Int) : SubscriptionDialog()
    data class Error(val titleRes: Int, val textRes: Int) : SubscriptionDialog()
}
