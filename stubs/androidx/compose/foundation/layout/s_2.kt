// Stand-in for foundation PaddingKt under its obfuscated name (mangled for Java): n = padding(all),
// o = padding(horizontal, vertical), p = the same with defaults (bit 0: horizontal, bit 1: vertical).
@file:JvmName("s_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun n(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

fun o(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(horizontal = Dp(horizontal), vertical = Dp(vertical))

fun p(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int, marker: Any?): Modifier =
    modifier.padding(
        horizontal = Dp(if (mask and 1 != 0) 0f else horizontal),
        vertical = Dp(if (mask and 2 != 0) 0f else vertical),
    )
