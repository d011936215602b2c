// Stand-in for androidx.compose.foundation.BorderStrokeKt under its obfuscated name: Java cannot call BorderStroke-cXLIe8U.
package u

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

class r_2 private constructor() {
    companion object {
        /** BorderStrokeKt.BorderStroke-cXLIe8U(Dp, Color) */
        @JvmStatic
        @JvmName("a")
        fun a(width: Dp, color: Color): BorderStroke = BorderStroke(width, color)
    }
}
