// Stand-in for androidx.compose.ui.text.SpanStyle under its R8 name (x2.j2_2): its constructor with the $default mask, whose JVM form Java cannot call.
package x2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformSpanStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

object j2_2 {
    private fun Int.bit(i: Int) = this and (1 shl i) != 0

    /** SpanStyle(color, fontSize, ..., drawStyle) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("create")
    fun create(
        color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
        textDecoration: TextDecoration?, shadow: Shadow?, platformStyle: PlatformSpanStyle?, drawStyle: DrawStyle?,
        mask: Int, marker: Any?,
    ): SpanStyle = SpanStyle(
        color = if (mask.bit(0)) Color.Unspecified else color,
        fontSize = if (mask.bit(1)) TextUnit.Unspecified else fontSize,
        fontWeight = if (mask.bit(2)) null else fontWeight,
        fontStyle = if (mask.bit(3)) null else fontStyle,
        fontSynthesis = if (mask.bit(4)) null else fontSynthesis,
        fontFamily = if (mask.bit(5)) null else fontFamily,
        fontFeatureSettings = if (mask.bit(6)) null else fontFeatureSettings,
        letterSpacing = if (mask.bit(7)) TextUnit.Unspecified else letterSpacing,
        baselineShift = if (mask.bit(8)) null else baselineShift,
        textGeometricTransform = if (mask.bit(9)) null else textGeometricTransform,
        localeList = if (mask.bit(10)) null else localeList,
        background = if (mask.bit(11)) Color.Unspecified else background,
        textDecoration = if (mask.bit(12)) null else textDecoration,
        shadow = if (mask.bit(13)) null else shadow,
        platformStyle = if (mask.bit(14)) null else platformStyle,
        drawStyle = if (mask.bit(15)) null else drawStyle,
    )
}
