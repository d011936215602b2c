// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope under its obfuscated name: Java cannot call its mangled getSize and drawArc$default.
package x1

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill

class f_2 private constructor() {
    companion object {
        /** DrawScope.getSize-NH-jbRc */
        @JvmStatic
        @JvmName("f")
        fun f(scope: DrawScope): Size = scope.size

        /** DrawScope.drawArc-illE91I$default (Brush): a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("w0")
        fun w0(
            scope: DrawScope,
            brush: Brush,
            startAngle: Float,
            sweepAngle: Float,
            useCenter: Boolean,
            topLeft: Offset,
            size: Size,
            alpha: Float,
            style: DrawStyle?,
            colorFilter: ColorFilter?,
            blendMode: BlendMode,
            mask: Int,
            unused: Any?,
        ) {
            val origin = if (mask and 16 != 0) Offset.Zero else topLeft
            scope.drawArc(
                brush,
                startAngle,
                sweepAngle,
                useCenter,
                origin,
                if (mask and 32 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size,
                if (mask and 64 != 0) 1f else alpha,
                if (mask and 128 != 0) Fill else style!!,
                if (mask and 256 != 0) null else colorFilter,
                if (mask and 512 != 0) DrawScope.DefaultBlendMode else blendMode,
            )
        }

        /** DrawScope.drawArc-yD3GUKo$default (Color): a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("P1")
        fun P1(scope: DrawScope, color: Color, startAngle: Float, sweepAngle: Float, useCenter: Boolean, topLeft: Offset,
               size: Size, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, unused: Any?) {
            val origin = if (mask and 16 != 0) Offset.Zero else topLeft
            scope.drawArc(color, startAngle, sweepAngle, useCenter, origin,
                if (mask and 32 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size,
                if (mask and 64 != 0) 1f else alpha,
                if (mask and 128 != 0) Fill else style!!,
                if (mask and 256 != 0) null else colorFilter,
                if (mask and 512 != 0) DrawScope.DefaultBlendMode else blendMode)
        }

        /** DrawScope.drawLine-NGM6Ib0$default: a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("g1")
        fun g1(scope: DrawScope, color: Color, start: Offset, end: Offset, strokeWidth: Float, cap: StrokeCap,
               pathEffect: PathEffect?, alpha: Float, colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, unused: Any?) =
            scope.drawLine(color, start, end,
                if (mask and 8 != 0) Stroke.HairlineWidth else strokeWidth,
                if (mask and 16 != 0) Stroke.DefaultCap else cap,
                if (mask and 32 != 0) null else pathEffect,
                if (mask and 64 != 0) 1f else alpha,
                if (mask and 128 != 0) null else colorFilter,
                if (mask and 256 != 0) DrawScope.DefaultBlendMode else blendMode)

        /** DrawScope.drawCircle-VaOC9Bg$default: a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("h0")
        fun h0(scope: DrawScope, color: Color, radius: Float, center: Offset, alpha: Float, style: DrawStyle?,
               colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, unused: Any?) =
            scope.drawCircle(color,
                if (mask and 2 != 0) scope.size.minDimension / 2f else radius,
                if (mask and 4 != 0) scope.center else center,
                if (mask and 8 != 0) 1f else alpha,
                if (mask and 16 != 0) Fill else style!!,
                if (mask and 32 != 0) null else colorFilter,
                if (mask and 64 != 0) DrawScope.DefaultBlendMode else blendMode)

        /** DrawScope.drawRect-n-J9OG0$default (Color): a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("T0")
        fun T0(scope: DrawScope, color: Color, topLeft: Offset, size: Size, alpha: Float, style: DrawStyle?,
               colorFilter: ColorFilter?, blendMode: BlendMode, mask: Int, unused: Any?) {
            val origin = if (mask and 2 != 0) Offset.Zero else topLeft
            scope.drawRect(color, origin,
                if (mask and 4 != 0) Size(scope.size.width - origin.x, scope.size.height - origin.y) else size,
                if (mask and 8 != 0) 1f else alpha,
                if (mask and 16 != 0) Fill else style!!,
                if (mask and 32 != 0) null else colorFilter,
                if (mask and 64 != 0) DrawScope.DefaultBlendMode else blendMode)
        }

        /** DrawScope.drawPath-LG529CI$default (Color): a set mask bit takes the parameter's default. */
        @JvmStatic
        @JvmName("c0")
        fun c0(scope: DrawScope, path: Path, color: Color, alpha: Float, style: DrawStyle?, colorFilter: ColorFilter?,
               blendMode: BlendMode, mask: Int, unused: Any?) =
            scope.drawPath(path, color,
                if (mask and 4 != 0) 1f else alpha,
                if (mask and 8 != 0) Fill else style!!,
                if (mask and 16 != 0) null else colorFilter,
                if (mask and 32 != 0) DrawScope.DefaultBlendMode else blendMode)

        /** Density.toPx-0680j_4(Dp). */
        @JvmStatic
        @JvmName("B1")
        fun B1(scope: DrawScope, value: Dp): Float = with(scope) { value.toPx() }

        /** DrawScope.getCenter-F1C5BW0. */
        @JvmStatic
        @JvmName("T1")
        fun T1(scope: DrawScope): Offset = scope.center

        /** DrawScope.getDrawContext. */
        @JvmStatic
        @JvmName("C1")
        fun C1(scope: DrawScope): DrawContext = scope.drawContext
    }
}
