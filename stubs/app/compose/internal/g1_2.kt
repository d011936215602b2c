// Stand-in for androidx.compose.material3.ColorScheme under its R8 name (app.compose.internal.g1_2): the colour getter the decompiled screens call, whose JVM name is mangled.
package app.compose.internal

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

object g1_2 {
    /** ColorScheme.onSurface (text colour on the default surface). */
    @JvmStatic @JvmName("t") fun t(scheme: ColorScheme): Color = scheme.onSurface
}
