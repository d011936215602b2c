/*
 * Drives a tutorial page that pulses three groups of views in turn. onCreateView inflates the
 * layout and binds the views through ButterKnife, so startAnimation can only run once the view
 * exists. startAnimation disables the three round buttons, resets the step counter and starts a
 * Runnable that reschedules itself on the fragment's Handler. stopAnimation removes that Runnable.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.Tutorial;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.analytics.AnalyticsTracker;
import com.velrino.zonealarm.mobilesecurity.widgets.ViewAnimator;

public class RisksTutorial extends Fragment {
    @BindView(R.id.myDevice)
    LinearLayout myDevice;

    @BindView(R.id.myDeviceBtn)
    CircleButton myDeviceBtn;

    @BindView(R.id.phoneTest)
    TextView phoneTest;

    @BindView(R.id.myNetworkBT)
    LinearLayout myNetworkBT;

    @BindView(R.id.myNetworkBtn)
    CircleButton myNetworkBtn;

    @BindView(R.id.networkText)
    TextView networkText;

    @BindView(R.id.myAppBT)
    LinearLayout myAppBT;

    @BindView(R.id.myAppBtn)
    CircleButton myAppBtn;

    @BindView(R.id.myAppText)
    TextView myAppText;

    /**
     * Next item to pulse. The Runnable reads and advances it, and startAnimation and the third
     * step reset it to 1.
     */
    private int step = 1;
    /**
     * Created with the fragment, so its posts run on the looper of the thread that constructed the
     * fragment.
     */
    private Handler handler = new Handler();
    private Runnable animationRunnable = null;

    public static RisksTutorial newInstance() {
        return new RisksTutorial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_risks_tutorial, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance().trackScreen(12);
    }

    public void startAnimation() {

        // Nothing in this class enables these buttons again.
        myDeviceBtn.setEnabled(false);
        myAppBtn.setEnabled(false);
        myNetworkBtn.setEnabled(false);

        step = 1;
        // Pulses the device, app and network items one after another, looping every 1.5 seconds
        animationRunnable = new Runnable() {
            @Override
            public void run() {
                // The post-increment picks the case from the current value. A value of 1 runs case
                // 1 and leaves 2, and 2 runs case 2 and leaves 3. Case 3 would leave 4, so it sets
                // step back to 1.
                switch (step++) {
                    case 1: {
                        ViewAnimator.pulse(myDevice, 1.0F, 1.2F, 700, 150L, true);
                        ViewAnimator.pulse(phoneTest, 1.0F, 1.2F, 700, 150L, true);
                        break;
                    }
                    case 2: {
                        ViewAnimator.pulse(myAppBT, 1.0F, 1.2F, 700, 150L, true);
                        ViewAnimator.pulse(myAppText, 1.0F, 1.2F, 700, 150L, true);
                        break;
                    }
                    case 3: {
                        ViewAnimator.pulse(myNetworkBT, 1.0F, 1.2F, 700, 150L, true);
                        ViewAnimator.pulse(networkText, 1.0F, 1.2F, 700, 150L, true);
                        step = 1;
                        break;
                    }
                }
                // The Runnable reschedules itself after every step, so the loop keeps going until
                // stopAnimation removes it.
                handler.postDelayed(this, 1500);
            }
        };

        // The first step runs synchronously, so the device items pulse at once instead of after
        // 1.5 seconds.
        animationRunnable.run();
    }

    public void stopAnimation() {
        // Only the Runnable held in the field is removed, and the field is then cleared.
        handler.removeCallbacks(animationRunnable);
        animationRunnable = null;
    }
}
