// Stand-in for androidx.compose.foundation.layout.SizeKt under its R8 name (x_2): the size members whose JVM names are mangled.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object x_2 {
    @JvmStatic @JvmName("i") fun i(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

    @JvmStatic @JvmName("j") fun j(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.heightIn(min, max)

    /** heightIn(min, max) with the $default mask of the compiled call (bit 0 min, bit 1 max). */
    @JvmStatic @JvmName("k") fun k(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
        modifier.heightIn(
            min = if (mask and 1 != 0) Dp.Unspecified else min,
            max = if (mask and 2 != 0) Dp.Unspecified else max,
        )

    @JvmStatic @JvmName("p") fun p(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

    @JvmStatic @JvmName("r") fun r(modifier: Modifier, width: Dp, height: Dp): Modifier = modifier.size(width, height)

    @JvmStatic @JvmName("u") fun u(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

    @JvmStatic @JvmName("v") fun v(modifier: Modifier, min: Dp, max: Dp): Modifier = modifier.widthIn(min, max)

    /** widthIn(min, max) with the $default mask of the compiled call (bit 0 min, bit 1 max). */
    @JvmStatic @JvmName("w") fun w(modifier: Modifier, min: Dp, max: Dp, mask: Int, marker: Any?): Modifier =
        modifier.widthIn(
            min = if (mask and 1 != 0) Dp.Unspecified else min,
            max = if (mask and 2 != 0) Dp.Unspecified else max,
        )
}
