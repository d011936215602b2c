// Stand-in for Compose's semantics Role under its obfuscated name (its members are mangled for Java):
// b = Companion (a = Button, f = RadioButton), j = box-impl. Roles are handed over boxed.
package u2

import androidx.compose.ui.semantics.Role

object j_2 {
    @JvmField
    val b = Companion

    object Companion {
        fun a(): Any = Role.Button

        fun f(): Any = Role.RadioButton
    }

    @JvmStatic
    @JvmName("j")
    fun j(role: Any?): Role? = role as Role?
}
