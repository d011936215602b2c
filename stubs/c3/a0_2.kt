// Stand-in for androidx.compose.ui.text.input.KeyboardType under its R8 name (c3.a0_2): the Companion value used, whose JVM getter name is mangled.
package c3

import androidx.compose.ui.text.input.KeyboardType

object a0_2 {
    /** KeyboardType.Companion. */
    object b {
        @JvmStatic @JvmName("e") fun e(): KeyboardType = KeyboardType.Number
    }
}
