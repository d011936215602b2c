package app.about

/** One-off actions the About view model asks its screen to carry out. */
sealed interface AboutEvent {
    data object OpenOpenSourceScreen : AboutEvent
    data object SendLogs : AboutEvent
    data object OpenActivationCode : AboutEvent
    data object RestartApp : AboutEvent
}
