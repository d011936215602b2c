// Stand-in for androidx.compose.ui.unit.Dp under its obfuscated name: Java cannot call Dp's mangled constructor-impl.
package j3

import androidx.compose.ui.unit.Dp

class h_2 private constructor() {
    companion object {
        /** Dp.constructor-impl(float): a Dp is its float value on the JVM. */
        @JvmStatic
        @JvmName("m")
        fun m(value: Float): Dp = Dp(value)
    }
}
