package app.mainnav

import android.net.Uri
import app.di4.StringResources2

/**
 * The destinations of the main navigation host: the route each is registered under and the title
 * the top bar shows for it (none for the main screen, which shows the app title).
 */
enum class MainNavDestination(val route: String, val labelRes: Int?) {
    MAIN_SCREEN("main", null),
    DEVICE_SCREEN("device", StringResources2.my_device),
    APPS_SCREEN("apps", StringResources2.my_apps),
    NETWORK_SCREEN("network", StringResources2.my_network),
    WEB_SCREEN("web", StringResources2.my_web),
    ABOUT_SCREEN("about", StringResources2.about),
    HISTORY_SCREEN("history", StringResources2.history),
    SETTINGS_SCREEN("settings", StringResources2.action_settings),
    PARENT_BLOCKED_CATEGORIES_SCREEN("parent_blocked_categories", StringResources2.block_categories),
    BLOCKED_CATEGORIES_SCREEN("blocked_categories/{parentCategory}", StringResources2.block_categories_title),
    APPS_PERMISSION_OVERVIEW_SCREEN("apps_permissions", StringResources2.apps_permission_card_title),
    PERMISSION_APP_LIST_OVERVIEW_SCREEN("permission_apps/{permissionName}/{packageNames}", StringResources2.apps_permission_card_title),
    LINK_SCANNING_SCREEN("link_scanning/{url}", StringResources2.link_scanning_fragment_title);

    companion object {
        /** The package names travel comma-separated, as the list screen splits them. */
        fun permissionAppListRoute(permissionName: String, packageNames: List<String>): String =
            "permission_apps/${Uri.encode(permissionName)}/${Uri.encode(packageNames.joinToString(","))}"

        fun linkScanningRoute(url: String): String = "link_scanning/${Uri.encode(url)}"
    }
}
