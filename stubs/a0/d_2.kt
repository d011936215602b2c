// Stand-in for androidx.compose.foundation.layout.Arrangement under its obfuscated name: Java cannot call the Dp-mangled spacedBy-0680j_4.
package a0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp

class d_2 private constructor() {
    companion object {
        /** Arrangement.spacedBy-0680j_4(space) */
        @JvmStatic
        @JvmName("n")
        fun n(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)
    }
}
