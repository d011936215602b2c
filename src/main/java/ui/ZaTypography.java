/*
 * Holds seven text styles and returns them through getters, with three extra names that reuse
 * bigHeadline, bodyBold and bodySm. The masked constructor fills each style whose bit is set from
 * TypographyKt.createTextStyle. That method takes a weight, a size and a line height, and adds the
 * default font family and -0.4 sp letter spacing. ZaTheme builds its instance with every bit set,
 * and TypographyKt.toMaterialTypography copies these styles into Material slots.
 */
package ui;

import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.compose.ui.text.TextStyle;

public final class ZaTypography {

  private final TextStyle xlHeadline;

  private final TextStyle bigHeadline;

  private final TextStyle headlineH1;

  private final TextStyle bodyBold;

  private final TextStyle body;

  private final TextStyle bodySmBold;

  private final TextStyle bodySm;

  /**
   * Stores the styles as given, with no null checks.
   */
  public ZaTypography(TextStyle xlHeadline, TextStyle bigHeadline, TextStyle headlineH1, TextStyle bodyBold,
      TextStyle body, TextStyle bodySmBold,
      TextStyle bodySm) {
    this.xlHeadline = xlHeadline;
    this.bigHeadline = bigHeadline;
    this.headlineH1 = headlineH1;
    this.bodyBold = bodyBold;
    this.body = body;
    this.bodySmBold = bodySmBold;
    this.bodySm = bodySm;
  }

  public TextStyle getXlHeadline() {
    return this.xlHeadline;
  }

  public TextStyle getBigHeadline() {
    return this.bigHeadline;
  }

  public TextStyle getHeadlineH1() {
    return this.headlineH1;
  }

  public TextStyle getBodyBold() {
    return this.bodyBold;
  }

  public TextStyle getBody() {
    return this.body;
  }

  public TextStyle getBodySmBold() {
    return this.bodySmBold;
  }

  public TextStyle getBodySm() {
    return this.bodySm;
  }

  // The style names the onboarding screens read (the same styles AppTypography maps them to).
  public TextStyle getHeadline() {
    return this.bigHeadline;
  }

  public TextStyle getSubtitle() {
    return this.bodyBold;
  }

  public TextStyle getCaption() {
    return this.bodySm;
  }

  // Each bit set in mask replaces the matching argument with its default style.
  public ZaTypography(TextStyle xlHeadline, TextStyle bigHeadline, TextStyle headlineH1, TextStyle bodyBold, TextStyle body, TextStyle bodySmBold, TextStyle bodySm, int mask, DefaultConstructorMarker marker) {
    // Bits run in argument order, from 1 for xlHeadline to 64 for bodySm. For example, mask 5
    // replaces xlHeadline with medium 27 sp text on a 28 sp line and headlineH1 with medium 17 sp
    // text on a 28 sp line, and it keeps the other five arguments.
    this((mask & 1) != 0 ? TypographyKt.createTextStyle(FontWeight.Companion.getMedium(), TextUnitKt.getSp(27),  TextUnitKt.getSp(28)) : xlHeadline, (mask & 2) != 0 ? TypographyKt.createTextStyle(FontWeight.Companion.getSemiBold(), TextUnitKt.getSp(22), TextUnitKt.getSp(28)) : bigHeadline, (mask & 4) != 0 ? TypographyKt.createTextStyle(FontWeight.Companion.getMedium(), TextUnitKt.getSp(17), TextUnitKt.getSp(28)) : headlineH1, (mask & 8) != 0 ? TypographyKt.createTextStyle(FontWeight.Companion.getMedium(), TextUnitKt.getSp(15), TextUnitKt.getSp(20)) : bodyBold, (mask & 16) != 0 ? TypographyKt.createTextStyle(FontWeight.Companion.getNormal(), TextUnitKt.getSp(15), TextUnitKt.getSp(28)) : body, (mask & 32) != 0 ? TypographyKt.createTextStyle(FontWeight.Companion.getSemiBold(), TextUnitKt.getSp(14), TextUnitKt.getSp(18)) : bodySmBold, (mask & 64) != 0 ? TypographyKt.createTextStyle(FontWeight.Companion.getNormal(), TextUnitKt.getSp(14), TextUnitKt.getSp(18)) : bodySm);
  }
}
