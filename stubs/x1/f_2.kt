// Stand-in for androidx.compose.ui.graphics.drawscope.DrawScope under its obfuscated name: Java cannot call its mangled getSize and drawArc$default.
package x1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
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
    }
}
