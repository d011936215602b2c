// Stand-in for androidx.compose.foundation.shape.RoundedCornerShapeKt under its R8 name (f0.g_2): RoundedCornerShape(Dp), whose JVM name is mangled.
package f0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp

object g_2 {
    @JvmStatic @JvmName("c") fun c(size: Dp): RoundedCornerShape = RoundedCornerShape(size)
}
