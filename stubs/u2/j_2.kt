// Stand-in for androidx.compose.ui.semantics.Role under its R8 name (u2.j_2): box-impl and the Companion value used, whose JVM names are mangled.
package u2

import androidx.compose.ui.semantics.Role

object j_2 {
    /** Role.box-impl. */
    @JvmStatic @JvmName("j") fun j(value: Role): Role? = value

    /** Role.Companion. */
    object b {
        @JvmStatic @JvmName("f") fun f(): Role = Role.RadioButton
    }
}
