// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt under its obfuscated name: Java cannot call RoundedCornerShape-0680j_4.
@file:JvmName("g_2")

package f0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

/** RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp) */
@JvmName("c")
fun c(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
