// Stand-in for the obfuscated c3.a0_2 (androidx.compose.ui.text.input.KeyboardType): an inline class whose Companion getters Java cannot call.
@file:JvmName("a0_2")

package c3

import androidx.compose.ui.text.input.KeyboardType

/** KeyboardType.Companion.getUri. */
@JvmName("j")
fun j(): KeyboardType = KeyboardType.Uri
