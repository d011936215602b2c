// Stand-in for androidx.compose.material3.AppBarKt under its obfuscated name: Java cannot call the mangled TopAppBar-GHTll3U.
package z0

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class z_2 private constructor() {
    companion object {
        /** AppBarKt.TopAppBar-GHTll3U, with the same parameters and defaults. */
        @OptIn(ExperimentalMaterial3Api::class)
        @Composable
        @JvmStatic
        @JvmName("o")
        fun o(
            title: @Composable () -> Unit,
            modifier: Modifier = Modifier,
            navigationIcon: @Composable () -> Unit = {},
            actions: @Composable RowScope.() -> Unit = {},
            expandedHeight: Dp = TopAppBarDefaults.TopAppBarExpandedHeight,
            windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
            colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(),
            scrollBehavior: TopAppBarScrollBehavior? = null,
        ) = TopAppBar(title, modifier, navigationIcon, actions, expandedHeight, windowInsets, colors, scrollBehavior)
    }
}
