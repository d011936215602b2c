/*
 * Holds the arguments of one MainCircularProgress call so the composer can replay it.
 * MainCircularProgressKt registers an instance as the restart-group update. invoke passes every
 * stored value, plus the given Composer and int, to mainCircularProgressWithDefaults, which reruns
 * the composable with bit 0 set in its changed flags.
 */
package app.mainscreen;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class MainCircularProgressContent implements Function2 {
  public final float progress;
  public final Modifier modifier;
  public final float strokeWidth;
  public final List segments;
  public final float startAngle;
  public final float sweepOffset;
  public final long trackColor;
  public final long progressColor;
  /**
   * changedFlags and defaultFlags are the caller's original masks, not the computed dirty mask.
   * The captured values already hold the resolved defaults.
   */
  public final int changedFlags;
  public final int defaultFlags;

  public MainCircularProgressContent(
      float progress,
      Modifier modifier,
      float strokeWidth,
      List segments,
      float startAngle,
      float sweepOffset,
      long trackColor,
      long progressColor,
      int changedFlags,
      int defaultFlags) {
    this.progress = progress;
    this.modifier = modifier;
    this.strokeWidth = strokeWidth;
    this.segments = segments;
    this.startAngle = startAngle;
    this.sweepOffset = sweepOffset;
    this.trackColor = trackColor;
    this.progressColor = progressColor;
    this.changedFlags = changedFlags;
    this.defaultFlags = defaultFlags;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    Composer composerArg = (Composer) arg1;
    // A null second argument throws here when it is unboxed.
    int changedArg = ((Integer) arg2).intValue();
    Object result =
        MainCircularProgressKt.mainCircularProgressWithDefaults(
            this.progress,
            this.modifier,
            this.strokeWidth,
            this.segments,
            this.startAngle,
            this.sweepOffset,
            this.trackColor,
            this.progressColor,
            this.changedFlags,
            this.defaultFlags,
            composerArg,
            changedArg);
    return result;
  }
}
