// Stand-in for androidx.compose.foundation.BorderStrokeKt under its R8 name (u.r_2): BorderStroke(Dp, Color), whose JVM name is mangled.
package u

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

object r_2 {
    @JvmStatic @JvmName("a") fun a(width: Dp, color: Color): BorderStroke = BorderStroke(width, color)
}
