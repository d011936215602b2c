// Stand-in for androidx.compose.ui.graphics.ColorKt under its obfuscated name: Java cannot call luminance-8_81llA.
package v1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

class m1_2 private constructor() {
    companion object {
        /** ColorKt.luminance-8_81llA */
        @JvmStatic
        @JvmName("i")
        fun i(color: Color): Float = color.luminance()
    }
}
