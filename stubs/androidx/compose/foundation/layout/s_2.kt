// Stand-in for the obfuscated androidx.compose.foundation.layout.s_2 (PaddingKt): the padding members take Dp and are inline-class mangled.
@file:JvmName("s_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** padding-3ABfNKs: the same padding on every side. */
@JvmName("n")
fun n(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

/** padding-VpY3zN4: horizontal and vertical padding. */
@JvmName("p")
fun p(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

/** padding-qDBjuR0: start, top, end and bottom padding. */
@JvmName("r")
fun r(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)

/** padding-VpY3zN4$default: horizontal and vertical padding with defaults (bit 0: horizontal, bit 1: vertical). */
@JvmName("p")
fun p(modifier: Modifier, horizontal: Dp, vertical: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(if (mask and 1 != 0) 0.dp else horizontal, if (mask and 2 != 0) 0.dp else vertical)

/** The same as p, under the name o. */
@JvmName("o")
fun o(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier = modifier.padding(horizontal, vertical)

/** PaddingValues-YgX7TsA: horizontal and vertical content padding. */
@JvmName("f")
fun f(horizontal: Dp, vertical: Dp): PaddingValues = PaddingValues(horizontal, vertical)

/** padding-qDBjuR0$default: start, top, end and bottom padding with defaults (bits 0-3). */
@JvmName("r")
fun r(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp, mask: Int, marker: Any?): Modifier =
    modifier.padding(
        if (mask and 1 != 0) 0.dp else start,
        if (mask and 2 != 0) 0.dp else top,
        if (mask and 4 != 0) 0.dp else end,
        if (mask and 8 != 0) 0.dp else bottom,
    )

/** The same as r (padding-qDBjuR0), under the name q. */
@JvmName("q")
fun q(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier = modifier.padding(start, top, end, bottom)
