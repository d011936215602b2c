/*
 * Fragment whose whole view is a ComposeView built on the fragment's context and filled with the
 * composable from ComposableSingletons.INSTANCE.getLambda$1$1; no XML layout is inflated.
 */
package com.velrino.za.ui.about;

import composables.ComposableSingletons;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

public final class AboutFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Context context = requireContext();
        ComposeView composeView = new ComposeView(context);
        composeView.setContent(ComposableSingletons.INSTANCE.getLambda$1$1());
        return composeView;
    }
}
