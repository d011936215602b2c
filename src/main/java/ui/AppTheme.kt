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
class AppColors(private val zaColors: ZaColors) {
    @get:JvmName("getBrandPrimary") val brandPrimary: Color get() = packed(zaColors.brandPrimary)
    @get:JvmName("getPrimary") val primary: Color get() = packed(zaColors.brandPrimary)
    @get:JvmName("getAccent") val accent: Color get() = packed(zaColors.brandPrimary)
    @get:JvmName("getOnPrimary") val onPrimary: Color get() = packed(zaColors.onBrandPrimary)
    @get:JvmName("getSecondary") val secondary: Color get() = packed(zaColors.backgroundGradient)
    @get:JvmName("getBackground") val background: Color get() = packed(zaColors.background)
    @get:JvmName("getOnBackground") val onBackground: Color get() = packed(zaColors.text)
    @get:JvmName("getCardBackground") val cardBackground: Color get() = packed(zaColors.cardBackground)
    @get:JvmName("getText") val text: Color get() = packed(zaColors.text)
    @get:JvmName("getTextPrimary") val textPrimary: Color get() = packed(zaColors.text)
    @get:JvmName("getTextSecondary") val textSecondary: Color get() = packed(zaColors.subText)
    @get:JvmName("getSecondaryText") val secondaryText: Color get() = packed(zaColors.subText)
    @get:JvmName("getPreviewText") val previewText: Color get() = packed(zaColors.subText)
    @get:JvmName("getOnSurface") val onSurface: Color get() = packed(zaColors.onSurface)
    @get:JvmName("getIcon") val icon: Color get() = packed(zaColors.iconTint)
    @get:JvmName("getIconTint") val iconTint: Color get() = packed(zaColors.iconTint)
    @get:JvmName("getLink") val link: Color get() = packed(zaColors.linkColor)
    @get:JvmName("getOutline") val outline: Color get() = packed(zaColors.outline)
    @get:JvmName("getDivider") val divider: Color get() = packed(zaColors.outline)
    @get:JvmName("getTipBackground") val tipBackground: Color get() = packed(zaColors.tooltipBackground)
    @get:JvmName("getTipText") val tipText: Color get() = packed(zaColors.text)
    @get:JvmName("getFilledButtonColor") val filledButtonColor: Color get() = packed(zaColors.filledButtonColor)
    @get:JvmName("getFilledButtonTextColor") val filledButtonTextColor: Color get() = packed(zaColors.filledButtonTextColor)
    @get:JvmName("getFilledButtonPressedColor") val filledButtonPressedColor: Color get() = packed(zaColors.filledButtonPressedColor)
    @get:JvmName("getFilledButtonStroke") val filledButtonStroke: Color get() = packed(zaColors.filledButtonStroke)
    @get:JvmName("getOutlinedButtonStroke") val outlinedButtonStroke: Color get() = packed(zaColors.outlinedButtonStroke)
    @get:JvmName("getOutlinedButtonPressedBackground") val outlinedButtonPressedBackground: Color
        get() = packed(zaColors.outlinedButtonPressedBackground)
    val progressGradient: List<Color> get() = zaColors.progressGradient

    // Java callers that read these tokens without the get prefix (country picker).
    @JvmName("background") fun backgroundValue(): Color = background
    @JvmName("onBackground") fun onBackgroundValue(): Color = onBackground
    @JvmName("primary") fun primaryValue(): Color = primary
}

/** ZaTypography under the style names callers use. */
class AppTypography(private val zaTypography: ZaTypography) {
    val body: TextStyle get() = zaTypography.body
    val title: TextStyle get() = zaTypography.headlineH1
    val headline: TextStyle get() = zaTypography.bigHeadline
    val subtitle: TextStyle get() = zaTypography.bodyBold
    val headerTitle: TextStyle get() = zaTypography.bodyBold
    val label: TextStyle get() = zaTypography.bodySm
    val caption: TextStyle get() = zaTypography.bodySm
    val button: TextStyle get() = zaTypography.bodyBold
    val textStyle: TextStyle get() = zaTypography.headlineH1

    @JvmName("body") fun bodyValue(): TextStyle = body
}

/** ZaSpacing under the dimension names callers use. */
class AppDimens(private val zaSpacing: ZaSpacing) {
    val spacing: Dp get() = Dp(zaSpacing.medium)
    val spacingMedium: Dp get() = Dp(zaSpacing.medium)
    val cardPadding: Dp get() = Dp(zaSpacing.medium)
    val smallSpacing: Dp get() = Dp(zaSpacing.small)
    val spacingSmall: Dp get() = Dp(zaSpacing.small)
}
