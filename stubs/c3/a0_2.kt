// Stand-in for the obfuscated c3.a0_2 (androidx.compose.ui.text.input.KeyboardType): an inline class whose Companion getters Java cannot call.
package c3

import androidx.compose.ui.text.input.KeyboardType

object a0_2 {
    /** KeyboardType.Companion.getUri. */
    @JvmStatic @JvmName("j")
    fun j(): KeyboardType = KeyboardType.Uri

    /** KeyboardType.Companion, as reached through the field b (b.e() = getNumber). */
    object b {
        @JvmStatic @JvmName("e")
        fun e(): KeyboardType = KeyboardType.Number
    }
}
