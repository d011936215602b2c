package ui.topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import app.mainnav.MainNavItem

/** MainNavTopBarKt.MainNavTopBar in the form Kotlin screens call, with named arguments. */
@Composable
fun MainNavTopBar(
    navHostController: NavHostController,
    isOptionsMenuEnabled: Boolean,
    isIconVisible: Boolean,
    isTextVisible: Boolean,
    isReportBugVisible: Boolean,
    isShareVisible: Boolean,
    onMenuSelected: (MainNavItem) -> Unit,
) {
    MainNavTopBarKt.MainNavTopBar(
        navHostController, isOptionsMenuEnabled, isIconVisible, isTextVisible, isReportBugVisible, isShareVisible,
        onMenuSelected, currentComposer, 0,
    )
}
