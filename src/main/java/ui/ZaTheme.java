/*
 * One shared instance hands composables their theme values. Colors come from a composition local
 * read through the Composer, while typography and spacing are fixed objects built once when the
 * class loads.
 */
package ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/**
 * Holds the app theme's colors, typography and spacing.
 */
public final class ZaTheme {

  public static final ZaTheme INSTANCE = new ZaTheme();

  /**
   * Mask 127 sets all seven bits, so every text style takes its default.
   */
  private static final ZaTypography defaultTypography =
      new ZaTypography(null, null, null, null, null, null, null, 127, null);

  private static final ZaSpacing defaultDimensions = new ZaSpacing(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 63, null);

  private ZaTheme() {
  }

  public final ZaColors getColors(Composer composer, int $changed) {
    // Trace start and end calls bracket the read, and they run only while tracing is active.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-728266454, $changed, -1,
              "com.velrino.za.ui.compose.ZaTheme.<get-colors> (ZATheme.kt:160)");
    }
    ZaColors colors = composer.consume(ZaThemeKt.getZaColorsLocal());
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return colors;
  }

  public final ZaTypography getTypography() {
    return defaultTypography;
  }

  public final ZaSpacing getDimensions() {
    return defaultDimensions;
  }
}
