// Stand-in for androidx.compose.ui.unit.Dp under its obfuscated name: Java cannot call Dp's mangled constructor-impl.
@file:JvmName("h_2")

package j3

import androidx.compose.ui.unit.Dp

/** Dp.constructor-impl(float): a Dp is its float value on the JVM. */
@JvmName("m")
fun m(value: Float): Dp = Dp(value)
