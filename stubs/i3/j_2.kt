// Stand-in for the obfuscated i3.j_2 (androidx.compose.ui.text.style.TextAlign): an inline class whose Companion getters and box-impl Java cannot call.
package i3

import androidx.compose.ui.text.style.TextAlign

object j_2 {
    /** TextAlign.Companion.getCenter. */
    @JvmStatic @JvmName("a")
    fun a(): TextAlign = TextAlign.Center

    /** TextAlign.box-impl: the boxed value a TextAlign? parameter takes. */
    @JvmStatic @JvmName("h")
    fun h(value: TextAlign): TextAlign? = value

    /** TextAlign.Companion, as reached through the field b (b.a() = getCenter). */
    object b {
        @JvmStatic @JvmName("a")
        fun a(): TextAlign = TextAlign.Center
    }
}
