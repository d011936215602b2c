/*
 * Shows the plan options during the tutorial and reports any choice to the hosting tutorial
 * activity. onAttach stores the host before onCreateView binds the buttons, so clicks can reach
 * onPlanSelected. The trial, monthly and yearly buttons all lead to the same call.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrino.zonealarm.mobilesecurity.Activities.ActivityTutorial;
import com.velrino.zonealarm.mobilesecurity.R;

public class OptionsFragment extends Fragment {
    private ActivityTutorial tutorialActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_options, container, false);
        // The generated binder attaches the click listeners here; the @OnClick annotations do
        // nothing without this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(R.id.startTrial)
    public void startTrial(){
        selectPlan();
    }

    @OnClick(R.id.monthly)
    public void monthly(){
        selectPlan();
    }

    @OnClick(R.id.yearly)
    public void yearly(){
        selectPlan();
    }

    public void selectPlan(){
        tutorialActivity.onPlanSelected();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host of any other type fails here at attach time rather than later, on a click.
        if (!(activity instanceof ActivityTutorial)){
            throw new RuntimeException(activity.toString() + " Must be of MainActivity class");
        }
        tutorialActivity = (ActivityTutorial) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ActivityTutorial)){
            throw new RuntimeException(context.toString() + " Must be of MainActivity class");
        }
        tutorialActivity = (ActivityTutorial) context;
    }
}
