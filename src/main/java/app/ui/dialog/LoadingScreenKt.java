/*
 * Composes caller content and an animated overlay inside one layout node that uses a Box measure
 * policy. LoadingScreen compares its two parameters with the previous composition, emits the node,
 * invokes content, then wraps a remembered lambda built from DialogStyleLambda in
 * AnimatedVisibility, driven by visible. Whether it runs or skips, it ends its restart group and
 * registers a ConditionalContent holding its arguments. restartLoadingScreen calls LoadingScreen
 * again through loadingScreenWithChanged, with bit 0 of the saved mask set.
 */
package app.ui.dialog;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.ScopeUpdateScope;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import app.compose.internal.p4_2;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingScreenKt {

    /**
     * The checks below set the flag bits. Bits 1–2 describe visible: 4 means it differs from last
     * time, 2 means it is the same. Bits 4–5 describe content: 32 means it differs, 16 means it is
     * the same. When the caller has already filled a slot's bits, the comparison is skipped and
     * those bits are kept.
     */
    public static final void LoadingScreen(boolean visible,
            Function2<? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(content, "content");
        // The same key is passed to traceEventStart. This start must pair with the endRestartGroup
        // after the if/else, which runs on both the execute path and the skip path.
        Composer composerStartRestartGroup = composer.startRestartGroup(304377168);
        if ((changed & 6) == 0) {
            dirty = (composerStartRestartGroup.changed(visible) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composerStartRestartGroup.changedInstance(content) ? 32 : 16;
        }
        // Worked case: both parameters unchanged gives dirty = 2 | 16 = 18. Since the mask 19
        // includes bit 0, dirty & 19 equals 18 only while bit 0 is clear, and only then is the
        // body skipped. Any changed parameter, or a forced re-run, makes the first argument true.
        if (composerStartRestartGroup.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(304377168, dirty, -1, "com.example.app.ui.dialog.LoadingScreen (Progress.kt:11)");
            }
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int iHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composerStartRestartGroup, 0));
            CompositionLocalMap localMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composerStartRestartGroup, companion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = nodeCompanion.getConstructor();
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Emit the layout node that hosts the content and the spinner
            composerStartRestartGroup.startReusableNode();
            // On first composition a new node is built from the ComposeUiNode constructor; on
            // later passes the existing node is reused. Either way, endNode below must close it.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updaterComposer = j5_2.a(composerStartRestartGroup);
            j5_2.b(updaterComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updaterComposer, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is stored and applied only when the node is being inserted or the hash
            // differs from the remembered value. An unchanged hash therefore costs no setter call
            // on recomposition.
            if (updaterComposer.getInserting() || !Intrinsics.areEqual(updaterComposer.rememberedValue(), iHashCode)) {
                updaterComposer.updateRememberedValue(iHashCode);
                updaterComposer.apply(iHashCode, setCompositeKeyHash);
            }
            j5_2.b(updaterComposer, modifierMaterialize, nodeCompanion.getSetModifier());
            BoxScopeInstance scopeInstance = BoxScopeInstance.INSTANCE;
            // content runs before AnimatedVisibility, so inside the Box the overlay comes later
            // and is drawn over it. (dirty >> 3) & 14 moves content's bits into the
            // first-parameter slot: a dirty holding 32 yields 4, and one holding 16 yields 2.
            content.invoke(composerStartRestartGroup, (dirty >> 3) & 14);
            // visible's bits pass on unchanged through dirty & 14. The lambda key 1420775342 is
            // the same key that animatedLoadingSpinner passes to traceEventStart.
            AnimatedVisibilityKt.AnimatedVisibility(visible, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1420775342, true, new DialogStyleLambda(scopeInstance), composerStartRestartGroup, 54), composerStartRestartGroup, (dirty & 14) | 196608, 30);
            composerStartRestartGroup.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The caller's original changed mask is stored rather than dirty, so a re-run compares
            // again any parameter whose bits the caller left empty.
            scopeUpdateScopeEndRestartGroup.updateScope(new ConditionalContent(visible, content, changed));
        }
    }

    /**
     * Builds a modifier that fills the full width (fraction 1.0) and sits at the bottom centre of
     * the enclosing Box via BoxScope.align. It then passes that modifier to p4_2.n, with the
     * remaining arguments left at zero.
     */
    private static final Unit animatedLoadingSpinner(BoxScope scope, AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(animatedVisibilityScope, "$this$AnimatedVisibility");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1420775342, changed, -1, "com.example.app.ui.dialog.LoadingScreen.<anonymous>.<anonymous> (Progress.kt:15)");
        }
        p4_2.n(scope.align(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), Alignment.Companion.getBottomCenter()), 0L, 0L, 0, 0.0f, composer, 0, 30);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit animatedLoadingIndicator(BoxScope scope, AnimatedVisibilityScope animatedVisibilityScope, Composer composer, int changed) {
        return animatedLoadingSpinner(scope, animatedVisibilityScope, composer, changed);
    }

    // Called from the recompose scope to run LoadingScreen again
    public static Unit restartLoadingScreen(boolean visible, Function2 content, int changed, Composer composer, int changedFlags) {
        return loadingScreenWithChanged(visible, content, changed, composer, changedFlags);
    }

    private static final Unit loadingScreenWithChanged(boolean visible, Function2 content, int changed, Composer composer, int changedFlags) {
        // Bit 0 is set so that dirty & 1 is nonzero when the re-run reaches shouldExecute.
        LoadingScreen(visible, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
