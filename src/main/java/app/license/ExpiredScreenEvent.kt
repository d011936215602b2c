package app.license

/** One-off events of the expired or suspended licence screen. */
sealed class ExpiredScreenEvent {
    data object SubscribeClicked : ExpiredScreenEvent()
    data object ActivationSuccess : ExpiredScreenEvent()
}
