// Stand-in for androidx.compose.foundation.layout.Arrangement under its obfuscated name: Java cannot call the Dp-mangled spacedBy-0680j_4.
package a0

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

class d_2 private constructor() {
    companion object {
        /** Arrangement.spacedBy-0680j_4(space) */
        @JvmStatic
        @JvmName("n")
        fun n(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

        /** Arrangement.spacedBy-0680j_4(space), called on the Arrangement instance. */
        @JvmStatic
        @JvmName("n")
        fun n(arrangement: Arrangement, space: Dp): Arrangement.HorizontalOrVertical = arrangement.spacedBy(space)

        /** Arrangement.spacedBy-D5KLDUw(space, alignment), called on the Arrangement instance. */
        @JvmStatic
        @JvmName("o")
        fun o(arrangement: Arrangement, space: Dp, alignment: Alignment.Horizontal): Arrangement.Horizontal =
            arrangement.spacedBy(space, alignment)
    }
}
