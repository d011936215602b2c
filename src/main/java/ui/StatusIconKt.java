/*
 * Shows a drawable resource at a fixed aspect ratio over a gradient glow built from the theme's
 * status halo colors. StatusIcon computes change flags for icon and modifier and skips work when
 * both are unchanged and the composer allows it. Otherwise it remembers a DrawLayersLambda keyed
 * on the halo list and attaches it through drawBehind, so drawStatusGlow paints before the image.
 * Restarts go through StatusIconLambda and statusIconWrapper back into StatusIcon with the
 * original flags.
 */
package ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;

import androidx.compose.foundation.ImageKt;

import v1.d1_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.res.PainterResources_androidKt;
import kotlin.jvm.functions.Function1;

public final class StatusIconKt {

    public static Unit drawIconBackground(List statusHalo, DrawScope drawScope) {
        return drawStatusGlow(statusHalo, drawScope);
    }

    public static final void StatusIcon(int icon, Modifier modifierParam, Composer composer, final int changed, final int defaults) {
        Modifier modifier;
        Composer restartComposer = composer.startRestartGroup(656916670);
        int dirty = changed;
        // Icon flags sit in mask 6: 4 means changed and 2 means the same, and they are computed
        // here only when the caller supplied none.
        if ((changed & 6) == 0) {
            dirty |= restartComposer.changed(icon) ? 4 : 2;
        }
        // Bit 2 of defaults marks an omitted modifier. It is then flagged as unchanged (48 covers
        // the modifier's bits) and replaced with Modifier.Companion inside the body.
        if ((defaults & 2) != 0) {
            dirty |= 48;
            modifier = modifierParam;
        } else if ((changed & 48) == 0) {
            modifier = modifierParam;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            modifier = modifierParam;
        }
        // 19 masks the icon bits, the modifier bits and bit 1. For example, an unchanged icon (2)
        // plus an unchanged modifier (16) gives 18, so execution may be skipped.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if ((defaults & 2) != 0) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(656916670, dirty, -1, "com.velrino.za.ui.compose.StatusIcon (StatusIcon.kt:21)");
            }
            final List<Color> statusHalo = ZaTheme.INSTANCE.getColors(restartComposer, 6).getStatusHalo();
            // The ratio is width over height, so a 200-wide icon is laid out about 144 high.
            Modifier sizedModifier = androidx.compose.foundation.layout.AspectRatioKt.aspectRatio(modifier, 1.3888888f, false);
            boolean haloChanged = restartComposer.changedInstance(statusHalo);
            Object value = restartComposer.rememberedValue();
            // The draw lambda is rebuilt only when the halo list changes or the stored slot equals
            // Composer.Companion.getEmpty().
            if (haloChanged || value == Composer.Companion.getEmpty()) {
                value = new DrawLayersLambda(statusHalo);
                restartComposer.updateRememberedValue(value);
            }
            // dirty & 14 passes the icon's change bits to painterResource. FillBounds stretches
            // the image to the sized box, and drawBehind runs the remembered glow lambda before
            // the image is drawn.
            ImageKt.Image(PainterResources_androidKt.painterResource(icon, restartComposer, dirty & 14), null, DrawModifierKt.drawBehind(sizedModifier, (Function1) value), null, ContentScale.Companion.getFillBounds(), 0.0f, null, restartComposer, 24624, 104);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = restartComposer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda receives the original defaults, so a rerun substitutes
            // Modifier.Companion again whenever the modifier was omitted.
            restartScope.updateScope(new StatusIconLambda(icon, modifier, changed, defaults));
        }
    }

    private static final Unit drawStatusGlow(List<Color> statusHalo, DrawScope drawScope) {
        // Sizes are scaled relative to a 200-unit-wide layout.
        float scale = Float.intBitsToFloat((int) (x1.f_2.f(drawScope) >> 32)) / 200.0f;
        // At scale 2 the two float arguments become -20 and 164.
        Brush brush = d1_2.a_2.f(Brush.Companion, statusHalo, scale * -10.0f, scale * 82.0f, 0, 8, null);
        // Packs two floats into one long, with 21 * scale in the high 32 bits and 0.0 in the low
        // 32 bits. At scale 2 the high half holds 42.
        long topLeft = u1.e_2.e((long) Float.floatToRawIntBits(21.0f * scale) << 32 | Float.floatToRawIntBits(0.0f) & 0xffffffffL);
        float glowSize = scale * 164.0f;
        // The same glowSize is packed into both 32-bit halves of the size argument, so at scale 1
        // it is 164 by 164.
        x1.f_2.w0(drawScope, brush, 180.0f, 180.0f, true, topLeft,
                u1.k_2.d((long) Float.floatToRawIntBits(glowSize) << 32 | 0xffffffffL & Float.floatToRawIntBits(glowSize)), 0.3f,
                null, null, 0, 896, null);
        return Unit.INSTANCE;
    }

    private static final Unit statusIconWithFlags(int icon, Modifier modifier, int changed, int defaults, Composer composer, int ignoredFlags) {
        StatusIcon(icon, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static Unit statusIconWrapper(int icon, Modifier modifier, int changed, int defaults, Composer composer, int ignoredFlags) {
        return statusIconWithFlags(icon, modifier, changed, defaults, composer, ignoredFlags);
    }
}
