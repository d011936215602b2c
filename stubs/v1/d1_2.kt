// Stand-in for androidx.compose.ui.graphics.Brush under its obfuscated name: Java cannot call the Companion's mangled verticalGradient$default.
package v1

import androidx.compose.ui.geometry.Offset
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

    companion object {
        /** Brush.Companion.linearGradient-mHitzGk$default (colours list): a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("c")
        fun c(companion: Brush.Companion, colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode, mask: Int, unused: Any?): Brush =
            companion.linearGradient(colors,
                if (mask and 2 != 0) Offset.Zero else start,
                if (mask and 4 != 0) Offset.Infinite else end,
                if (mask and 8 != 0) TileMode.Clamp else tileMode)
    }
}
