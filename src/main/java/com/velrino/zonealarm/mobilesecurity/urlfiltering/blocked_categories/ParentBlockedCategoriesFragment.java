/*
 * Shows the parent category list in a ComposeView, themed by AppTheme. Clicking a category
 * navigates to the chooser action with that category. onCreateView sets the outer composable,
 * which wraps the inner one in the theme. The inner one keeps a single click callback across
 * recompositions and hands it to ParentCategoriesScreen. The callback routes through
 * navigateToCategory to NavigationHelper.
 */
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
import androidx.navigation.fragment.FragmentKt;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum;

import common.NavigationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import parent.ParentCategoriesScreenKt;

import theme.ThemeKt;

public final class ParentBlockedCategoriesFragment extends Fragment {
    /**
     * Bridges the screen's Function1 callback to navigateToCategory. It returns Unit because
     * Kotlin's function type requires a value.
     */
    private static final Unit onCreateView$lambda$4$lambda$3(ParentBlockedCategoriesFragment this$0, ParentCategoryEnum it) {
        this$0.navigateToCategory(it);
        return Unit.INSTANCE;
    }

    private final void navigateToCategory(ParentCategoryEnum category) {
        // findNavController throws IllegalStateException if this fragment is not hosted in a
        // navigation graph. The clicked enum value is passed into the generated action.
        NavigationHelper.navigate(FragmentKt.findNavController(this), ParentBlockedCategoriesDirections.Companion.actionToChooser(category));
    }

    /**
     * Outer body with key 1006705584, the same key given to composableLambdaInstance in
     * onCreateView. With changed = 2 it may skip, because (2 & 3) == 2.
     */
    private static final Unit onCreateView$lambda$4(ParentBlockedCategoriesFragment this$0, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.traceEventStart(1006705584, changed, -1, "com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.ParentBlockedCategoriesFragment.onCreateView.<anonymous>.<anonymous> (ParentBlockedCategoriesFragment.kt:19)");
            }
            // Key 458593522 matches the inner body's traceEventStart, pairing the remembered
            // lambda with that body.
            ThemeKt.AppTheme((Function2) ComposableLambdaKt.rememberComposableLambda(458593522, true, (Function2<Composer, Integer, Unit>) (innerComposer, innerChanged) -> onCreateView$lambda$4$lambda$2(this$0, innerComposer, innerChanged), composer, 54), composer, 6);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }

    private static final Unit onCreateView$lambda$4$lambda$2(final ParentBlockedCategoriesFragment this$0, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.traceEventStart(458593522, changed, -1, "com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.ParentBlockedCategoriesFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ParentBlockedCategoriesFragment.kt:20)");
            }
            // Remembered click callback, recreated when the fragment instance changes
            boolean instanceChanged = composer.l(this$0);
            // A new lambda is built only when the fragment check reports a change or the slot
            // still holds the empty marker, as on first composition. Otherwise the stored object
            // is reused, so ParentCategoriesScreen sees an identical callback across
            // recompositions.
            Object onCategoryClick = composer.g();
            if (instanceChanged || onCategoryClick == Composer.Companion.getEmpty()) {
                onCategoryClick = (Function1<ParentCategoryEnum, Unit>) it -> onCreateView$lambda$4$lambda$3(this$0, it);
                // Storing the new lambda is what lets later recompositions find it instead of the
                // empty marker.
                composer.J(onCategoryClick);
            }
            // The cast is needed because the remembered slot is typed as Object.
            ParentCategoriesScreenKt.ParentCategoriesScreen((Function1) onCategoryClick, composer, 0);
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
        Context context = requireContext();
        ComposeView composeView = new ComposeView(context);
        // Each call creates a fresh ComposeView, so composition state does not survive view
        // recreation.
        composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(1006705584, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> onCreateView$lambda$4(this, composer, changed)));
        return composeView;
    }
}
