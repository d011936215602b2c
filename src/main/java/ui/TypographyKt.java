package ui;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.SystemFontFamily;

import i3.h_2;

import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.style.LineHeightStyle;
import x2.z2_2;

public final class TypographyKt {

  // Maps the app's text styles onto the Material typography slots.
  public static final Typography toMaterialTypography(ZaTypography $this$toMaterialTypography) {
    // bodySm fills two slots and bodySmBold three, so changing either one moves several Material
    // styles at once.
    // The slots left to Material take the values of its own default Typography.
    Typography defaults = new Typography();
    return new Typography(defaults.getDisplayLarge(), defaults.getDisplayMedium(), defaults.getDisplaySmall(), defaults.getHeadlineLarge(), $this$toMaterialTypography.getXlHeadline(), defaults.getHeadlineSmall(), $this$toMaterialTypography.getBigHeadline(), $this$toMaterialTypography.getHeadlineH1(), $this$toMaterialTypography.getBodySmBold(), $this$toMaterialTypography.getBody(), $this$toMaterialTypography.getBodySm(), $this$toMaterialTypography.getBodySm(), $this$toMaterialTypography.getBodyBold(), $this$toMaterialTypography.getBodySmBold(), $this$toMaterialTypography.getBodySmBold());
  }

  public static final TextStyle createTextStyle(FontWeight fontCategory, long fontSize, long lineHeight) {
    return TypographyKt.buildTextStyle(fontCategory, fontSize, lineHeight);
  }

  /**
   * Every style built here shares the font family, letter spacing -0.4 and line height style. Only
   * the font category, size and line height differ.
   */
  private static final TextStyle buildTextStyle(FontWeight fontCategory, long fontSize, long lineHeight) {
    SystemFontFamily fontFamily = FontFamily.Companion.getDefault();
    long letterSpacing = TextUnitKt.getSp(-0.4d);
    LineHeightStyle lineHeightStyle = h_2.create(h_2.a_2.b.a(), h_2.d_2.b.b());

    return z2_2.c(TextStyle.Companion.getDefault(), 0L, fontSize, fontCategory, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, lineHeightStyle, 0, 0, null, 15597401, null);
  }
}
