// Stand-in for androidx.compose.ui.geometry.Size under its R8 name (u1.k_2): its constructor-impl, whose JVM name is mangled.
package u1

import androidx.compose.ui.geometry.Size

object k_2 {
    /** Size.constructor-impl: a Size is carried as its packed Long. */
    @JvmStatic @JvmName("d") fun d(packed: Long): Size = Size(packed)
}
