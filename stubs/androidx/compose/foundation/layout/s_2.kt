// Stand-in for androidx.compose.foundation.layout.PaddingKt under its obfuscated name: Java cannot call the Dp-mangled padding functions.
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

class s_2 private constructor() {
    companion object {
        /** PaddingKt.PaddingValues-YgX7TsA(horizontal, vertical) */
        @JvmStatic
        @JvmName("f")
        fun f(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)

        /** PaddingKt.padding-3ABfNKs(all) */
        @JvmStatic
        @JvmName("n")
        fun n(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

        /** PaddingKt.padding-VpY3zN4(horizontal, vertical) */
        @JvmStatic
        @JvmName("o")
        fun o(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

        /** PaddingKt.padding-qDBjuR0$default: a set mask bit leaves that side at 0.dp. */
        @JvmStatic
        @JvmName("r")
        fun r(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, unused: Any?): Modifier =
            modifier.padding(
                start = if (mask and 1 != 0) 0.dp() else start,
                top = if (mask and 2 != 0) 0.dp() else top,
                end = if (mask and 4 != 0) 0.dp() else end,
                bottom = if (mask and 8 != 0) 0.dp() else bottom,
            )

        private fun Int.dp(): Dp = Dp(toFloat())
    }
}
