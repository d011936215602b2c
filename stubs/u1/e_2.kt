// Stand-in for androidx.compose.ui.geometry.Offset under its obfuscated name: Java cannot call Offset.constructor-impl.
package u1

import androidx.compose.ui.geometry.Offset

class e_2 private constructor() {
    companion object {
        /** Offset.constructor-impl(long): an Offset is its packed long on the JVM. */
        @JvmStatic
        @JvmName("e")
        fun e(packed: Long): Offset = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

        /** Offset.minus-MK-Hz9U. */
        @JvmStatic
        @JvmName("p")
        fun p(a: Offset, b: Offset): Offset = a - b

        /** Offset.plus-MK-Hz9U. */
        @JvmStatic
        @JvmName("q")
        fun q(a: Offset, b: Offset): Offset = a + b
    }
}
