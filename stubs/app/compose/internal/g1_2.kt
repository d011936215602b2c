// Stand-in for androidx.compose.material3.ColorScheme under its obfuscated name: Java cannot call its colour getters (Color is an inline class).
@file:JvmName("g1_2")

package app.compose.internal

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** ColorScheme.getBackground-0d7_KjU */
@JvmName("a")
fun a(scheme: ColorScheme): Color = scheme.background

/** ColorScheme.getOnBackground-0d7_KjU */
@JvmName("t")
fun t(scheme: ColorScheme): Color = scheme.onBackground
