// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope under its R8 name (x1.f_2): the draw calls with the $default mask and the inline-class getters, whose JVM names are mangled.
package x1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope.Companion.DefaultBlendMode
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

object f_2 {
    private fun Int.bit(i: Int) = this and (1 shl i) != 0

    /** drawArc(color, ...) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("P1")
    fun P1(scope: DrawScope, color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset,
           size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) =
        scope.drawArc(color, startAngle, sweepAngle, useCenter,
            if (mask.bit(4)) Offset.Zero else topLeft,
            if (mask.bit(5)) scope.size.offsetSize(if (mask.bit(4)) Offset.Zero else topLeft) else size,
            if (mask.bit(6)) 1.0f else alpha,
            if (mask.bit(7)) Fill else style ?: Fill,
            if (mask.bit(8)) null else colorFilter,
            if (mask.bit(9)) DefaultBlendMode else blendMode)

    /** drawArc(brush, ...) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("w0")
    fun w0(scope: DrawScope, brush: Brush, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset,
           size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) =
        scope.drawArc(brush, startAngle, sweepAngle, useCenter,
            if (mask.bit(4)) Offset.Zero else topLeft,
            if (mask.bit(5)) scope.size.offsetSize(if (mask.bit(4)) Offset.Zero else topLeft) else size,
            if (mask.bit(6)) 1.0f else alpha,
            if (mask.bit(7)) Fill else style ?: Fill,
            if (mask.bit(8)) null else colorFilter,
            if (mask.bit(9)) DefaultBlendMode else blendMode)

    /** drawLine(color, ...) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("g1")
    fun g1(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap,
           pathEffect: PathEffect?, alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) =
        scope.drawLine(color, start, end,
            if (mask.bit(3)) Stroke.HairlineWidth else strokeWidth,
            if (mask.bit(4)) Stroke.DefaultCap else cap,
            if (mask.bit(5)) null else pathEffect,
            if (mask.bit(6)) 1.0f else alpha,
            if (mask.bit(7)) null else colorFilter,
            if (mask.bit(8)) DefaultBlendMode else blendMode)

    /** drawCircle(color, ...) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("h0")
    fun h0(scope: DrawScope, color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle?,
           colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) =
        scope.drawCircle(color,
            if (mask.bit(1)) scope.size.minDimension / 2.0f else radius,
            if (mask.bit(2)) scope.center else center,
            if (mask.bit(3)) 1.0f else alpha,
            if (mask.bit(4)) Fill else style ?: Fill,
            if (mask.bit(5)) null else colorFilter,
            if (mask.bit(6)) DefaultBlendMode else blendMode)

    /** drawRect(color, topLeft, size, ...) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("T0")
    fun T0(scope: DrawScope, color: Color, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?,
           colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, marker: Any?) {
        val origin = if (mask.bit(1)) Offset.Zero else topLeft
        scope.drawRect(color, origin,
            if (mask.bit(2)) scope.size.offsetSize(origin) else size,
            if (mask.bit(3)) 1.0f else alpha,
            if (mask.bit(4)) Fill else style ?: Fill,
            if (mask.bit(5)) null else colorFilter,
            if (mask.bit(6)) DefaultBlendMode else blendMode)
    }

    /** drawPath(path, color, ...) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("c0")
    fun c0(scope: DrawScope, path: Path, color: Color, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
           blendMode: BlendMode, mask: Int, marker: Any?) =
        scope.drawPath(path, color,
            if (mask.bit(2)) 1.0f else alpha,
            if (mask.bit(3)) Fill else style ?: Fill,
            if (mask.bit(4)) null else colorFilter,
            if (mask.bit(5)) DefaultBlendMode else blendMode)

    /** DrawScope.drawContext. */
    @JvmStatic @JvmName("C1") fun C1(scope: DrawScope): androidx.compose.ui.graphics.drawscope.DrawContext = scope.drawContext

    /** Density.toPx(Dp). */
    @JvmStatic @JvmName("B1") fun B1(scope: DrawScope, value: Dp): Float = with(scope) { value.toPx() }

    /** DrawScope.center. */
    @JvmStatic @JvmName("T1") fun T1(scope: DrawScope): Offset = scope.center

    /** DrawScope.size. */
    @JvmStatic @JvmName("f") fun f(scope: DrawScope): Size = scope.size

    private fun Size.offsetSize(offset: Offset): Size = Size(width - offset.x, height - offset.y)
}
