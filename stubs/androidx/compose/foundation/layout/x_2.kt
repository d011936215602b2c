// Stand-in for foundation SizeKt under its obfuscated name: i = Modifier.height(Dp), mangled for Java.
@file:JvmName("x_2")

package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

fun i(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))
