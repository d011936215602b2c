/*
 * Supplies the network-specific parts of a shared alert dialog. The network name passed to
 * newInstance is stored in the arguments, read back by readArguments and inserted into the
 * malicious-network message by setupViews. The other overrides return a fixed id, screen name and
 * tracking label.
 */
package com.velrino.zonealarm.mobilesecurity.fragments;

import android.os.Bundle;

import com.velrino.zonealarm.mobilesecurity.Logger.AppLogger;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.fragments.Abstract.AlertDialogFragment;

public class NetworkAlertDialogFragment extends AlertDialogFragment {

    private final static String logTag = NetworkAlertDialogFragment.class.getSimpleName();
    private String networkName;

    public static NetworkAlertDialogFragment newInstance(String networkName) {
        NetworkAlertDialogFragment fragment = new NetworkAlertDialogFragment();
        Bundle args = new Bundle();
        // This key must match the one read in readArguments.
        args.putString("network_name_arg", networkName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews() {
        // Relies on readArguments having run first; the network name fills the format placeholder
        // of the message string.
        message.setText(String.format(getResources().getString(R.string.malicious_network_alert_message) , networkName));
    }

    @Override
    protected void readArguments(Bundle args) {
        networkName = args.getString("network_name_arg");
    }

    @Override
    protected int getFragmentId() {
        return 1;
    }

    @Override
    protected String getScreenName() {
        return logTag;
    }

    @Override
    protected String getTrackingLabel() {
        return "Network Alert";
    }

    @Override
    protected void configureDialog() {
        // Only logs the network name; no dialog settings are changed here.
        AppLogger.info("Show pop-up to user about malicious network: " + networkName);
    }
}
