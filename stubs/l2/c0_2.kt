// Stand-in for the obfuscated l2.c0_2 (androidx.compose.ui.layout.MeasurePolicy): Java cannot implement the real interface (its measure is inline-class mangled), so a Java policy extends this class and keeps the R8 member names (d = measure; b, e, i, j = the intrinsic measurements, which keep the interface defaults), with the mangled members it calls.
package l2

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

abstract class c0_2 : MeasurePolicy {
    /** measure(measurables, constraints), constraints as their packed value. */
    abstract fun d(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult

    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        d(this, measurables, constraints.value)

    /** maxIntrinsicHeight */
    open fun b(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int =
        with(this) { scope.maxIntrinsicHeight(measurables, width) }

    /** maxIntrinsicWidth */
    open fun e(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int =
        with(this) { scope.maxIntrinsicWidth(measurables, height) }

    /** minIntrinsicHeight */
    open fun i(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, width: Int): Int =
        with(this) { scope.minIntrinsicHeight(measurables, width) }

    /** minIntrinsicWidth */
    open fun j(scope: IntrinsicMeasureScope, measurables: List<IntrinsicMeasurable>, height: Int): Int =
        with(this) { scope.minIntrinsicWidth(measurables, height) }


    companion object {
        /** MeasureScope.roundToPx-0680j_4 */
        @JvmStatic fun R1(scope: MeasureScope, dp: Float): Int = with(scope) { Dp(dp).roundToPx() }

        /** Constraints.getMaxWidth-impl */
        @JvmStatic fun l(constraints: Long): Int = Constraints(constraints).maxWidth

        /** Constraints.getHasBoundedWidth-impl */
        @JvmStatic fun h(constraints: Long): Boolean = Constraints(constraints).hasBoundedWidth

        /** Constraints.Companion.fixedWidth-OenEA2s */
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        @JvmStatic fun e(width: Int): Long = Constraints.fixedWidth(width).value

        /** Measurable.measure-BRTryo0 */
        @JvmStatic fun T(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))
    }
}
