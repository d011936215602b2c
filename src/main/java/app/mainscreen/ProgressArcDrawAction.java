package app.mainscreen;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The draw lambda of MainCircularProgress: draws the track and the progress arc through
 * MainCircularProgressKt.drawProgressArcEntry with the values it was built with.
 */
final class ProgressArcDrawAction implements Function1 {
    private final float strokeWidth;
    private final long progressColor;
    private final long trackColor;
    private final float startAngle;
    private final List segments;
    private final float progress;
    private final float sweepOffset;

    ProgressArcDrawAction(float strokeWidth, long progressColor, long trackColor, float startAngle, List segments,
            float progress, float sweepOffset) {
        this.strokeWidth = strokeWidth;
        this.progressColor = progressColor;
        this.trackColor = trackColor;
        this.startAngle = startAngle;
        this.segments = segments;
        this.progress = progress;
        this.sweepOffset = sweepOffset;
    }

    @Override
    public Object invoke(Object drawScope) {
        return MainCircularProgressKt.drawProgressArcEntry(strokeWidth, progressColor, trackColor, startAngle, segments,
                progress, sweepOffset, (DrawScope) drawScope);
    }
}
