// Stand-in for Compose's Color under its obfuscated name (its members are mangled for Java):
// b = Companion (a = Black, c = LightGray, e = Transparent, f = Unspecified, g = White), n/t/u = equals/hashCode/toString-impl,
// h = box-impl, v = unbox-impl, o = getAlpha-impl, l = copy(alpha, red, green, blue) with defaults (bits 0-3), or copy(alpha). Colours are packed longs.
package v1

import androidx.compose.ui.graphics.Color

object l1_2 {
    @JvmField
    val b = Companion

    object Companion {
        fun a(): Long = Color.Black.value.toLong()

        fun c(): Long = Color.LightGray.value.toLong()

        fun e(): Long = Color.Transparent.value.toLong()

        fun f(): Long = Color.Unspecified.value.toLong()

        fun g(): Long = Color.White.value.toLong()
    }

    @JvmStatic
    fun l(color: Long, alpha: Float, red: Float, green: Float, blue: Float, mask: Int, marker: Any?): Long {
        val c = Color(color.toULong())
        return c.copy(
            alpha = if (mask and 1 != 0) c.alpha else alpha,
            red = if (mask and 2 != 0) c.red else red,
            green = if (mask and 4 != 0) c.green else green,
            blue = if (mask and 8 != 0) c.blue else blue,
        ).value.toLong()
    }

    @JvmStatic
    fun l(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    @JvmStatic
    fun n(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

    @JvmStatic
    fun t(color: Long): Int = Color(color.toULong()).hashCode()

    @JvmStatic
    fun u(color: Long): String = Color(color.toULong()).toString()

    @JvmStatic
    @JvmName("h")
    fun h(color: Long): Color? = Color(color.toULong())

    @JvmStatic
    @JvmName("v")
    fun v(color: Color?): Long = color!!.value.toLong()

    @JvmStatic
    fun o(color: Long): Float = Color(color.toULong()).alpha
}
