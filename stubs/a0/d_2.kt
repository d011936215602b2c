// Stand-in for androidx.compose.foundation.layout.Arrangement under its R8 name (a0.d_2): spacedBy, whose JVM name is mangled.
package a0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp

object d_2 {
    /** Arrangement.spacedBy(space). */
    @JvmStatic @JvmName("n") fun n(arrangement: Arrangement, space: Dp): Arrangement.HorizontalOrVertical = arrangement.spacedBy(space)

    /** Arrangement.spacedBy(space, alignment). */
    @JvmStatic @JvmName("o") fun o(arrangement: Arrangement, space: Dp, alignment: Alignment.Horizontal): Arrangement.Horizontal =
        arrangement.spacedBy(space, alignment)
}
