// Stand-in for androidx.compose.ui.geometry.Offset under its R8 name (u1.e_2): its inline-class members, whose JVM names are mangled.
package u1

import androidx.compose.ui.geometry.Offset

object e_2 {
    /** Offset.constructor-impl: an Offset is carried as its packed Long. */
    @JvmStatic @JvmName("e") fun e(packed: Long): Offset = Offset(packed)

    /** Offset.minus. */
    @JvmStatic @JvmName("p") fun p(a: Offset, b: Offset): Offset = a - b

    /** Offset.plus. */
    @JvmStatic @JvmName("q") fun q(a: Offset, b: Offset): Offset = a + b
}
