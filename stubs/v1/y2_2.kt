// Stand-in for androidx.compose.ui.graphics.StrokeCap under its R8 name (v1.y2_2): the Companion value used, whose JVM getter name is mangled.
package v1

import androidx.compose.ui.graphics.StrokeCap

object y2_2 {
    /** StrokeCap.Companion. */
    object a {
        @JvmStatic @JvmName("b") fun b(): StrokeCap = StrokeCap.Round
    }
}
