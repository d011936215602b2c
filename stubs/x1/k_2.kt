// Stand-in for androidx.compose.ui.graphics.drawscope.Stroke under its R8 name (x1.k_2): its constructor with the $default mask, whose JVM form Java cannot call.
package x1

import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke

object k_2 {
    private fun Int.bit(i: Int) = this and (1 shl i) != 0

    @JvmStatic @JvmName("create")
    fun create(width: Float, miter: Float, cap: StrokeCap, join: StrokeJoin, pathEffect: PathEffect?, mask: Int, marker: Any?): Stroke =
        Stroke(
            width = if (mask.bit(0)) 0.0f else width,
            miter = if (mask.bit(1)) Stroke.DefaultMiter else miter,
            cap = if (mask.bit(2)) Stroke.DefaultCap else cap,
            join = if (mask.bit(3)) Stroke.DefaultJoin else join,
            pathEffect = if (mask.bit(4)) null else pathEffect,
        )
}
