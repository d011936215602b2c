// Stand-in for the obfuscated v1.l1_2 (androidx.compose.ui.graphics.Color): copy-wmQWz5c is inline-class mangled.
@file:JvmName("l1_2")

package v1

import androidx.compose.ui.graphics.Color

/** Color.copy with only the alpha changed. */
@JvmName("l")
fun l(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
