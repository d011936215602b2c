/*
 * Shows a Compose web screen in this fragment through two nested composable bodies. onCreateView
 * sets a ComposeView's content to a lambda keyed 449720883 built from WebContentLambda.
 * renderWebContent, traced under that same key, wraps a remembered lambda keyed 755719857 from
 * WebNavHostLambda in AppTheme. renderNavHost, traced under the second key, passes the fragment's
 * nav controller to WebScreen. webContent and webNavContent are public entry points that delegate
 * to the two private bodies.
 */
package com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments;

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

import categorycontent.WebContentLambda;
import categorycontent.WebNavHostLambda;

import kotlin.Unit;

import theme.AppThemeKt;

import web.WebScreenKt;

public final class WebFragment extends Fragment {

    public static Unit webContent(WebFragment webFragment, Composer composer, int changed) {
        return renderWebContent(webFragment, composer, changed);
    }

    public static Unit webNavContent(WebFragment webFragment, Composer composer, int changed) {
        return renderNavHost(webFragment, composer, changed);
    }

    // Outer composable: wraps the navigation content in the app theme
    private static final Unit renderWebContent(WebFragment webFragment, Composer composer, int changed) {
        // The first argument is false only when the two low bits of changed equal 2: changed 6
        // gives (6&3)^2 = 0, while changed 7 gives 3^2 = 1. When shouldExecute returns false,
        // composer.y() runs in place of the body.
        if (composer.shouldExecute(((changed & 3) ^ 2) != 0, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.traceEventStart(449720883, changed, -1, "com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments.WebFragment.onCreateView.<anonymous>.<anonymous> (WebFragment.kt:19)");
            }
            AppThemeKt.AppTheme(ComposableLambdaKt.rememberComposableLambda(755719857, true, new WebNavHostLambda(webFragment), composer, 54), composer, 6);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }

    // Inner composable: shows the web screen bound to this fragment's nav controller
    private static final Unit renderNavHost(WebFragment webFragment, Composer composer, int changed) {
        if (composer.shouldExecute(((changed & 3) ^ 2) != 0, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.traceEventStart(755719857, changed, -1, "com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments.WebFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (WebFragment.kt:20)");
            }
            // findNavController needs the fragment to sit inside a navigation host and throws
            // otherwise.
            WebScreenKt.WebScreen(FragmentKt.findNavController(webFragment), composer, 0);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return Unit.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = requireContext();
        ComposeView composeView = new ComposeView(context);
        composeView.setContent(ComposableLambdaKt.composableLambdaInstance(449720883, true, new WebContentLambda(this)));
        return composeView;
    }
}
