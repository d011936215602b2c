package ui;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.w_2;
import androidx.compose.runtime.y3_2;
import androidx.compose.ui.d_2;

import java.util.List;

import ji.j0_2;

import u.m0_2;

import v1.d1_2;
import v1.l1_2;

public final class StatusIconKt {

    public static j0_2 drawIconBackground(List list, x1.f_2 drawScope) {
        return drawStatusGlow(list, drawScope);
    }

    /**
     * Draws the icon with a glow whose size follows the layout width; bit 2 of defaults means
     * modifierParam was not supplied.
     */
    public static final void StatusIcon(int icon, d_2 modifierParam, m_2 composer, final int changed, final int defaults) {
        d_2 modifier;
        m_2 restartComposer = composer.p(656916670);
        int dirty = changed;
        // The icon uses bits 2 and 4 as in OnResumeEffect: 4 when h reports a change, 2 when not.
        if ((changed & 6) == 0) {
            dirty |= restartComposer.h(icon) ? 4 : 2;
        }
        // A defaulted modifier is marked 48 without comparison, since it is replaced below.
        if ((defaults & 2) != 0) {
            dirty |= 48;
            modifier = modifierParam;
        } else if ((changed & 48) == 0) {
            modifier = modifierParam;
            // The modifier uses the next bit group: 32 when S reports a change, 16 when not.
            dirty |= restartComposer.S(modifier) ? 32 : 16;
        } else {
            modifier = modifierParam;
        }
        // Mask 19 is 16 | 2 | 1; the first argument is false only when both parameters read
        // unchanged and bit 1 is clear, e.g. dirty = 18.
        if (restartComposer.B((dirty & 19) != 18, dirty & 1)) {
            if ((defaults & 2) != 0) {
                // Replaced inside the executed branch only, so the restart lambda captures this
                // resolved modifier.
                modifier = d_2.a_5;
            }
            if (w_2.P()) {
                w_2.Y(656916670, dirty, -1, "com.velrino.za.ui.compose.StatusIcon (StatusIcon.kt:21)");
            }
            final List<l1_2> statusHalo = ZaTheme.INSTANCE.getColors(restartComposer, 6).getStatusHalo();
            d_2 sizedModifier = androidx.compose.foundation.layout.a_2.b(modifier, 1.3888888f, false, 2, null);
            boolean haloChanged = restartComposer.k(statusHalo);
            Object value = restartComposer.f();
            // The draw lambda is rebuilt only when the halo list changes or the stored slot equals
            // m_2.a.a().
            if (haloChanged || value == m_2.a.a()) {
                value = new DrawLayersLambda(statusHalo);
                restartComposer.K(value);
            }
            m0_2.c(s2.d_2.c(icon, restartComposer, dirty & 14), null, androidx.compose.ui.draw.b_2.b(sizedModifier, (zi.l_2) value), null, l2.h_2.a.b(), 0.0f, null, restartComposer, 24624, 104);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            restartComposer.y();
        }
        y3_2 restartScope = restartComposer.x();
        if (restartScope != null) {
            restartScope.a(new StatusIconLambda(icon, modifier, changed, defaults));
        }
    }

    private static final j0_2 drawStatusGlow(List<l1_2> list, x1.f_2 drawScope) {
        // Sizes are scaled relative to a 200-unit-wide layout.
        float scale = Float.intBitsToFloat((int) (drawScope.f() >> 32)) / 200.0f;
        // For a 400-wide layout, scale is 2 and the brush spans -20 to 164.
        d1_2 brush = d1_2.a_2.f(d1_2.b, list, scale * -10.0f, scale * 82.0f, 0, 8, null);
        // x goes in the high 32 bits and y in the low; masking with 0xffffffffL keeps a negative y
        // bit pattern from filling the high half.
        long topLeft = u1.e_2.e((long) Float.floatToRawIntBits(21.0f * scale) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
        // Both dimensions use glowSize, so the glow is square: 328 by 328 at scale 2.
        float glowSize = scale * 164.0f;
        x1.f_2.w0(drawScope, brush, 180.0f, 180.0f, true, topLeft,
                u1.k_2.d((long) Float.floatToRawIntBits(glowSize) << 32 | 0xffffffffL & Float.floatToRawIntBits(glowSize)), 0.3f,
                null, null, 0, 896, null);
        return j0_2.a;
    }

    private static final j0_2 statusIconWithFlags(int icon, d_2 modifier, int changed, int defaults, m_2 composer, int ignoredFlags) {
        StatusIcon(icon, modifier, composer, d3_2.a(changed | 1), defaults);
        return j0_2.a;
    }

    public static j0_2 statusIconWrapper(int icon, d_2 modifier, int changed, int defaults, m_2 composer, int ignoredFlags) {
        return statusIconWithFlags(icon, modifier, changed, defaults, composer, ignoredFlags);
    }
}
