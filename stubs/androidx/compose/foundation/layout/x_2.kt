// Stand-in for androidx.compose.foundation.layout.SizeKt under its obfuscated name: Java cannot call the Dp-mangled size functions.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class x_2 private constructor() {
    companion object {
        /** SizeKt.height-3ABfNKs */
        @JvmStatic
        @JvmName("i")
        fun i(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

        /** SizeKt.width-3ABfNKs */
        @JvmStatic
        @JvmName("u")
        fun u(modifier: Modifier, width: Dp): Modifier = modifier.width(width)

        /** SizeKt.size-3ABfNKs */
        @JvmStatic
        @JvmName("p")
        fun p(modifier: Modifier, size: Dp): Modifier = modifier.size(size)

        /** SizeKt.heightIn-VpY3zN4$default: a set mask bit leaves that bound at Dp.Unspecified. */
        @JvmStatic
        @JvmName("k")
        fun k(modifier: Modifier, min: Dp, max: Dp, mask: Int, unused: Any?): Modifier =
            modifier.heightIn(
                min = if (mask and 1 != 0) Dp.Unspecified else min,
                max = if (mask and 2 != 0) Dp.Unspecified else max,
            )
    }
}
