// Stand-in for androidx.compose.ui.text.style.TextAlign under its R8 name (i3.j_2): box-impl and the Companion value used, whose JVM names are mangled.
package i3

import androidx.compose.ui.text.style.TextAlign

object j_2 {
    /** TextAlign.box-impl. */
    @JvmStatic @JvmName("h") fun h(value: TextAlign): TextAlign? = value

    /** TextAlign.Companion. */
    object b {
        @JvmStatic @JvmName("a") fun a(): TextAlign = TextAlign.Center
    }
}
