// Stand-in for androidx.compose.ui.text.style.TextOverflow under its obfuscated name: Java cannot call the Companion's mangled getters.
package i3

import androidx.compose.ui.text.style.TextOverflow

class v_2 private constructor() {
    /** TextOverflow.Companion */
    class a_2 internal constructor() {
        @JvmName("b")
        fun b(): TextOverflow = TextOverflow.Ellipsis
    }

    companion object {
        /** TextOverflow.Companion */
        @JvmField
        val a = a_2()
    }
}
