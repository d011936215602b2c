/*
 * Shows AppsContent's Compose UI as this fragment's view: each onCreateView call builds a new
 * ComposeView on the fragment's context and gives it the content from AppsContent's shared
 * INSTANCE.
 */
package com.velrino.zonealarm.mobilesecurity.CategoryRecyclerView.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import categorycontent.AppsContent;

public final class AppsFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // requireContext throws if the fragment is not attached.
        Context context = requireContext();
        ComposeView composeView = new ComposeView(context, null, 0);
        composeView.setContent(AppsContent.INSTANCE.getContent());
        return composeView;
    }
}
