// Stand-in for the obfuscated androidx.compose.foundation.layout.x_2 (SizeKt): the Dp members are inline-class mangled (height-3ABfNKs, width-3ABfNKs).
@file:JvmName("x_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@JvmName("i")
fun i(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

@JvmName("u")
fun u(modifier: Modifier, width: Dp): Modifier = modifier.width(width)
