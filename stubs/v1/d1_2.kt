// Stand-in for androidx.compose.ui.graphics.Brush under its R8 name (v1.d1_2): Brush.linearGradient(colors, start, end, tileMode) with the $default mask, whose JVM name is mangled.
package v1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

object d1_2 {
    private fun Int.bit(i: Int) = this and (1 shl i) != 0

    @JvmStatic @JvmName("c")
    fun c(companion: Brush.Companion, colors: List<Color>, start: Offset, end: Offset, tileMode: TileMode, mask: Int, marker: Any?): Brush =
        companion.linearGradient(colors,
            if (mask.bit(1)) Offset.Zero else start,
            if (mask.bit(2)) Offset.Infinite else end,
            if (mask.bit(3)) TileMode.Clamp else tileMode)
}
