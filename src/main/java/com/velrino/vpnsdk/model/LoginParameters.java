/*
 * Bundles a client name, version, build, device id and two address strings supplied by the caller,
 * and exposes them through getters. Device name, device type and OS details are not stored. Those
 * getters read android.os.Build on each call, so they are not carried in the parcel and describe
 * the device doing the reading. writeToParcel and CREATOR move the six stored strings in the same
 * fixed order.
 */
package com.velrino.vpnsdk.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

public class LoginParameters implements Parcelable {

    private final String client_name;
    private final String client_version;
    private final String client_build;
    private final String device_id;
    private final String mac_addr;
    private final String wifi_addr;

    public LoginParameters(String clientName, String clientVersion,
                           String clientBuild, String deviceId,
                           String macAddress, String wifiAddress) {
        this.client_name = clientName;
        this.client_version = clientVersion;
        this.client_build = clientBuild;
        this.device_id = deviceId;
        this.mac_addr = macAddress;
        this.wifi_addr = wifiAddress;
    }

    public int describeContents() {
        return 0;
    }

    public String getClientBuild() {
        return client_build;
    }

    public String getClientName() {
        return client_name;
    }

    public String getClientVersion() {
        return client_version;
    }

    public String getDeviceId() {
        return device_id;
    }

    /**
     * Returns the same value as getDeviceTypeExtended, since both use Build.MODEL, while
     * getDeviceType uses Build.DEVICE.
     */
    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getDeviceType() {
        return Build.DEVICE;
    }

    public String getDeviceTypeExtended() {
        return Build.MODEL;
    }

    public String getMacAddr() {
        return mac_addr;
    }

    public String getOsName() {
        // A fixed string, not read from Build.
        return "Android";
    }

    public String getOsVersion() {
        // The API level as a decimal string, not the release name; for example, level 33 gives
        // "33".
        return Integer.toString(Build.VERSION.SDK_INT);
    }

    public String getWifiAddr() {
        return wifi_addr;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in createFromParcel, because changing one
        // without the other shifts every field.
        parcel.writeString(client_name);
        parcel.writeString(client_version);
        parcel.writeString(client_build);
        parcel.writeString(device_id);
        parcel.writeString(mac_addr);
        parcel.writeString(wifi_addr);
    }

    public final static Creator<LoginParameters> CREATOR = new Creator<LoginParameters> () {
        @Override
        public LoginParameters createFromParcel(Parcel parcel) {
            // Values are passed to the constructor unchecked, so any of them may be null.
            String cName = parcel.readString();
            String cVersion = parcel.readString();
            String cBuild = parcel.readString();
            String dId = parcel.readString();
            String macAddr = parcel.readString();
            String wifiAddr = parcel.readString();
            return new LoginParameters(cName, cVersion, cBuild, dId, macAddr, wifiAddr);
        }

        @Override
        public LoginParameters[] newArray(int i) {
            return new LoginParameters[i];
        }
    };
}
