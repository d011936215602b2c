/*
 * Carries the parameters of a VPN connection across Android component boundaries as a Parcelable:
 * id, host, CN, fingerprint, port, credentials, and an optional user, realm and login settings.
 * The Builder checks required fields and maps realm names, and the private constructor fixes ca,
 * tunnel type, timeout and Wi-Fi flag to constants. writeToParcel and the Parcel constructor must
 * keep the same field order. Optional parcelables are preceded by a presence byte, and nullable
 * strings are replaced by a sentinel text.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NemoParameters implements Parcelable, VpnConfiguration {

    /**
     * Builder of The class.
     */
    public static class Builder {
        /**
         * Realm names that setSelectedRealm maps, ignoring case, to the single realm "vpn".
         */
        private static final String LEGACY = "legacy";

        private static final String STANDARD = "standard";
        private String id;

        private String host;

        private String CN;

        private String fingerprint;

        private String user;

        private Credentials credentials;

        private LoginParameters loginParameters = null;

        private AuthRealmsConfiguration realms;

        private String selectedRealm;

        /**
         * Defaults to 443, so build needs no port check, and setPort can only replace it with a
         * value from 1 to 65535.
         */
        private int port = 443;

        /**
         * Default constructor
         */
        public Builder() {
        }

        /**
         * Constructor from {@link NemoParameters}
         *
         * @param nemoParameters nemo parameters
         */
        public Builder(NemoParameters nemoParameters) {
            // ca, tunnelType, tcpTimeout and wifiOnly are not copied because the private
            // constructor sets them to fixed values anyway. selectedRealm is copied in its stored,
            // already prefixed form, so it is not prefixed a second time.
            this.id = nemoParameters.id;
            this.host = nemoParameters.host;
            this.CN = nemoParameters.CN;
            this.fingerprint = nemoParameters.fingerprint;
            this.port = nemoParameters.port;
            this.user = nemoParameters.user;
            this.credentials = nemoParameters.credentials;
            this.loginParameters = nemoParameters.loginParameters;
            this.realms = nemoParameters.authRealmsConfiguration;
            this.selectedRealm = nemoParameters.selectedRealm;
        }

        /**
         * Creates parameters with provided data.
         *
         * @return instance of {@link NemoParameters}
         */
        public NemoParameters build() {
            // id, host, CN, fingerprint and credentials are required and checked in that order,
            // and the first null one throws IllegalArgumentException. user, realms, login
            // parameters and selected realm may stay null.
            if (this.id == null) {
                throw new IllegalArgumentException("id must be set");
            }
            if (this.host == null) {
                throw new IllegalArgumentException("host must be set");
            }
            if (this.CN == null) {
                throw new IllegalArgumentException("cn must be set");
            }
            if (this.fingerprint == null) {
                throw new IllegalArgumentException("fingerprint must be set");
            }

            if (credentials == null) {
                throw new IllegalArgumentException("credentials must be set");
            }

            return new NemoParameters(id, host, CN, fingerprint, credentials, realms, loginParameters, port, user, selectedRealm);
        }


        /**
         * Sets the authentication realms.
         */
        public Builder setAuthRealms(AuthRealmsConfiguration realms) {
            this.realms = realms;
            return this;
        }


        /**
         * Sets the credentials as pkcs12 in the format of certificate.p12 and password
         */
        public Builder setCert(String p12filename, char[] password) {
            // Replaces any earlier credentials, including those from setUsernamePassword, but
            // leaves user as it was. The password array is kept by reference, not copied.
            this.credentials = new PKCS12FileCredentials(p12filename, password);
            return this;
        }

        /**
         * Sets the CN
         */
        public Builder setCn(String cn) {
            this.CN = cn;
            return this;
        }

        /**
         * set the credentials.
         */
        public Builder setCredentials(Credentials credentials) {
            // Credentials given here must also implement Parcelable, because writeToParcel casts
            // them before writing.
            this.credentials = credentials;
            return this;
        }

        /**
         * Sets the certificate fingerprint
         */
        public Builder setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        /**
         * Sets the host for the connection<br>
         * use a DNS name or IP Address.
         */
        public Builder setHost(String host) {
            // No format check or name lookup happens here, unlike
            // NemoConfiguration.Builder.setHost.
            this.host = host;
            return this;
        }

        /**
         * Set id
         */
        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLoginParameters(LoginParameters loginParameters) {
            this.loginParameters = loginParameters;
            return this;
        }

        /**
         * Sets the port.
         */
        public Builder setPort(int port) {
            // Accepts 1 to 65535 inclusive; any other value throws and keeps the previous port.
            if (port < 1 || port > 65535) {
                throw new IllegalArgumentException("port must be between 1 and 65535");
            }

            this.port = port;
            return this;
        }

        /**
         * Sets the selected realm.
         *
         * @param realm "standard" or "legacy" select "vpn", any other value is prefixed with "vpn_"
         */
        public Builder setSelectedRealm(String realm) {
            // TextUtils.isEmpty rejects both null and the empty string. For example, "Standard" or
            // "LEGACY" store "vpn", while "eu" stores "vpn_eu".
            if (TextUtils.isEmpty(realm)) {
                throw new IllegalArgumentException("selected realm can't be empty");
            }
            if (STANDARD.equalsIgnoreCase(realm) || LEGACY.equalsIgnoreCase(realm)) {
                this.selectedRealm = "vpn";
            } else
                this.selectedRealm = "vpn_" + realm;
            return this;
        }


        /**
         * Sets the user.
         */
        public Builder setUser(String user) {
            this.user = user;
            return this;
        }

        /**
         * Sets the auth secrets as user filled username and password
         */
        public Builder setUsernamePassword(String username, char[] password) {
            // Sets both the credentials and user in one call. A later setUser changes only the
            // user field, not the name held inside the credentials.
            this.credentials = new UserFilledSecretCredentials(username, password);
            this.user = username;
            return this;
        }

    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public final static Creator<NemoParameters> CREATOR = new Creator<NemoParameters>() {
        @Override
        public NemoParameters createFromParcel(Parcel in) {
            return new NemoParameters(in);
        }

        @Override
        public NemoParameters[] newArray(int size) {
            return new NemoParameters[size];
        }
    };
    /**
     * Written in place of null for ca, user and selectedRealm, and turned back into null when
     * read.
     */
    private static final String NULL_VALUE = "null";
    public final AuthRealmsConfiguration authRealmsConfiguration;

    public final Credentials credentials;

    public final String CN;

    public final String ca;

    public final String host;

    public final String user;

    public final String id;

    public final LoginParameters loginParameters;


    public final String selectedRealm;

    public final int port;
    public final int tcpTimeout;
    public final NemoTunnelType tunnelType;

    public final String fingerprint;

    public final boolean wifiOnly;


    /**
     * Fixes ca to null, tunnel type to IPSEC, timeout to 0 and wifiOnly to false. Other values for
     * these fields can only arrive through the Parcel constructor.
     */
    private NemoParameters(String id, String host, String cn, String fingerprint, Credentials credentials,
                           AuthRealmsConfiguration authRealmsConfiguration, LoginParameters loginParameters,
                           int port, String user, String selectedRealm) {
        this.id = id;
        this.host = host;
        this.CN = cn;
        this.fingerprint = fingerprint;
        this.credentials = credentials;
        this.port = port;
        this.ca = null;
        this.tunnelType = NemoTunnelType.IPSEC;
        this.user = user;
        this.tcpTimeout = 0;
        this.wifiOnly = false;
        this.authRealmsConfiguration = authRealmsConfiguration;
        this.loginParameters = loginParameters;
        this.selectedRealm = selectedRealm;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing one side without the other
     * misaligns every later field.
     */
    protected NemoParameters(Parcel in) {
        this.id = in.readString();
        this.host = in.readString();
        this.CN = in.readString();
        this.fingerprint = in.readString();
        this.credentials = (Credentials) in.readParcelable(Credentials.class.getClassLoader());
        this.port = in.readInt();
        this.tcpTimeout = in.readInt();
        // valueOf pairs with name() in writeToParcel, and an unknown name throws
        // IllegalArgumentException.
        this.tunnelType = NemoTunnelType.valueOf(in.readString());
        this.wifiOnly = in.readByte() == 1;
        // A presence byte of 1 means a parcelable follows. A 0 means nothing more was written for
        // this field and it is null.
        if (in.readByte() == 1)
            this.authRealmsConfiguration = (AuthRealmsConfiguration) in.readParcelable(AuthRealmsConfiguration.class.getClassLoader());
        else
            this.authRealmsConfiguration = null;
        if (in.readByte() == 1) {
            this.loginParameters = (LoginParameters) in.readParcelable(LoginParameters.class.getClassLoader());
        } else
            this.loginParameters = null;

        // ca is always written, using the sentinel for a missing value, so the string read here
        // can be compared directly.
        String ca = in.readString();
        if (ca.equals(NULL_VALUE))
            this.ca = null;
        else
            this.ca = ca;

        String user = in.readString();
        if (user.equals(NULL_VALUE))
            this.user = null;
        else
            this.user = user;

        String selectedRealm = in.readString();
        if (selectedRealm.equals(NULL_VALUE))
            this.selectedRealm = null;
        else
            this.selectedRealm = selectedRealm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(host);
        dest.writeString(CN);
        dest.writeString(fingerprint);
        // The cast throws ClassCastException for credentials that are not Parcelable;
        // PKCS12FileCredentials and UserFilledSecretCredentials both implement it.
        dest.writeParcelable((Parcelable) credentials, flags);
        dest.writeInt(port);
        dest.writeInt(tcpTimeout);
        dest.writeString(tunnelType.name());
        dest.writeByte((byte) (wifiOnly ? 1 : 0));
        if (authRealmsConfiguration != null) {
            dest.writeByte((byte) 1);
            dest.writeParcelable(authRealmsConfiguration, flags);
        } else
            dest.writeByte((byte) 0);

        if (loginParameters != null) {
            dest.writeByte((byte) 1);
            dest.writeParcelable(loginParameters, flags);
        } else
            dest.writeByte((byte) 0);

        // For these three strings null becomes the sentinel, so a real value spelled "null" comes
        // back as null after unparceling.
        dest.writeString(this.ca == null ? NULL_VALUE : ca);

        dest.writeString(this.user == null ? NULL_VALUE : user);

        dest.writeString(this.selectedRealm == null ? NULL_VALUE : selectedRealm);

    }
}
