/*
 * Draws a circular progress ring with Compose. MainCircularProgress resolves defaulted parameters
 * and clamps progress to 0..1. It then remembers a ProgressArcDrawAction built from the drawing
 * inputs and hands it to Canvas. drawProgressArc centers a square arc box on the smaller canvas
 * side and picks a single-color or gradient stroke by segment count. When the composer returns a
 * scope, a MainCircularProgressContent is registered so the composable can restart alone through
 * mainCircularProgressWithDefaults and restartMainCircularProgress.
 */
package app.mainscreen;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import ui.ZaTheme;

import androidx.compose.ui.graphics.Brush;
import v1.l1_2;
import v1.y2_2;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import kotlin.collections.CollectionsKt;

public final class MainCircularProgressKt {

  /**
   * Static entry used by MainCircularProgressContent.invoke. It only forwards to the private
   * restart helper.
   */
  public static Unit mainCircularProgressWithDefaults(float progress, Modifier modifier, float strokeWidth, List segments, float startAngle, float sweepOffset, long trackColor, long progressColor, int changedFlags, int defaultFlags, Composer $composer, int ignoredFlags) {
    return restartMainCircularProgress(progress, modifier, strokeWidth, segments, startAngle, sweepOffset, trackColor, progressColor, changedFlags, defaultFlags, $composer, ignoredFlags);
  }

  /**
   * Exposes the private drawProgressArc to other classes with the same argument order.
   */
  public static Unit drawProgressArcEntry(float strokeWidth, long progressColor, long trackColor, float startAngle, List segments, float progress, float sweepOffset, DrawScope drawScope) {
    return drawProgressArc(strokeWidth, progressColor, trackColor, startAngle, segments, progress, sweepOffset, drawScope);
  }

  /**
   * progress has no default bit. Masks 2 through 0x80 in defaults mark modifier through
   * progressColor as defaulted. In changed, bit 0 marks a restart, set by
   * restartMainCircularProgress.
   */
  public static final void MainCircularProgress(float progress, Modifier modifier, float strokeWidth, List<Color> segments, float startAngle, float sweepOffset, long trackColor, long progressColor, Composer composer, int changed, int defaults) {
    Composer $composer = composer.startRestartGroup(-1547947254);

    // Each parameter owns a group of bits in the dirty mask; bits set in "defaults" mark parameters left at their default.
    int dirty;
    // Within a parameter's 3-bit group, 2 means unchanged and 4 means changed. For example,
    // progress uses bits 1 to 3, so an unchanged value gives 0b010 there.
    if ((changed & 6) == 0) {
      dirty = ($composer.changed(progress) ? 4 : 2) | changed;
    } else {
      dirty = changed;
    }

    if ((defaults & 2) != 0) {
      dirty |= 0x30;
    } else if ((changed & 0x30) == 0) {
      dirty |= $composer.changed(modifier) ? 32 : 16;
    }

    if ((defaults & 4) != 0) {
      dirty |= 0x180;
    } else if ((changed & 0x180) == 0) {
      dirty |= $composer.changed(strokeWidth) ? 256 : 128;
    }

    // segments is compared by instance. A defaulted segments is always recorded as unchanged
    // (1024), since its real value is only chosen below.
    if ((changed & 0xc00) == 0) {
      if ((defaults & 8) == 0 && $composer.changedInstance(segments)) {
        dirty |= 2048;
      } else {
        dirty |= 1024;
      }
    }

    if ((defaults & 0x10) != 0) {
      dirty |= 0x6000;
    } else if ((changed & 0x6000) == 0) {
      dirty |= $composer.changed(startAngle) ? 16384 : 8192;
    }

    if ((defaults & 0x20) != 0) {
      dirty |= 0x30000;
    } else if ((changed & 0x30000) == 0) {
      dirty |= $composer.changed(sweepOffset) ? 131072 : 65536;
    }

    if ((defaults & 0x40) != 0) {
      dirty |= 0x180000;
    } else if ((changed & 0x180000) == 0) {
      dirty |= $composer.changed(trackColor) ? 1048576 : 524288;
    }

    if ((defaults & 0x80) != 0) {
      dirty |= 0xc00000;
    } else if ((changed & 0xc00000) == 0) {
      dirty |= $composer.changed(progressColor) ? 8388608 : 4194304;
    }

    // 0x492492 sets the low bit of all eight groups. The body is skipped only when every group
    // reads 2, bit 0 is clear, and the composer agrees.
    if ($composer.shouldExecute((dirty & 0x492493) != 4793490, dirty & 1)) {
      $composer.startDefaults();
      // On a restart, the restart lambda already captured the values after defaults were filled
      // in. So while defaults stay valid they are not recomputed.
      if ((changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
        $composer.skipToGroupEnd();
        if ((defaults & 8) != 0) {
          // Clearing segments' group leaves it as neither unchanged nor changed, because its theme
          // value was never compared.
          dirty &= ~0x1c00;
        }
      } else {
        if ((defaults & 2) != 0) {
          modifier = Modifier.Companion;
        }
        if ((defaults & 4) != 0) {
          strokeWidth = DpKt.getDp(18);
        }
        if ((defaults & 8) != 0) {
          segments = ZaTheme.INSTANCE.getColors($composer, 6).getProgressGradient();
          dirty &= ~0x1c00;
        }
        if ((defaults & 0x10) != 0) {
          startAngle = 270.0f;
        }
        if ((defaults & 0x20) != 0) {
          sweepOffset = 45.0f;
        }
        if ((defaults & 0x40) != 0) {
          trackColor = l1_2.l(l1_2.b.g(), 0.12f, 0.0f, 0.0f, 0.0f, 14, null);
        }
        if ((defaults & 0x80) != 0) {
          progressColor = l1_2.b.e();
        }
      }
      $composer.endDefaults();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-1547947254, dirty, -1, "com.velrino.za.ui.main.MainCircularProgress (MainCircularProgress.kt:42)");
      }

      // Clamping happens before the remember key is built. For example, 1.2 and 1.5 both become
      // 1.0 and do not rebuild the draw action, and negative input becomes 0.
      float clamped = RangesKt.coerceIn(progress, 0.0f, 1.0f);

      // Non-short-circuit ors: every changed check must run so the composer stays in sync.
      boolean invalidate = (dirty & 0x380) == 256
              | (dirty & 0x1c00000) == 8388608
              | (dirty & 0x380000) == 1048576
              | (dirty & 0xe000) == 16384
              | $composer.changedInstance(segments)
              | $composer.changed(clamped)
              | (dirty & 0x70000) == 131072;

      // The draw action is cached in the composition and reused while no key changes. Empty means
      // nothing has been remembered yet.
      Object it = $composer.rememberedValue();
      if (invalidate || it == Composer.Companion.getEmpty()) {
        it = new ProgressArcDrawAction(strokeWidth, progressColor, trackColor, startAngle, segments, clamped, sweepOffset);
        $composer.updateRememberedValue(it);
      }

      // Shifting dirty right by 3 and masking 0xe moves modifier's group into the first parameter
      // slot passed to Canvas.
      CanvasKt.Canvas(modifier, (Function1) it, $composer, (dirty >> 3) & 0xe);

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    // A non-null scope receives the final argument values, including resolved defaults, so the
    // composer can rerun this function on its own.
    ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
    if (endRestartGroup != null) {
      endRestartGroup.updateScope(new MainCircularProgressContent(
              progress, modifier, strokeWidth, segments, startAngle,
              sweepOffset, trackColor, progressColor, changed, defaults
      ));
    }
  }

  private static final Unit drawProgressArc(
          float strokeWidth,
          long progressColor,
          long trackColor,
          float startAngle,
          List segments,
          float progress,
          float sweepOffset,
          DrawScope $this$Canvas) {
    // Worked example: if the floats packed in x1.f_2.f are 300 (high) and 200 (low) and strokePx
    // is 20, then minSide is 200, arcDiameter 180, arcRadius 90, offsetX 50, halfStroke 10 and
    // offsetY 10.
    float strokePx = x1.f_2.B1($this$Canvas, strokeWidth);
    float minSide = Math.min(Float.intBitsToFloat((int) (x1.f_2.f($this$Canvas) >> 32)),
            Float.intBitsToFloat((int) (x1.f_2.f($this$Canvas) & 0xffffffffL)));
    float arcDiameter = minSide - strokePx;
    float arcRadius = arcDiameter / 2.0f;
    float offsetX = (Float.intBitsToFloat((int) (x1.f_2.f($this$Canvas) >> 32)) - minSide) / 2.0f;
    float halfStroke = strokePx / 2.0f;
    float offsetY = (Float.intBitsToFloat((int) (x1.f_2.f($this$Canvas) & 0xffffffffL)) - minSide) / 2.0f + halfStroke;
    // topLeft packs x in the high 32 bits and y in the low 32 bits, giving (60, 10) in the
    // example. arcSize packs the diameter twice, a 180 by 180 square.
    long topLeft = u1.e_2.e(((long) Float.floatToRawIntBits(offsetX + halfStroke) << 32) | (Float.floatToRawIntBits(offsetY) & 0xffffffffL));
    long arcSize = u1.k_2.d(((long) Float.floatToRawIntBits(arcDiameter) << 32) | (Float.floatToRawIntBits(arcDiameter) & 0xffffffffL));
    // Passes progressColor with arcRadius minus halfStroke, which is 80 in the example.
    x1.f_2.h0($this$Canvas, progressColor, arcRadius - halfStroke, x1.f_2.T1($this$Canvas), 0.0f, null, null, 0, 120, null);
    // The full 0 to 360 track call runs only when l1_2.o(trackColor) is above zero.
    if (l1_2.o(trackColor) > 0.0f) {
      x1.f_2.P1($this$Canvas, trackColor, 0.0f, 360.0f, false, topLeft, arcSize, 0.0f, x1.k_2.create(strokePx, 0.0f, y2_2.a.b(), 0, null, 26, null), null, 0, 832, null);
    }

    long size = x1.f_2.T1($this$Canvas);
    DrawContext drawContext = x1.f_2.C1($this$Canvas);
    // The canvas save and the value read from x1.d_2.f are both restored in finally. So the
    // rotation does not carry into later drawing, even if a draw call throws.
    long savedCtm = x1.d_2.f(drawContext);
    drawContext.getCanvas().save();
    try {
      // Rotate around the center so the arc starts at startAngle.
      x1.d_2.h(drawContext.getTransform(), startAngle, size);
      // Exactly one color takes the solid path. Every other list size, including empty, takes the
      // gradient path.
      if (segments.size() == 1) {
        long color;
        Color colorObj = (Color) CollectionsKt.first(segments);
        // A null first entry falls back to l1_2.b.e(), the same value used as progressColor's
        // default.
        if (colorObj == null) {
          color = l1_2.b.e();
        } else {
          color = l1_2.v(colorObj);
        }

        // progress is already clamped, so the sweep stays within 0..360; for example, 0.25 gives
        // 90.
        float sweep = 360.0f * progress;

        Stroke style = x1.k_2.create(strokePx, 0.0f, y2_2.a.b(), 0, null, 26, null);
        x1.f_2.P1($this$Canvas, color, 0.0f, sweep, false, topLeft, arcSize, 0.0f, style, null, 0, 832, null);
      } else {
        float sweep = 360.0f * progress;
        long size2 = x1.f_2.T1($this$Canvas);
        // size2 is passed as the gradient's center argument, with arcRadius as its reach.
        Brush gradient = createSweepGradient(segments, size2, arcRadius, sweepOffset);
        Stroke style = x1.k_2.create(strokePx, 0.0f, y2_2.a.b(), 0, null, 26, null);
        x1.f_2.w0($this$Canvas, gradient, 0.0f, sweep, false, topLeft, arcSize, 0.0f, style, null, 0, 832, null);
      }
    } finally {
      drawContext.getCanvas().restore();
      x1.d_2.d(drawContext, savedCtm);
    }
    return Unit.INSTANCE;
  }

  private static final Unit restartMainCircularProgress(float progress, Modifier modifier, float strokeWidth, List segments, float startAngle, float sweepOffset, long trackColor, long progressColor, int changedFlags, int defaultFlags, Composer $composer, int ignoredFlags) {
    // ORing 1 into changedFlags sets the restart bit. That bit lets MainCircularProgress skip
    // recomputing defaults while they are still valid.
    MainCircularProgress(progress, modifier, strokeWidth, segments, startAngle, sweepOffset, trackColor, progressColor, $composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
    return Unit.INSTANCE;
  }

  // Gradient runs through the center along the given angle, reaching the arc radius on both sides.
  private static final Brush createSweepGradient(List<Color> colors, long center, float radius, float angleDegrees) {
    // Worked example with the default 45 degrees and radius 90: cos and sin are both about 0.7071,
    // so x and y are about 63.64.
    double angle = Math.toRadians(angleDegrees);
    float cosAngle = (float) Math.cos(angle);
    float sinAngle = (float) Math.sin(angle);
    float x = cosAngle * radius;
    float y = sinAngle * radius;

    // The offset packs x high and y low. start and end are both derived from center and this
    // offset.
    long offset = u1.e_2.e(((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL));
    long start = u1.e_2.p(center, offset);
    long end = u1.e_2.q(center, offset);
    return v1.d1_2.c(Brush.Companion, colors, start, end, 0, 8, null);
  }
}
