// Stand-in for the obfuscated i3.j_2 (androidx.compose.ui.text.style.TextAlign): an inline class whose Companion getters and box-impl Java cannot call.
package i3

import androidx.compose.ui.text.style.TextAlign

class j_2 private constructor() {
    /** TextAlign.Companion, reached as j_2.b. */
    class a_2 internal constructor() {
        /** TextAlign.Companion.getCenter. */
        @JvmName("a")
        fun a(): TextAlign = TextAlign.Center
    }

    companion object {
        /** TextAlign.Companion */
        @JvmField
        val b = a_2()

        /** TextAlign.Companion.getCenter. */
        @JvmStatic
        @JvmName("a")
        fun a(): TextAlign = TextAlign.Center

        /** TextAlign.box-impl: the boxed value a TextAlign? parameter takes. */
        @JvmStatic
        @JvmName("h")
        fun h(value: TextAlign): TextAlign? = value
    }
}
