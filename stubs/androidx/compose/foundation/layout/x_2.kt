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

@JvmName("j")
fun j(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.heightIn(min, max)

@JvmName("r")
fun r(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

@JvmName("v")
fun v(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.widthIn(min, max)

/** widthIn-VpY3zN4$default (bit 0: min, bit 1: max). */
@JvmName("w")
fun w(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
    modifier.widthIn(if (mask and 1 != 0) Dp.Unspecified else min, if (mask and 2 != 0) Dp.Unspecified else max)
