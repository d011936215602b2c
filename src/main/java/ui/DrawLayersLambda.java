package ui;

import java.util.List;

/**
 * StatusIcon caches this and rebuilds it only when the halo list changes.
 */
public final class DrawLayersLambda implements zi.l_2 {
    public final List halo;

    public DrawLayersLambda(List halo) {
        this.halo = halo;
    }

    @Override
    public final Object i(Object obj) {
        return StatusIconKt.drawIconBackground(this.halo, (x1.f_2) obj);
    }
}
