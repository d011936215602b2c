// Stand-in for the obfuscated c3.t_2 (androidx.compose.ui.text.input.ImeAction): an inline class whose Companion getters Java cannot call.
@file:JvmName("t_2")

package c3

import androidx.compose.ui.text.input.ImeAction

/** ImeAction.Companion.getGo. */
@JvmName("c")
fun c(): ImeAction = ImeAction.Go
