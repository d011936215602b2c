/*
 * Hosts the app's main navigation: a view model supplies UI state and a stream of navigation
 * events, and the composable turns those events into NavHost navigation, web launches or started
 * intents. The scaffold's top bar and dialogs are driven by the same UI state, and the top bar's
 * menu selections go back into the view model. When the client is disabled, a disabled screen
 * replaces the whole NavHost. Inside the NavHost, some screens navigate directly through the host
 * controller, while others call back into the view model.
 */
package app.mainnav

import android.app.Application
import android.net.Uri

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import com.velrino.ui.linkscanning.LinkScanningInputScreenKt
import com.velrino.ui.linkscanning.LinkScanningScreen
import com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning.LinkScanningReceiverActivity

import app.about.AboutScreen
import app.filtering.blockedcategories.BlockedCategoriesChooserScreen
import app.utilities.WebUrlLauncherKt
import app.categories.apps.AppsCategoryScreen
import parent.categories.ParentBlockedCategoriesScreen
import app.devicesecurity.DeviceScreen
import app.disabled.ClientDisabledScreen
import history.HistoryScreen
import app.links.LinkOpener
import categories.network.NetworkCategoryScreen
import app.permissions2.AppsPermissionsOverview
import applist.PermissionAppList
import app.resources.R
import app.settings.SettingsScreen
import app.ui.dialog.HideNotificationDialog
import app.ui.web.WebCategoryScreen
import app.contextutils.getActivity

import app.mainscreen.MainScreen
import app.mainscreen.MainScreenCategoryType

import ui.topbar.MainNavTopBar
import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum
import kotlinx.coroutines.flow.first

@Composable
fun MainNavScreen() {
    // The AndroidViewModelFactory is built from the application context, so the view model
    // receives the Application rather than the Activity.
    val navController: MainNavViewModel = viewModel(
        factory = ViewModelProvider.AndroidViewModelFactory.getInstance(
            LocalContext.current.applicationContext as Application
        )
    )
    val uiState by navController.uiStateFlow.collectAsState()
    val navHostController = rememberNavController()
    // The screen must be hosted in an Activity: if the context has none, the `!!` throws at
    // composition.
    val activity = LocalContext.current.getActivity()!!

    // The null key means the effect starts once and is not restarted on recomposition, so the
    // event stream has only one collector for as long as this composable stays in the tree.
    LaunchedEffect(null) {
        // An event that arrives with the Activity's start waits for NavHost to set the graph.
        navHostController.currentBackStackEntryFlow.first()
        // Collection starts only after the first back stack entry exists. While the disabled
        // screen stands in for the NavHost, no graph is set, so events wait rather than being
        // lost.
        navController.navigationEvents.collect { event ->
            when (event) {
                is MainNavEvent.Navigate -> {
                    // An optional extra is appended as a URI-encoded query argument. For example,
                    // route R with extra "a&b" becomes "R?extra=a%26b", so the '&' cannot split
                    // the query. Without an extra, the bare route is used.
                    val route = event.extra?.let { "${event.route}?extra=${Uri.encode(it)}" } ?: event.route
                    navHostController.navigate(route) {
                        // Navigating to the destination already on top reuses it instead of
                        // stacking a second copy.
                        launchSingleTop = true
                        // Optionally clear everything above the main screen
                        if (event.popToMain) {
                            // Pops everything above the main screen but keeps the main screen
                            // itself, so back from the new destination lands on main.
                            popUpTo(MainNavDestination.MAIN_SCREEN.route) {
                                inclusive = false
                            }
                        }
                    }
                }
                is MainNavEvent.OpenUrl -> {
                    WebUrlLauncherKt.openWebUrl(activity, event.url)
                }
                is MainNavEvent.SendIntent -> {
                    activity.startActivity(event.intent)
                }
            }
        }
    }

    Scaffold(
        topBar = {
            MainNavTopBar(
                navHostController = navHostController,
                isShareVisible = uiState.showShare,
                isOptionsMenuEnabled = uiState.isOptionsMenuEnabled,
                isIconVisible = uiState.showIcon,
                isTextVisible = uiState.showText,
                isReportBugVisible = uiState.showReportBug,
                onMenuSelected = navController::navigateToMenuItem
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // The disabled screen replaces the NavHost entirely. Its action hands the Activity to
            // the view model.
            if (uiState.isClientDisabled) {
                ClientDisabledScreen { navController.performUtilsAction(activity) }
            } else {
                MainNavHost(navHostController, navController)
            }
        }
        // The dialog is drawn over the content. A null dialog draws nothing, and each dialog's
        // dismiss callback clears the pending action.
        when (uiState.dialog) {
            null -> {}
            MainNavDialog.HideNotification -> HideNotificationDialog(
                navController::clearPendingAction,
                navController::openChannelSettings
            )
            // Confirming a URL in the link scanning dialog goes to navigateToUrl, and dismissing
            // it clears the pending action.
            MainNavDialog.LinkScanning -> LinkScanningInputScreenKt.LinkScanningInputDialog(
                navController::clearPendingAction,
                navController::navigateToUrl, currentComposer, 0
            )
        }
    }
}

@Composable
private fun MainNavHost(
    navHostController: NavHostController,
    navController: MainNavViewModel
) {
    // The main screen is the start destination and the anchor that popToMain navigation returns
    // to.
    NavHost(navHostController, MainNavDestination.MAIN_SCREEN.route) {
        composable(MainNavDestination.MAIN_SCREEN.route) {
            // The third callback inverts its flag before passing it on: a callback value of true
            // calls setLoading(false), and false calls setLoading(true).
            MainScreen(
                navController::navigateToCategory,
                navController::showLinkScanning,
                { navController.setLoading(!it) }
            )
        }
        composable(MainNavDestination.DEVICE_SCREEN.route) {
            DeviceScreen()
        }
        // The extra is an optional nullable query argument. When the route is navigated without
        // "?extra=", getString returns the null default.
        composable(
            MainNavDestination.APPS_SCREEN.route + "?extra={extra}",
            arguments = listOf(navArgument("extra") {
                type = NavType.StringType
                nullable = true
                defaultValue = null
            })
        ) { entry ->
            val extra = entry.arguments?.getString("extra")
            // This button navigates straight through the host controller, bypassing the view
            // model's event stream and its single-top and pop options.
            AppsCategoryScreen(extra, { navHostController.navigate(MainNavDestination.APPS_PERMISSION_OVERVIEW_SCREEN.route) })
        }
        composable(MainNavDestination.NETWORK_SCREEN.route) {
            NetworkCategoryScreen()
        }
        composable(MainNavDestination.WEB_SCREEN.route) {
            WebCategoryScreen { navHostController.navigate(MainNavDestination.PARENT_BLOCKED_CATEGORIES_SCREEN.route) }
        }
        composable(MainNavDestination.ABOUT_SCREEN.route) {
            AboutScreen()
        }
        composable(MainNavDestination.HISTORY_SCREEN.route) {
            HistoryScreen()
        }
        composable(MainNavDestination.PARENT_BLOCKED_CATEGORIES_SCREEN.route) {
            ParentBlockedCategoriesScreen { category ->
                navHostController.navigate(MainNavDestination.blockedCategoriesRoute(category))
            }
        }
        // The parentCategory argument is required and must exactly match a ParentCategoryEnum
        // constant name. A missing argument fails the `!!`, and an unknown name makes valueOf
        // throw.
        composable(
            MainNavDestination.BLOCKED_CATEGORIES_SCREEN.route,
            arguments = listOf(navArgument("parentCategory") { type = NavType.StringType })
        ) { entry ->
            BlockedCategoriesChooserScreen(ParentCategoryEnum.valueOf(entry.arguments!!.getString("parentCategory")!!))
        }
        composable(MainNavDestination.SETTINGS_SCREEN.route) {
            SettingsScreen { navController.onSettingsChanged() }
        }
        composable(MainNavDestination.APPS_PERMISSION_OVERVIEW_SCREEN.route) {
            AppsPermissionsOverview { permissionName, apps ->
                navHostController.navigate(
                    MainNavDestination.permissionAppListRoute(permissionName, apps.map { it.packageName })
                )
            }
        }
        // Package names arrive as one comma-joined string. Empty pieces are dropped, so "a,b"
        // gives [a, b] and "" gives an empty list instead of [""].
        composable(
            MainNavDestination.PERMISSION_APP_LIST_OVERVIEW_SCREEN.route,
            arguments = listOf(
                navArgument("permissionName") { type = NavType.StringType },
                navArgument("packageNames") { type = NavType.StringType }
            )
        ) { entry ->
            PermissionAppList(entry.arguments!!.getString("permissionName")!!, entry.arguments!!.getString("packageNames")!!.split(",").filter { it.isNotEmpty() })
        }
        composable(
            MainNavDestination.LINK_SCANNING_SCREEN.route,
            arguments = listOf(navArgument("url") { type = NavType.StringType })
        ) { entry ->
            val url = entry.arguments!!.getString("url")!!
            // This lookup has the same Activity requirement as the outer screen, and the resulting
            // activity is captured by both callbacks below.
            val activity = LocalContext.current.getActivity()!!
            LinkScanningScreen(
                url,
                { scannedUrl ->
                    val title = activity.getString(R.string.link_scanning_open_link_button_text)
                    // The scanned link is opened through LinkOpener with a localized button title
                    // and the receiver activity class. The hosting Activity is then finished, so
                    // the app closes after the link is handed off.
                    LinkOpener.openLink(activity, scannedUrl, title, LinkScanningReceiverActivity::class.java)
                    activity.finish()
                },
                {
                    // The scanning screen is popped before switching to the web category, so back
                    // does not return to the scan.
                    navHostController.popBackStack()
                    navController.navigateToCategory(MainScreenCategoryType.Web)
                }
            )
        }
    }
}
