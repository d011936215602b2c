package ui;

import b3.a0_2;

import j3.w_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import x2.z2_2;

/**
 * Holds the app's seven text styles; instances are never changed after construction.
 */
public final class ZaTypography {

  private final z2_2 xlHeadline;

  private final z2_2 bigHeadline;

  private final z2_2 headlineH1;

  private final z2_2 bodyBold;

  private final z2_2 body;

  private final z2_2 bodySmBold;

  private final z2_2 bodySm;

  public ZaTypography(z2_2 xlHeadline, z2_2 bigHeadline, z2_2 headlineH1, z2_2 bodyBold,
      z2_2 body, z2_2 bodySmBold,
      z2_2 bodySm) {
    this.xlHeadline = xlHeadline;
    this.bigHeadline = bigHeadline;
    this.headlineH1 = headlineH1;
    this.bodyBold = bodyBold;
    this.body = body;
    this.bodySmBold = bodySmBold;
    this.bodySm = bodySm;
  }

  public z2_2 getXlHeadline() {
    return this.xlHeadline;
  }

  public z2_2 getBigHeadline() {
    return this.bigHeadline;
  }

  public z2_2 getHeadlineH1() {
    return this.headlineH1;
  }

  public z2_2 getBodyBold() {
    return this.bodyBold;
  }

  public z2_2 getBody() {
    return this.body;
  }

  public z2_2 getBodySmBold() {
    return this.bodySmBold;
  }

  public z2_2 getBodySm() {
    return this.bodySm;
  }

  // Each bit set in mask replaces the matching argument with its default style.
  public ZaTypography(z2_2 xlHeadline, z2_2 bigHeadline, z2_2 headlineH1, z2_2 bodyBold, z2_2 body, z2_2 bodySmBold, z2_2 bodySm, int mask, DefaultConstructorMarker marker) {
    // Bit 1 is xlHeadline, 2 bigHeadline, 4 headlineH1, 8 bodyBold, 16 body, 32 bodySmBold and 64
    // bodySm. For example, mask 5 replaces only xlHeadline and headlineH1. In each default, the
    // second and third numbers become font size and line height.
    this((mask & 1) != 0 ? TypographyKt.createTextStyle(a0_2.b.c(), w_2.f(27),  w_2.f(28)) : xlHeadline, (mask & 2) != 0 ? TypographyKt.createTextStyle(a0_2.b.e(), w_2.f(22), w_2.f(28)) : bigHeadline, (mask & 4) != 0 ? TypographyKt.createTextStyle(a0_2.b.c(), w_2.f(17), w_2.f(28)) : headlineH1, (mask & 8) != 0 ? TypographyKt.createTextStyle(a0_2.b.c(), w_2.f(15), w_2.f(20)) : bodyBold, (mask & 16) != 0 ? TypographyKt.createTextStyle(a0_2.b.d(), w_2.f(15), w_2.f(28)) : body, (mask & 32) != 0 ? TypographyKt.createTextStyle(a0_2.b.e(), w_2.f(14), w_2.f(18)) : bodySmBold, (mask & 64) != 0 ? TypographyKt.createTextStyle(a0_2.b.d(), w_2.f(14), w_2.f(18)) : bodySm);
  }
}
