package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * ZaTheme under the token names its callers use: Java reads AppTheme.INSTANCE.getColors(composer, 6).getX(),
 * Kotlin reads AppTheme.colors.x (or ZaTheme.colors.x through `import ui.AppTheme as ZaTheme`).
 * Every token is one of ZaColors, ZaTypography or ZaSpacing; nothing here has a value of its own.
 */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = AppColors(ZaThemeKt.getZaColorsLocal().current)

    val typography: AppTypography = AppTypography(ZaTheme.INSTANCE.typography)

    val dimens: AppDimens = AppDimens(ZaTheme.INSTANCE.dimensions)

    val dimensions: AppDimens get() = dimens
}

/** ZaColors holds packed Color values (colorResource), not ARGB ints: Color(Long) would read them as ARGB. */
private fun packed(value: Long): Color = Color(value.toULong())

/** ZaColors with Color-typed tokens; the JVM names keep Java callers on plain long getters. */
class AppColors(private val c: ZaColors) {
    @get:JvmName("getBrandPrimary") val brandPrimary: Color get() = packed(c.brandPrimary)
    @get:JvmName("getPrimary") val primary: Color get() = packed(c.brandPrimary)
    @get:JvmName("getAccent") val accent: Color get() = packed(c.brandPrimary)
    @get:JvmName("getOnPrimary") val onPrimary: Color get() = packed(c.onBrandPrimary)
    @get:JvmName("getSecondary") val secondary: Color get() = packed(c.backgroundGradient)
    @get:JvmName("getBackground") val background: Color get() = packed(c.background)
    @get:JvmName("getOnBackground") val onBackground: Color get() = packed(c.text)
    @get:JvmName("getCardBackground") val cardBackground: Color get() = packed(c.cardBackground)
    @get:JvmName("getText") val text: Color get() = packed(c.text)
    @get:JvmName("getTextPrimary") val textPrimary: Color get() = packed(c.text)
    @get:JvmName("getTextSecondary") val textSecondary: Color get() = packed(c.subText)
    @get:JvmName("getSecondaryText") val secondaryText: Color get() = packed(c.subText)
    @get:JvmName("getPreviewText") val previewText: Color get() = packed(c.subText)
    @get:JvmName("getOnSurface") val onSurface: Color get() = packed(c.onSurface)
    @get:JvmName("getIcon") val icon: Color get() = packed(c.iconTint)
    @get:JvmName("getIconTint") val iconTint: Color get() = packed(c.iconTint)
    @get:JvmName("getLink") val link: Color get() = packed(c.linkColor)
    @get:JvmName("getOutline") val outline: Color get() = packed(c.outline)
    @get:JvmName("getDivider") val divider: Color get() = packed(c.outline)
    @get:JvmName("getTipBackground") val tipBackground: Color get() = packed(c.tooltipBackground)
    @get:JvmName("getTipText") val tipText: Color get() = packed(c.text)
    @get:JvmName("getFilledButtonColor") val filledButtonColor: Color get() = packed(c.filledButtonColor)
    @get:JvmName("getFilledButtonTextColor") val filledButtonTextColor: Color get() = packed(c.filledButtonTextColor)
    @get:JvmName("getFilledButtonPressedColor") val filledButtonPressedColor: Color get() = packed(c.filledButtonPressedColor)
    @get:JvmName("getFilledButtonStroke") val filledButtonStroke: Color get() = packed(c.filledButtonStroke)
    @get:JvmName("getOutlinedButtonStroke") val outlinedButtonStroke: Color get() = packed(c.outlinedButtonStroke)
    @get:JvmName("getOutlinedButtonPressedBackground") val outlinedButtonPressedBackground: Color
        get() = packed(c.outlinedButtonPressedBackground)
    val progressGradient: List<Color> get() = c.progressGradient

    // Java callers that read these tokens without the get prefix (country picker).
    @JvmName("background") fun backgroundValue(): Color = background
    @JvmName("onBackground") fun onBackgroundValue(): Color = onBackground
    @JvmName("primary") fun primaryValue(): Color = primary
}

/** ZaTypography under the style names callers use. */
class AppTypography(private val t: ZaTypography) {
    val body: TextStyle get() = t.body
    val title: TextStyle get() = t.headlineH1
    val headline: TextStyle get() = t.bigHeadline
    val subtitle: TextStyle get() = t.bodyBold
    val headerTitle: TextStyle get() = t.bodyBold
    val label: TextStyle get() = t.bodySm
    val caption: TextStyle get() = t.bodySm
    val button: TextStyle get() = t.bodyBold
    val textStyle: TextStyle get() = t.headlineH1

    @JvmName("body") fun bodyValue(): TextStyle = body
}

/** ZaSpacing under the dimension names callers use. */
class AppDimens(private val s: ZaSpacing) {
    val spacing: Dp get() = Dp(s.medium)
    val spacingMedium: Dp get() = Dp(s.medium)
    val cardPadding: Dp get() = Dp(s.medium)
    val smallSpacing: Dp get() = Dp(s.small)
    val spacingSmall: Dp get() = Dp(s.small)
}
