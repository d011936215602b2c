package ui.compose.custom;

import aj.t_2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.d3_2;
import androidx.compose.ui.Modifier;

import ji.j0_2;

import ui.AppTheme;

import app.compose.internal.m0_2;
import app.compose.internal.p0_2;

import zi.q_2;

/**
 * Themed card container with 8-unit corners and the theme's card background.
 */
public final class CardKt {

    // Accessor used by CardUpdate.
    public static j0_2 cardOverload(Modifier modifier, q_2 content, int changed, int changed1, Composer composer,
            int force) {
        return cardRestart(modifier, content, changed, changed1, composer, force);
    }

    /**
     * Slots: modifier bits 1-3 and content 4-6. changed1 bit 0 means modifier was defaulted.
     */
    public static final void card(Modifier modifier,
            q_2<? super a0.j_2, ? super Composer, ? super Integer, j0_2> content,
            Composer composer, int changed, int changed1) {
        t_2.f(content, "content");
        Composer restartComposer = composer.p(-8344126);
        // A default modifier is marked with 6, which reads as unchanged under the skip mask.
        int modifierDefault = changed1 & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.S(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.k(content) ? 32 : 16;
        }
        // 18 = 0x12 = 2 | 2<<3: both slots unchanged. That, with force clear, is the only case
        // that skips.
        if (restartComposer.B((dirty & 0x13) != 18, dirty & 1)) {
            currentModifier = modifierDefault != 0 ? Modifier.a_5 : currentModifier;
            if (ComposerKt.P()) {
                ComposerKt.Y(-8344126, dirty, -1, "com.velrino.za.ui.compose.custom.ZaCard (ZaCard.kt:12)");
            }
            // dirty << 12 & 0x70000 moves content from slot 1 to slot 5, the callee's sixth
            // parameter. dirty & 0xe keeps modifier in slot 0.
            p0_2.b(currentModifier, f0.g_2.c(j3.h_2.m(8)),
                    m0_2.a.b(AppTheme.INSTANCE.getColors(restartComposer, 6).getCardBackground(), 0L, 0L, 0L, restartComposer,
                            m0_2.b << 12, 14),
                    null, null, content, restartComposer, dirty & 0xe | dirty << 12 & 0x70000, 24);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
        }
        // Registered on both the executing and skipped paths so the card can be re-run on its own.
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new CardUpdate(currentModifier, content, changed, changed1));
        }
    }

    private static final j0_2 cardRestart(Modifier modifier, q_2 content, int changed, int changed1, Composer composer,
            int force) {
        // changed | 1 sets the force bit so the restarted card recomposes.
        card(modifier, content, composer, d3_2.a(changed | 1), changed1);
        return j0_2.a;
    }
}
