// Stand-in for androidx.compose.material3.AndroidMenu_androidKt under its obfuscated name: Java cannot call the mangled DropdownMenu-IlH_yew.
package z0

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties

class o_2 private constructor() {
    companion object {
        /** AndroidMenu_androidKt.DropdownMenu-IlH_yew, with the same parameters and defaults (material3's menu popup is focusable). */
        @Composable
        @JvmStatic
        @JvmName("d")
        fun d(
            expanded: Boolean,
            onDismissRequest: () -> Unit,
            modifier: Modifier = Modifier,
            offset: DpOffset = DpOffset(Dp(0f), Dp(0f)),
            scrollState: ScrollState = rememberScrollState(),
            properties: PopupProperties = PopupProperties(focusable = true),
            shape: Shape = MenuDefaults.shape,
            containerColor: Color = MenuDefaults.containerColor,
            tonalElevation: Dp = MenuDefaults.TonalElevation,
            shadowElevation: Dp = MenuDefaults.ShadowElevation,
            border: BorderStroke? = null,
            content: @Composable ColumnScope.() -> Unit,
        ) = DropdownMenu(
            expanded, onDismissRequest, modifier, offset, scrollState, properties, shape, containerColor, tonalElevation,
            shadowElevation, border, content,
        )
    }
}
