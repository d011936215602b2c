// Stand-in for androidx.compose.ui.graphics.drawscope.DrawContext under its R8 name (x1.d_2): the size accessors and the transform rotate, whose JVM names are mangled.
package x1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawTransform

object d_2 {
    /** DrawContext.size. */
    @JvmStatic @JvmName("f") fun f(context: DrawContext): Size = context.size

    /** DrawContext.size = value. */
    @JvmStatic @JvmName("d") fun d(context: DrawContext, size: Size) { context.size = size }

    /** DrawTransform.rotate(degrees, pivot). */
    @JvmStatic @JvmName("h") fun h(transform: DrawTransform, degrees: Float, pivot: Offset) = transform.rotate(degrees, pivot)
}
