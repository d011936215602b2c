// Stand-in for androidx.compose.material3.ColorScheme under its obfuscated name: Java cannot call its colour getters (Color is an inline class).
package app.compose.internal

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

class g1_2 private constructor() {
    companion object {
        /** ColorScheme.getBackground-0d7_KjU */
        @JvmStatic
        @JvmName("a")
        fun a(scheme: ColorScheme): Color = scheme.background

        /** ColorScheme.getOnBackground-0d7_KjU */
        @JvmStatic
        @JvmName("t")
        fun t(scheme: ColorScheme): Color = scheme.onBackground
    }
}
