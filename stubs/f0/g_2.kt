// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt under its obfuscated name: Java cannot call RoundedCornerShape-0680j_4.
package f0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

class g_2 private constructor() {
    companion object {
        /** RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp) */
        @JvmStatic
        @JvmName("c")
        fun c(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
    }
}
