// Stand-in for androidx.compose.ui.text.TextStyle under its obfuscated name: Java cannot call the mangled copy-p1EtxEg$default.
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

class z2_2 private constructor() {
    companion object {
        /** TextStyle.copy-p1EtxEg$default: a set mask bit keeps the style's own value. */
        @JvmStatic
        @JvmName("c")
        fun c(
            style: TextStyle,
            color: Color,
            fontSize: TextUnit,
            fontWeight: FontWeight?,
            fontStyle: FontStyle?,
            fontSynthesis: FontSynthesis?,
            fontFamily: FontFamily?,
            fontFeatureSettings: String?,
            letterSpacing: TextUnit,
            baselineShift: BaselineShift?,
            textGeometricTransform: TextGeometricTransform?,
            localeList: LocaleList?,
            background: Color,
            textDecoration: TextDecoration?,
            shadow: Shadow?,
            drawStyle: DrawStyle?,
            textAlign: TextAlign,
            textDirection: TextDirection,
            lineHeight: TextUnit,
            textIndent: TextIndent?,
            platformStyle: PlatformTextStyle?,
            lineHeightStyle: LineHeightStyle?,
            lineBreak: LineBreak,
            hyphens: Hyphens,
            textMotion: TextMotion?,
            mask: Int,
            unused: Any?,
        ): TextStyle = style.copy(
            color = if (mask and (1 shl 0) != 0) style.color else color,
            fontSize = if (mask and (1 shl 1) != 0) style.fontSize else fontSize,
            fontWeight = if (mask and (1 shl 2) != 0) style.fontWeight else fontWeight,
            fontStyle = if (mask and (1 shl 3) != 0) style.fontStyle else fontStyle,
            fontSynthesis = if (mask and (1 shl 4) != 0) style.fontSynthesis else fontSynthesis,
            fontFamily = if (mask and (1 shl 5) != 0) style.fontFamily else fontFamily,
            fontFeatureSettings = if (mask and (1 shl 6) != 0) style.fontFeatureSettings else fontFeatureSettings,
            letterSpacing = if (mask and (1 shl 7) != 0) style.letterSpacing else letterSpacing,
            baselineShift = if (mask and (1 shl 8) != 0) style.baselineShift else baselineShift,
            textGeometricTransform = if (mask and (1 shl 9) != 0) style.textGeometricTransform else textGeometricTransform,
            localeList = if (mask and (1 shl 10) != 0) style.localeList else localeList,
            background = if (mask and (1 shl 11) != 0) style.background else background,
            textDecoration = if (mask and (1 shl 12) != 0) style.textDecoration else textDecoration,
            shadow = if (mask and (1 shl 13) != 0) style.shadow else shadow,
            drawStyle = if (mask and (1 shl 14) != 0) style.drawStyle else drawStyle,
            textAlign = if (mask and (1 shl 15) != 0) style.textAlign else textAlign,
            textDirection = if (mask and (1 shl 16) != 0) style.textDirection else textDirection,
            lineHeight = if (mask and (1 shl 17) != 0) style.lineHeight else lineHeight,
            textIndent = if (mask and (1 shl 18) != 0) style.textIndent else textIndent,
            platformStyle = if (mask and (1 shl 19) != 0) style.platformStyle else platformStyle,
            lineHeightStyle = if (mask and (1 shl 20) != 0) style.lineHeightStyle else lineHeightStyle,
            lineBreak = if (mask and (1 shl 21) != 0) style.lineBreak else lineBreak,
            hyphens = if (mask and (1 shl 22) != 0) style.hyphens else hyphens,
            textMotion = if (mask and (1 shl 23) != 0) style.textMotion else textMotion,
        )

        /** TextStyle.getFontSize-XSAIIZE. */
        @JvmStatic
        @JvmName("l")
        fun l(style: TextStyle): TextUnit = style.fontSize

        /** TextStyle(color, fontSize, ..., textMotion) with the $default mask of the compiled call (the constructor is synthetic to Java). */
        @JvmStatic
        @JvmName("create")
        fun create(
            color: Color, fontSize: TextUnit, fontWeight: FontWeight?, fontStyle: FontStyle?, fontSynthesis: FontSynthesis?,
            fontFamily: FontFamily?, fontFeatureSettings: String?, letterSpacing: TextUnit, baselineShift: BaselineShift?,
            textGeometricTransform: TextGeometricTransform?, localeList: LocaleList?, background: Color,
            textDecoration: TextDecoration?, shadow: Shadow?, drawStyle: DrawStyle?, textAlign: TextAlign,
            textDirection: TextDirection, lineHeight: TextUnit, textIndent: TextIndent?, platformStyle: PlatformTextStyle?,
            lineHeightStyle: LineHeightStyle?, lineBreak: LineBreak, hyphens: Hyphens, textMotion: TextMotion?,
            mask: Int, marker: Any?,
        ): TextStyle {
            fun bit(i: Int) = mask and (1 shl i) != 0
            return TextStyle(
                color = if (bit(0)) Color.Unspecified else color,
                fontSize = if (bit(1)) TextUnit.Unspecified else fontSize,
                fontWeight = if (bit(2)) null else fontWeight,
                fontStyle = if (bit(3)) null else fontStyle,
                fontSynthesis = if (bit(4)) null else fontSynthesis,
                fontFamily = if (bit(5)) null else fontFamily,
                fontFeatureSettings = if (bit(6)) null else fontFeatureSettings,
                letterSpacing = if (bit(7)) TextUnit.Unspecified else letterSpacing,
                baselineShift = if (bit(8)) null else baselineShift,
                textGeometricTransform = if (bit(9)) null else textGeometricTransform,
                localeList = if (bit(10)) null else localeList,
                background = if (bit(11)) Color.Unspecified else background,
                textDecoration = if (bit(12)) null else textDecoration,
                shadow = if (bit(13)) null else shadow,
                drawStyle = if (bit(14)) null else drawStyle,
                textAlign = if (bit(15)) TextAlign.Unspecified else textAlign,
                textDirection = if (bit(16)) TextDirection.Unspecified else textDirection,
                lineHeight = if (bit(17)) TextUnit.Unspecified else lineHeight,
                textIndent = if (bit(18)) null else textIndent,
                platformStyle = if (bit(19)) null else platformStyle,
                lineHeightStyle = if (bit(20)) null else lineHeightStyle,
                lineBreak = if (bit(21)) LineBreak.Unspecified else lineBreak,
                hyphens = if (bit(22)) Hyphens.Unspecified else hyphens,
                textMotion = if (bit(23)) null else textMotion,
            )
        }
    }
}
