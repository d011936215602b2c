// Stand-in for androidx.compose.ui.semantics.Role under its obfuscated name: Java cannot call box-impl or the Companion's mangled getters.
package u2

import androidx.compose.ui.semantics.Role

class j_2 private constructor() {
    /** Role.Companion */
    class Getters internal constructor() {
        @JvmName("a")
        fun a(): Role = Role.Button
    }

    companion object {
        /** Role.Companion */
        @JvmField
        val b = Getters()

        /** Role.box-impl */
        @JvmStatic
        @JvmName("j")
        fun j(value: Role): Role? = value
    }
}
