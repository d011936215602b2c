/*
 * Watches Bluetooth broadcasts to spot a BlueBorne-style attack. ACL connections record whether
 * the peer is an unbonded computer-class device, and adapter state changes update a busy flag.
 * When the adapter turns back on, the stored flags plus the crash marker decide whether a
 * vulnerability property is reported. All state passes between broadcasts through SdkPreferences,
 * so detection depends on earlier events having been saved. The injected fields must be set before
 * onReceive runs.
 */
package com.gallarix.core.components.receivers;

import app.log.Logger;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.gallarix.core.common.consts.PropertiesConsts;
import com.gallarix.core.common.prefs.SdkPreferences;
import com.gallarix.core.shared.model.DeviceProperty;

import o9.BluetoothFeatures;

import pe.EventReporter;

import v9.ReceiverCallback;

import java.util.Set;

public class BluetoothReceiver extends BaseBroadcastReceiver {

    BluetoothFeatures bluetoothFeatures;

    EventReporter eventReporter;

    SdkPreferences preferences;

    private void checkBlueborne() {
        // Equals "not connected, or ACL flagged": it is false only when Bluetooth is marked
        // connected while the ACL flag is off. Example: connected=true and acl=false give false,
        // so nothing is reported even after a crash.
        boolean connection = !(preferences.isBluetoothConnected() && !preferences.isAclConnected());
        Logger.debug("Connection:", connection);

        boolean wasCrash = preferences.wasCrashed();
        Logger.debug("wasCrash:", wasCrash);

        if (connection && wasCrash) {
            Logger.warn("Bluetooth attack detected!!!");
            // The extras JSON records both flags; if building it fails, null is passed as extras.
            DeviceProperty deviceProperty = new DeviceProperty(PropertiesConsts.SpecialProperties.BlueBorneVulnerability.name(), true, collectExtras());
            eventReporter.report(deviceProperty);
        } else {
            Logger.debug("No blueborne");
        }
    }

    private String collectExtras() {
        try {
            JsonObject extrasJSON = new JsonObject();
            extrasJSON.addProperty("acl_connection", preferences.isAclConnected());
            extrasJSON.addProperty("state", preferences.wasCrashed());

            return extrasJSON.toString();
        } catch (Exception e) {
            Logger.error("Error collecting extras", e);
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The callback hears of every broadcast, even when the feature flag below stops detection.
        ReceiverCallback callback = getReceiverCallback();
        if (callback != null) {
            callback.notifyReceived(this);
        }

        try {
            if (!bluetoothFeatures.isEnabled()) {
                Logger.info("Bluetooth receiver FF is off, not running detection");
                return;
            }
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                BluetoothAdapter adapter = bluetoothFeatures.getAdapter();
                if (null != adapter) {
                    Logger.info("Bluetooth is connected");

                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    Set<BluetoothDevice> bondedDevices = adapter.getBondedDevices();
                    BluetoothClass bluetoothClass = device.getBluetoothClass();
                    // Only an unbonded computer-class device counts as a suspicious ACL connection
                    boolean isAClconnected = !(bondedDevices.contains(device) || bluetoothClass.getMajorDeviceClass() != BluetoothClass.Device.Major.COMPUTER);
                    preferences.setAclConnected(isAClconnected);
                } else {
                    Logger.warn("BluetoothAdapter is null");
                }
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // ERROR or any other state matches no case, so nothing changes.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    case BluetoothAdapter.STATE_OFF:
                        preferences.setBluetoothBusy(false);
                        Logger.info("Bluetooth state changed to [off]");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        preferences.setBluetoothBusy(false);
                        Logger.info("Bluetooth state changed to [on]");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logger.info("Bluetooth state changed to [turning on]");
                        // Turning on is the point where a recorded crash is checked; the busy flag
                        // is left as it was.
                        checkBlueborne();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        // Busy is set only while the adapter turns off and is cleared once it
                        // reaches on or off.
                        preferences.setBluetoothBusy(true);
                        Logger.info("Bluetooth state changed to [turning off]");
                        break;
                }
            }
        } catch (Exception e) {
            // Any exception ends processing of this broadcast; it is logged without its details.
            Logger.error("Error in processing bluetooth event");
        }
    }
}
