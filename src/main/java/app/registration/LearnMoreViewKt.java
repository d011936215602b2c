/*
 * Draws a learn-more block as a Compose column: a centered 14sp title from resources above a
 * full-width outlined button that runs onLearnMoreClick. LearnMoreView opens a restart group,
 * records in $dirty which arguments changed, and skips its body when none did. On exit it hands
 * the restart scope a LearnMoreViewDelegate, which calls learnMoreView, which goes through
 * learnMoreViewDefault back into LearnMoreView with the same arguments.
 */
package app.registration;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;

import app.R;

import ui.compose.custom.ButtonKt;

import ui.AppTheme;

import app.compose.internal.t6_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LearnMoreViewKt {
    public static /* synthetic */ Unit learnMoreView(Function0 onLearnMoreClick, Modifier modifier, int $changed, int $default, Composer composer, int $force) {
        return learnMoreViewDefault(onLearnMoreClick, modifier, $changed, $default, composer, $force);
    }

    // Title text above a full-width "learn more" button, laid out in a centered column.
    public static final void LearnMoreView(final Function0<Unit> onLearnMoreClick, Modifier modifier, Composer composer, final int $changed, final int $default) {
        final Modifier givenModifier;
        Modifier scopeModifier;
        Intrinsics.checkNotNullParameter(onLearnMoreClick, "onLearnMoreClick");
        Composer restartComposer = composer.startRestartGroup(737172794);
        // The callback owns the bits in 6. If the caller left them at 0, they become 4 when
        // changedInstance reports a new lambda and 2 when not; nonzero caller bits are kept as
        // given.
        int $dirty = ($changed & 6) == 0 ? $changed | (restartComposer.changedInstance(onLearnMoreClick) ? 4 : 2) : $changed;
        // Bit 2 of $default means the modifier was left out: its slot is set to 48 without a
        // comparison, and Modifier.Companion is used below.
        if (($default & 2) != 0) {
            $dirty |= 48;
            givenModifier = modifier;
        } else if (($changed & 48) == 0) {
            givenModifier = modifier;
            $dirty |= restartComposer.changed(givenModifier) ? 32 : 16;
        } else {
            givenModifier = modifier;
        }
        // Worked case: with both arguments unchanged, $dirty holds 2 | 16 = 18, so ($dirty & 19)
        // != 18 is false and the body may be skipped. A 4 or 32 in either slot, or a set bit 1,
        // makes it run.
        if (restartComposer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Modifier actualModifier = ($default & 2) != 0 ? Modifier.Companion : givenModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(737172794, $dirty, -1, "com.velrino.za.ui.registration.LearnMoreView (LearnMoreView.kt:19)");
            }
            Modifier fillWidthModifier = SizeKt.fillMaxWidth(actualModifier, 1.0f);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, fillWidthModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused and its properties are updated.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insert or when it differs from the
            // remembered value, so unchanged recompositions skip the setter.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            String title = StringResources_androidKt.stringResource(R.string.reg_learn_more_title, restartComposer, 0);
            long fontSize = TextUnitKt.getSp(14);
            int textAlign = i3.j_2.b.a();
            t6_2.j(title, null, AppTheme.INSTANCE.getColors(restartComposer, 6).getTextPrimary(), null, fontSize, null, FontWeight.Companion.getNormal(), null, 0L, null, i3.j_2.h(textAlign), 0L, 0, false, 0, 0, null, null, restartComposer, 1597440, 0, 261034);
            // (($dirty << 6) & 896) shifts the callback's change bits six places: a dirty 4
            // becomes 256, which tells the button whether onLearnMoreClick changed.
            ButtonKt.outlinedButton(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), false, onLearnMoreClick, StringResources_androidKt.stringResource(R.string.reg_learn_more_button, restartComposer, 0), restartComposer, (($dirty << 6) & 896) | 6, 2);
            // The restart lambda must get the modifier actually used, which is Modifier.Companion
            // when it was defaulted.
            scopeModifier = actualModifier;
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            scopeModifier = givenModifier;
        }
        ScopeUpdateScope endScope = restartComposer.endRestartGroup();
        if (endScope != null) {
            endScope.updateScope(new LearnMoreViewDelegate(onLearnMoreClick, scopeModifier, $changed, $default));
        }
    }

    // Re-runs LearnMoreView when its restart scope is recomposed.
    private static final Unit learnMoreViewDefault(Function0<Unit> onLearnMoreClick, Modifier modifier, int $changed, int $default, Composer $composer, int $force) {
        // $changed | 1 sets bit 1 before the flags pass through updateChangedFlags, so the re-run
        // is not skipped just because both argument slots read unchanged.
        LearnMoreView(onLearnMoreClick, modifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
