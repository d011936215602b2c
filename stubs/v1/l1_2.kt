// Stand-in for androidx.compose.ui.graphics.Color under its obfuscated name: the members Java cannot call (inline-class *-impl, copy$default, the Companion's colour getters).
package v1

import androidx.compose.ui.graphics.Color

class l1_2 private constructor() {
    /** Color.Companion: its colour getters are mangled. */
    class a_2 internal constructor() {
        @JvmName("a")
        fun a(): Color = Color.Black

        @JvmName("c")
        fun c(): Color = Color.LightGray

        @JvmName("e")
        fun e(): Color = Color.Transparent

        @JvmName("f")
        fun f(): Color = Color.Unspecified

        @JvmName("g")
        fun g(): Color = Color.White
    }

    companion object {
        /** Color.Companion */
        @JvmField
        val b = a_2()

        /** Color.equals-impl0 */
        @JvmStatic
        @JvmName("n")
        fun n(first: Color, second: Color): Boolean = first == second

        /** Color.hashCode-impl */
        @JvmStatic
        @JvmName("t")
        fun t(color: Color): Int = color.hashCode()

        /** Color.toString-impl */
        @JvmStatic
        @JvmName("u")
        fun u(color: Color): String = color.toString()

        /** Color.box-impl */
        @JvmStatic
        @JvmName("h")
        fun h(color: Color): Color? = color

        /** Color.unbox-impl */
        @JvmStatic
        @JvmName("v")
        fun v(color: Color?): Color = color!!

        /** Color.getAlpha-impl */
        @JvmStatic
        @JvmName("o")
        fun o(color: Color): Float = color.alpha

        /** Color.copy-wmQWz5c$default: a set mask bit keeps the colour's own component. */
        @JvmStatic
        @JvmName("l")
        fun l(color: Color, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, unused: Any?): Color =
            color.copy(
                alpha = if (mask and 1 != 0) color.alpha else alpha,
                red = if (mask and 2 != 0) color.red else red,
                green = if (mask and 4 != 0) color.green else green,
                blue = if (mask and 8 != 0) color.blue else blue,
            )
    }
}
