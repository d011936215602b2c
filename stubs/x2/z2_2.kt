// Stand-in for androidx.compose.ui.text.TextStyle under its R8 name (x2.z2_2): its constructor and copy with the $default mask, whose JVM forms Java cannot call.
package x2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit

object z2_2 {
    private fun Int.bit(i: Int) = this and (1 shl i) != 0

    /** TextStyle.fontSize. */
    @JvmStatic @JvmName("l") fun l(style: TextStyle): TextUnit = style.fontSize

    /** TextStyle(color, fontSize, ..., textMotion) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("create")
    fun create(
        color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
        textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign,
        textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
        lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
        mask: Int, marker: Any?,
    ): TextStyle = TextStyle(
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
        drawStyle = if (mask.bit(14)) null else drawStyle,
        textAlign = if (mask.bit(15)) TextAlign.Unspecified else textAlign,
        textDirection = if (mask.bit(16)) TextDirection.Unspecified else textDirection,
        lineHeight = if (mask.bit(17)) TextUnit.Unspecified else lineHeight,
        textIndent = if (mask.bit(18)) null else textIndent,
        platformStyle = if (mask.bit(19)) null else platformStyle,
        lineHeightStyle = if (mask.bit(20)) null else lineHeightStyle,
        lineBreak = if (mask.bit(21)) LineBreak.Unspecified else lineBreak,
        hyphens = if (mask.bit(22)) Hyphens.Unspecified else hyphens,
        textMotion = if (mask.bit(23)) null else textMotion,
    )

    /** TextStyle.copy(color, fontSize, ..., textMotion) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("c")
    fun c(
        style: TextStyle,
        color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
        fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
        textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
        textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign,
        textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
        lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
        mask: Int, marker: Any?,
    ): TextStyle = style.copy(
        color = if (mask.bit(0)) style.color else color,
        fontSize = if (mask.bit(1)) style.fontSize else fontSize,
        fontWeight = if (mask.bit(2)) style.fontWeight else fontWeight,
        fontStyle = if (mask.bit(3)) style.fontStyle else fontStyle,
        fontSynthesis = if (mask.bit(4)) style.fontSynthesis else fontSynthesis,
        fontFamily = if (mask.bit(5)) style.fontFamily else fontFamily,
        fontFeatureSettings = if (mask.bit(6)) style.fontFeatureSettings else fontFeatureSettings,
        letterSpacing = if (mask.bit(7)) style.letterSpacing else letterSpacing,
        baselineShift = if (mask.bit(8)) style.baselineShift else baselineShift,
        textGeometricTransform = if (mask.bit(9)) style.textGeometricTransform else textGeometricTransform,
        localeList = if (mask.bit(10)) style.localeList else localeList,
        background = if (mask.bit(11)) style.background else background,
        textDecoration = if (mask.bit(12)) style.textDecoration else textDecoration,
        shadow = if (mask.bit(13)) style.shadow else shadow,
        drawStyle = if (mask.bit(14)) style.drawStyle else drawStyle,
        textAlign = if (mask.bit(15)) style.textAlign else textAlign,
        textDirection = if (mask.bit(16)) style.textDirection else textDirection,
        lineHeight = if (mask.bit(17)) style.lineHeight else lineHeight,
        textIndent = if (mask.bit(18)) style.textIndent else textIndent,
        platformStyle = if (mask.bit(19)) style.platformStyle else platformStyle,
        lineHeightStyle = if (mask.bit(20)) style.lineHeightStyle else lineHeightStyle,
        lineBreak = if (mask.bit(21)) style.lineBreak else lineBreak,
        hyphens = if (mask.bit(22)) style.hyphens else hyphens,
        textMotion = if (mask.bit(23)) style.textMotion else textMotion,
    )
}
