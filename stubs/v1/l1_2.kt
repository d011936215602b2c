// Stand-in for androidx.compose.ui.graphics.Color under its R8 name (v1.l1_2): copy with the $default mask, alpha and the Companion colours, whose JVM names are mangled.
package v1

import androidx.compose.ui.graphics.Color

object l1_2 {
    private fun Int.bit(i: Int) = this and (1 shl i) != 0

    /** Color.copy(alpha, red, green, blue) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("l")
    fun l(color: Color, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Color =
        color.copy(
            alpha = if (mask.bit(0)) color.alpha else alpha,
            red = if (mask.bit(1)) color.red else red,
            green = if (mask.bit(2)) color.green else green,
            blue = if (mask.bit(3)) color.blue else blue,
        )

    /** Color.unbox-impl: the packed value of a boxed Color. */
    @JvmStatic @JvmName("v") fun v(color: Color?): Color = color!!

    /** Color.alpha. */
    @JvmStatic @JvmName("o") fun o(color: Color): Float = color.alpha

    /** Color.Companion. */
    object b {
        @JvmStatic @JvmName("a") fun a(): Color = Color.Black
        @JvmStatic @JvmName("e") fun e(): Color = Color.Transparent
        @JvmStatic @JvmName("g") fun g(): Color = Color.White
    }
}
