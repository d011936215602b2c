package com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import categories.ChooserArgs;

import chooser.ChooserScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import theme.ThemeKt;

public final class BlockedCategoriesChooserFragment extends Fragment {
    /**
     * The bundle is parsed into ChooserArgs only on the first getValue, because at field
     * initialisation the fragment has no arguments yet. If there are still none then,
     * ArgumentsSupplier throws IllegalStateException.
     */
    private final NavArgsLazy viewModel$delegate = new NavArgsLazy<>(Reflection.b(ChooserArgs.class), new ArgumentsSupplier(this));

    private final ChooserArgs getViewModel() {
        return (ChooserArgs) this.viewModel$delegate.getValue();
    }

    /**
     * Outer composable body that wraps the chooser in AppTheme. Its key 1945091222 is the same one
     * passed to composableLambdaInstance in onCreateView.
     */
    private static final Unit onCreateView$lambda$4(BlockedCategoriesChooserFragment this$0, Composer composer, int changed) {
        // The low two bits of changed decide whether this body may skip. With changed = 2, (2 & 3)
        // is 2, so the first argument is false. With changed = 3 it is true. When shouldExecute
        // returns false, the else branch runs instead of emitting content.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.P()) {
                // Tracing start and its closing call sit behind the same P() check, so they stay
                // paired.
                ComposerKt.traceEventStart(1945091222, changed, -1, "com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.BlockedCategoriesChooserFragment.onCreateView.<anonymous>.<anonymous> (BlockedCategoriesChooserFragment.kt:18)");
            }
            // The inner lambda's key -804590248 matches its own traceEventStart. The constants 54
            // and 6 are passed through unchanged.
            ThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(-804590248, true, (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> onCreateView$lambda$4$lambda$3(this$0, innerComposer, innerChanged), composer, 54), composer, 6);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onCreateView$lambda$4$lambda$3(BlockedCategoriesChooserFragment this$0, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.traceEventStart(-804590248, changed, -1, "com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.BlockedCategoriesChooserFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (BlockedCategoriesChooserFragment.kt:19)");
            }
            // Reading the category here triggers the lazy argument parse the first time this
            // content composes.
            ChooserScreenKt.ChooserScreen(this$0.getViewModel().getCategory(), composer, 0);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        Context context = requireContext();
        ComposeView composeView = new ComposeView(context);
        // The view is a bare ComposeView. All UI comes from the composable lambda, and no XML
        // layout is inflated.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1945091222, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> onCreateView$lambda$4(this, composer, changed)));
        return composeView;
    }
}
