// Stand-in for the obfuscated i3.j_2 (androidx.compose.ui.text.style.TextAlign): an inline class whose Companion getters and box-impl Java cannot call.
@file:JvmName("j_2")

package i3

import androidx.compose.ui.text.style.TextAlign

/** TextAlign.Companion.getCenter. */
@JvmName("a")
fun a(): TextAlign = TextAlign.Center

/** TextAlign.box-impl: the boxed value a TextAlign? parameter takes. */
@JvmName("h")
fun h(value: TextAlign): TextAlign? = value
