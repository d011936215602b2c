// Stand-in for androidx.compose.foundation.BackgroundKt under its obfuscated name: Java cannot call background-bw27NRU$default.
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

class b_2 private constructor() {
    companion object {
        /** BackgroundKt.background-bw27NRU$default: mask bit 2 leaves the shape at its default. */
        @JvmStatic
        @JvmName("d")
        fun d(modifier: Modifier, color: Color, shape: Shape?, mask: Int, unused: Any?): Modifier =
            modifier.background(color, if (mask and 2 != 0) RectangleShape else shape!!)
    }
}
