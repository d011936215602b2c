// Stand-in for androidx.compose.foundation.text.TextAutoSize under its R8 name (g0.i3_2): TextAutoSize.StepBased, whose JVM name is mangled.
package g0

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.ui.unit.TextUnit

object i3_2 {
    /** TextAutoSize.Companion. */
    object a {
        @JvmStatic @JvmName("a")
        fun a(minFontSize: TextUnit, maxFontSize: TextUnit, stepSize: TextUnit): TextAutoSize =
            TextAutoSize.StepBased(minFontSize, maxFontSize, stepSize)
    }
}
