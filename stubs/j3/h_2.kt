// Stand-in for androidx.compose.ui.unit.Dp under its R8 name (j3.h_2): the inline-class member Java cannot call.
package j3

import androidx.compose.ui.unit.Dp

object h_2 {
    /** Dp.constructor-impl: a Dp is carried as its Float value. */
    @JvmStatic @JvmName("m") fun m(value: Float): Dp = Dp(value)
}
