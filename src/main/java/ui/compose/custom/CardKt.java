/*
 * Wraps Material 3 Card, passing an 8 dp value to f0.g_2.c and a container color from the theme's
 * card background, and hands the caller's column content through unchanged. It uses the same
 * dirty-flag scheme as the buttons. The modifier takes bits 2/4 and can be defaulted by bit 1 of
 * changed1, and the content takes bits 16/32 and is compared by identity. After the group ends, it
 * registers a CardUpdate that calls back through cardOverload and cardRestart to recompose with
 * the stored arguments.
 */
package ui.compose.custom;

import androidx.compose.ui.unit.DpKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import ui.ZaTheme;

import app.compose.internal.m0_2;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.CardDefaults;

public final class CardKt {

    // Accessor used by CardUpdate.
    public static Unit cardOverload(Modifier modifier, Function3 content, int changed, int changed1, Composer composer,
            int force) {
        return cardRestart(modifier, content, changed, changed1, composer, force);
    }

    public static final void ZaCard(Modifier modifier,
            Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed, int changed1) {
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartComposer = composer.startRestartGroup(-8344126);
        int modifierDefault = changed1 & 1;
        int dirty;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 32 : 16;
        }
        // The mask 0x13 is 19. An unchanged modifier and content give 2+16 = 18 and allow a skip.
        // A new content instance sets 32 instead of 16, and the body runs.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            currentModifier = modifierDefault != 0 ? Modifier.Companion : currentModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-8344126, dirty, -1, "com.velrino.za.ui.compose.custom.ZaCard (ZaCard.kt:12)");
            }
            // The modifier bits stay in place (dirty & 0xe). The content bits are shifted into
            // 0x70000, so a changed content gives 32 << 12 = 0x20000.
            androidx.compose.material3.CardKt.Card(currentModifier, f0.g_2.c(DpKt.getDp(8)),
                    m0_2.a.b(ZaTheme.INSTANCE.getColors(restartComposer, 6).getCardBackground(), 0L, 0L, 0L, restartComposer,
                            CardDefaults.$stable << 12, 14),
                    null, null, content, restartComposer, dirty & 0xe | dirty << 12 & 0x70000, 24);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Stores the original changed and changed1, so a restart repeats the default decision
            // for the modifier.
            scope.updateScope(new CardUpdate(currentModifier, content, changed, changed1));
        }
    }

    private static final Unit cardRestart(Modifier modifier, Function3 content, int changed, int changed1, Composer composer,
            int force) {
        // Sets bit 0 of changed before updateChangedFlags. The force parameter is not used.
        ZaCard(modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changed1);
        return Unit.INSTANCE;
    }
}
