/*
 * One-argument drawing callback that hands its captured halo color list and the DrawScope it
 * receives to StatusIconKt.drawIconBackground.
 */
package ui;

import java.util.List;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import kotlin.jvm.functions.Function1;

public final class DrawLayersLambda implements Function1 {
    public final List halo;

    public DrawLayersLambda(List halo) {
        this.halo = halo;
    }

    @Override
    public final Object invoke(Object drawScope) {
        return StatusIconKt.drawIconBackground(this.halo, (DrawScope) drawScope);
    }
}
