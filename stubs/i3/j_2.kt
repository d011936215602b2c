// Stand-in for androidx.compose.ui.text.style.TextAlign under its obfuscated name: Java cannot call box-impl or the Companion's mangled getters.
package i3

import androidx.compose.ui.text.style.TextAlign

class j_2 private constructor() {
    /** TextAlign.Companion */
    class a_2 internal constructor() {
        @JvmName("a")
        fun a(): TextAlign = TextAlign.Center
    }

    companion object {
        /** TextAlign.Companion */
        @JvmField
        val b = a_2()

        /** TextAlign.box-impl */
        @JvmStatic
        @JvmName("h")
        fun h(value: TextAlign): TextAlign? = value
    }
}
