package app.mainnav

/** The dialog MainNavScreen shows over the navigation host (MainNavUiState.dialog). */
enum class MainNavDialog {
    HideNotification,
    LinkScanning,
}
