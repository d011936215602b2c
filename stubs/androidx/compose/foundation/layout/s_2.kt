// Stand-in for androidx.compose.foundation.layout.PaddingKt under its R8 name (s_2): the padding members whose JVM names are mangled.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object s_2 {
    @JvmStatic @JvmName("n") fun n(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

    @JvmStatic @JvmName("o") fun o(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
        modifier.padding(horizontal, vertical)

    /** padding(horizontal, vertical) with the $default mask of the compiled call (bit 0 horizontal, bit 1 vertical). */
    @JvmStatic @JvmName("p") fun p(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal,
            vertical = if (mask and 2 != 0) 0.dp else vertical,
        )

    @JvmStatic @JvmName("q") fun q(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
        modifier.padding(start, top, end, bottom)

    /** padding(start, top, end, bottom) with the $default mask of the compiled call (bits 0-3). */
    @JvmStatic @JvmName("r") fun r(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start,
            top = if (mask and 2 != 0) 0.dp else top,
            end = if (mask and 4 != 0) 0.dp else end,
            bottom = if (mask and 8 != 0) 0.dp else bottom,
        )

    @JvmStatic @JvmName("f") fun f(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)
}
