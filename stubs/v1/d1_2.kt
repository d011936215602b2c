// Stand-in for androidx.compose.ui.graphics.Brush under its obfuscated name: Java cannot call the Companion's mangled verticalGradient$default.
package v1

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

class d1_2 private constructor() {
    /** Brush.Companion */
    class a_2 private constructor() {
        companion object {
            /** Brush.Companion.verticalGradient-8A-3gB4$default: a set mask bit takes the parameter's default. */
            @JvmStatic
            @JvmName("f")
            fun f(
                companion: Brush.Companion,
                colors: List<Color>,
                startY: Float,
                endY: Float,
                tileMode: TileMode,
                mask: Int,
                unused: Any?,
            ): Brush = companion.verticalGradient(
                colors,
                if (mask and 2 != 0) 0f else startY,
                if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY,
                if (mask and 8 != 0) TileMode.Clamp else tileMode,
            )
        }
    }
}
