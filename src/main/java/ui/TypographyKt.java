package ui;

import b3.a0_2;
import b3.l_2;
import b3.o0_2;

import i3.h_2;

import j3.w_2;

import x2.z2_2;

import app.compose.internal.y8_2;

public final class TypographyKt {

  // Maps the app's text styles onto the Material typography slots.
  public static final y8_2 toMaterialTypography(ZaTypography $this$toMaterialTypography) {
    // bodySm fills two slots and bodySmBold three, so changing either one moves several Material
    // styles at once.
    return new y8_2(null, null, null, null, $this$toMaterialTypography.getXlHeadline(), null, $this$toMaterialTypography.getBigHeadline(), $this$toMaterialTypography.getHeadlineH1(), $this$toMaterialTypography.getBodySmBold(), $this$toMaterialTypography.getBody(), $this$toMaterialTypography.getBodySm(), $this$toMaterialTypography.getBodySm(), $this$toMaterialTypography.getBodyBold(), $this$toMaterialTypography.getBodySmBold(), $this$toMaterialTypography.getBodySmBold(), 47, null);
  }

  public static final z2_2 createTextStyle(a0_2 fontCategory, long fontSize, long lineHeight) {
    return TypographyKt.buildTextStyle(fontCategory, fontSize, lineHeight);
  }

  /**
   * Every style built here shares the font family, letter spacing -0.4 and line height style. Only
   * the font category, size and line height differ.
   */
  private static final z2_2 buildTextStyle(a0_2 fontCategory, long fontSize, long lineHeight) {
    o0_2 fontFamily = l_2.b.a();
    long letterSpacing = w_2.d(-0.4d);
    h_2 lineHeightStyle = new h_2(h_2.a_2.b.a(), h_2.d_2.b.b(), null);

    return new z2_2(0L, fontSize, fontCategory, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, lineHeightStyle, 0, 0, null, 15597401, null);
  }
}
