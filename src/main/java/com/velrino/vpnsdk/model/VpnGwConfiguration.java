/*
 * Holds one immutable set of VPN gateway connection settings (host, port, CN, fingerprint, user,
 * credentials and login parameters) and carries it between Android components as a Parcelable.
 * Instances come only from the nested Builder or from CREATOR when a parcel is read, because the
 * constructor is private. The Builder checks host and port as each is set and refuses to build
 * until every reference field has a value.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

public class VpnGwConfiguration implements Parcelable, VpnConfiguration {

    /**
     * When set through the Builder this is an IP address or a domain name of at most 253
     * characters; values read back through CREATOR are not checked again.
     */
    public final String GW;
    public final String CN;
    public final String fingerprint;
    public final String user;
    public final Credentials credentials;
    public final int port;
    public final LoginParameters loginParameters;

    /**
     * Note that the parameter order puts loginParameters before credentials, which is the reverse
     * of the order used in writeToParcel.
     */
    private VpnGwConfiguration(String GW, int port, String CN, String fingerprint, String user,
                       LoginParameters loginParameters, Credentials credentials) {
        this.GW = GW;
        this.port = port;
        this.CN = CN;
        this.fingerprint = fingerprint;
        this.user = user;
        this.loginParameters = loginParameters;
        this.credentials = credentials;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in createFromParcel exactly (GW, port, CN,
        // fingerprint, user, credentials, loginParameters); swapping two writes of the same type
        // would silently put values in the wrong fields.
        parcel.writeString(GW);
        parcel.writeInt(port);
        parcel.writeString(CN);
        parcel.writeString(fingerprint);
        parcel.writeString(user);
        parcel.writeParcelable(credentials, 0);
        parcel.writeParcelable(loginParameters, 0);
    }

    public static final Creator<VpnGwConfiguration> CREATOR = new Creator<VpnGwConfiguration>() {
        @Override
        public VpnGwConfiguration createFromParcel(Parcel parcel) {
            String GW = parcel.readString();
            int port = parcel.readInt();
            String CN = parcel.readString();
            String fingerprint = parcel.readString();
            String user = parcel.readString();
            // Each nested Parcelable is read with its own class's loader so that its CREATOR can
            // be found.
            Credentials credentials = parcel.readParcelable(Credentials.class.getClassLoader());
            LoginParameters loginParameters = parcel.readParcelable(LoginParameters.class.getClassLoader());
            return new VpnGwConfiguration(GW, port, CN, fingerprint, user, loginParameters, credentials);
        }

        @Override
        public VpnGwConfiguration[] newArray(int size) {
            return new VpnGwConfiguration[size];
        }
    };

    public static class Builder{
        private String GW;
        /**
         * -1 marks "not set" and lies outside the 1..65535 range that setPort accepts, so build
         * can tell the two apart and substitute 443.
         */
        private int port = -1;
        private String CN;
        private String fingerprint;
        private String user;
        private Credentials credentials;
        private LoginParameters loginParameters;

        public Builder setGW(String GW) {
            // A null GW throws NullPointerException here, before any validation runs; 253 is the
            // maximum length of a DNS name.
            if (GW.length() > 253)
                throw new IllegalArgumentException("length must not be greater than 253");

            // The value passes if either pattern matches: a dotted IPv4 address or a dotted host
            // name is accepted, while a value containing a space matches neither and is rejected.
            if (!(Patterns.IP_ADDRESS.matcher(GW).matches() ||
                    Patterns.DOMAIN_NAME.matcher(GW).matches())) {
                throw new IllegalArgumentException("doesn't match IP or domain name");
            }
            this.GW = GW;
            return this;
        }

        public Builder setCn(String CN) {
            this.CN = CN;
            return this;
        }

        public Builder setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        public Builder setUser(String user) {
            this.user = user;
            return this;
        }

        public Builder setCredentials(Credentials credentials) {
            this.credentials = credentials;
            return this;
        }

        public Builder setLoginParameters(LoginParameters loginParameters) {
            this.loginParameters = loginParameters;
            return this;
        }

        public Builder setPort(int port){
            // Both ends are inclusive: 1 and 65535 pass, while 0 and 65536 throw.
            if(port < 1 || 65535 < port)
                throw new IllegalArgumentException("port must be between 1 and 65535");
            this.port = port;
            return this;
        }

        public VpnGwConfiguration build(){
            // Port is left out of this check because it has a default; a single missing reference
            // field throws, even when all the others are set.
            if(GW == null || CN == null || fingerprint == null ||
                    user == null|| loginParameters == null || credentials == null){
                throw new IllegalStateException("must set all parameters");
            }
            // default to 443 when no port was set
            int port = this.port == -1 ? 443 : this.port;
            return new VpnGwConfiguration(GW, port, CN, fingerprint, user, loginParameters,
                    credentials);
        }
    }
}
