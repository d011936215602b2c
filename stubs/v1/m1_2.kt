// Stand-in for androidx.compose.ui.graphics.ColorKt under its obfuscated name: Java cannot call luminance-8_81llA.
@file:JvmName("m1_2")

package v1

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** ColorKt.luminance-8_81llA */
@JvmName("i")
fun i(color: Color): Float = color.luminance()
