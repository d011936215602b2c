// Stand-in for androidx.compose.material3.SurfaceKt under its obfuscated name: Java cannot call the mangled Surface-T9BRK9s.
package app.compose.internal

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

class r5_2 private constructor() {
    companion object {
        /** SurfaceKt.Surface-T9BRK9s, with the same parameters and defaults. */
        @Composable
        @JvmStatic
        @JvmName("c")
        fun c(
            modifier: Modifier = Modifier,
            shape: Shape = RectangleShape,
            color: Color = MaterialTheme.colorScheme.surface,
            contentColor: Color = contentColorFor(color),
            tonalElevation: Dp = Dp(0f),
            shadowElevation: Dp = Dp(0f),
            border: BorderStroke? = null,
            content: @Composable () -> Unit,
        ) = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)
    }
}
