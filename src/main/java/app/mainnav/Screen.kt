package app.mainnav

/** Where MainNavViewModel asks the host to go: a destination's route with its arguments filled in. */
class Screen private constructor(val route: String) {
    companion object {
        val SETTINGS_SCREEN = Screen(MainNavDestination.SETTINGS_SCREEN.route)
        val HISTORY_SCREEN = Screen(MainNavDestination.HISTORY_SCREEN.route)
        val ABOUT_SCREEN = Screen(MainNavDestination.ABOUT_SCREEN.route)
        val WEB_SCREEN = Screen(MainNavDestination.WEB_SCREEN.route)
        val APPS_SCREEN = Screen(MainNavDestination.APPS_SCREEN.route)
        val NETWORK_SCREEN = Screen(MainNavDestination.NETWORK_SCREEN.route)
        val DEVICE_SCREEN = Screen(MainNavDestination.DEVICE_SCREEN.route)

        /** A link handed to the app (share, deep link or the scan dialog) opens the link-scanning screen for it. */
        fun getScreenFromUrl(url: String): Screen = Screen(MainNavDestination.linkScanningRoute(url))
    }
}
