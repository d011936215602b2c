// Stand-in for androidx.compose.material3.TopAppBarDefaults under its obfuscated name: Java cannot call the mangled topAppBarColors-5tl4gsc.
package app.compose.internal

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class s8_2 private constructor() {
    /** TopAppBarDefaults.topAppBarColors-5tl4gsc, with the same parameters and defaults. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmName("e")
    fun e(
        containerColor: Color = Color.Unspecified,
        scrolledContainerColor: Color = Color.Unspecified,
        navigationIconContentColor: Color = Color.Unspecified,
        titleContentColor: Color = Color.Unspecified,
        actionIconContentColor: Color = Color.Unspecified,
        subtitleContentColor: Color = Color.Unspecified,
    ): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
        containerColor, scrolledContainerColor, navigationIconContentColor, titleContentColor,
        actionIconContentColor, subtitleContentColor,
    )

    companion object {
        /** TopAppBarDefaults.INSTANCE */
        @JvmField
        val a = s8_2()
    }
}
