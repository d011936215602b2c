// Stand-in for androidx.compose.material3.MenuDefaults under its obfuscated name: Java cannot call the mangled itemColors-5tl4gsc.
package app.compose.internal

import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.MenuItemColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class f3_2 private constructor() {
    /** MenuDefaults.itemColors-5tl4gsc, with the same parameters and defaults. */
    @Composable
    @JvmName("h")
    fun h(
        textColor: Color = Color.Unspecified,
        leadingIconColor: Color = Color.Unspecified,
        trailingIconColor: Color = Color.Unspecified,
        disabledTextColor: Color = Color.Unspecified,
        disabledLeadingIconColor: Color = Color.Unspecified,
        disabledTrailingIconColor: Color = Color.Unspecified,
    ): MenuItemColors = MenuDefaults.itemColors(
        textColor, leadingIconColor, trailingIconColor, disabledTextColor, disabledLeadingIconColor,
        disabledTrailingIconColor,
    )

    companion object {
        /** MenuDefaults.INSTANCE */
        @JvmField
        val a = f3_2()
    }
}
