// Stand-in for the obfuscated androidx.compose.foundation.b_2 (BackgroundKt): background-bw27NRU takes a Color and is inline-class mangled.
@file:JvmName("b_2")

package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

@JvmName("d")
fun d(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

/** background-bw27NRU$default: shape defaults to RectangleShape (bit 1). */
@JvmName("d")
fun d(modifier: Modifier, color: Color, shape: Shape?, mask: Int, marker: Any?): Modifier =
    modifier.background(color, if (mask and 2 != 0) RectangleShape else shape!!)
