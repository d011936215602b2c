// Stand-in for the obfuscated androidx.compose.foundation.layout.x_2 (SizeKt): the Dp members are inline-class mangled (height-3ABfNKs, width-3ABfNKs).
@file:JvmName("x_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@JvmName("i")
fun i(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

@JvmName("u")
fun u(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

/** size-3ABfNKs */
@JvmName("p")
fun p(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

/** heightIn-VpY3zN4$default: min and max height with defaults (bits 0, 1: Dp.Unspecified). */
@JvmName("k")
fun k(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    modifier.heightIn(if (mask and 1 != 0) Dp.Unspecified else min, if (mask and 2 != 0) Dp.Unspecified else max)
