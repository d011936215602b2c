/*
 * Carries four client identifiers (name, version, build and device id) as a Parcelable. Both
 * constructors are private, so new values come either from the Builder or from the Parcel CREATOR.
 * The Builder refuses to build until all four setters have received non-null values. The CREATOR
 * reads the strings in the order writeToParcel writes them.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginLogDetails implements Parcelable {

    public final String client_name;
    public final String client_version;
    public final String client_build;
    public final String device_id;


    private LoginLogDetails(String client_name,
                        String client_version,
                        String client_build,
                        String device_id) {

        this.client_name = client_name;
        this.client_version = client_version;
        this.client_build = client_build;
        this.device_id = device_id;
    }

    /**
     * The read order must match writeToParcel: name, version, build, then device id.
     */
    private LoginLogDetails(Parcel in) {

        this.client_name = in.readString();
        this.client_version = in.readString();
        this.client_build = in.readString();
        this.device_id = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(client_name);
        dest.writeString(client_version);
        dest.writeString(client_build);
        dest.writeString(device_id);
    }

    /**
     * Declared with the raw Creator type; createFromParcel still returns a LoginLogDetails.
     */
    public static final Creator CREATOR = new Creator()
    {
        public LoginLogDetails createFromParcel(Parcel in) {
            return new LoginLogDetails(in);
        }

        public LoginLogDetails[] newArray(int size) {
            return new LoginLogDetails[size];
        }
    };


    /**
     * Setters can be called in any order and repeated, and the last value wins. Each one returns
     * the builder so calls can be chained.
     */
    public static class Builder {
        private String client_name;
        private String client_version;
        private String client_build;
        private String device_id;

        public Builder() {}

        public LoginLogDetails build() {
            // Only null is rejected, so empty strings pass this check.
            if (client_name == null || client_version == null
                    || client_build == null || device_id == null) {
                throw new IllegalStateException("all parameters must be set");
            }
            return new LoginLogDetails(client_name, client_version,
                    client_build, device_id);
        }

        public Builder setClientBuild(String client_build) {
            this.client_build = client_build;
            return this;
        }

        public Builder setClientName(String client_name) {
            this.client_name = client_name;
            return this;
        }

        public Builder setClientVersion(String client_version) {
            this.client_version = client_version;
            return this;
        }

        public Builder setDeviceId(String device_id) {
            this.device_id = device_id;
            return this;
        }
    }
}
