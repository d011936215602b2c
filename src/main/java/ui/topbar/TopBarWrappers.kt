package ui.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.mainnav.MainNavItem

/** MainNavTopBarKt.MainNavTopBar in the form Kotlin screens call, with named arguments. */
@Composable
fun MainNavTopBar(
    navController: NavHostController,
    showMenu: Boolean,
    showIcon: Boolean,
    showText: Boolean,
    showReportBug: Boolean,
    showShare: Boolean,
    onMenuSelected: (MainNavItem) -> Unit,
) {
    MainNavTopBarKt.MainNavTopBar(navController, showMenu, showIcon, showText, showReportBug, showShare, onMenuSelected, currentComposer, 0)
}
