/*
 * Holds a user-entered secret with an optional user name as parcelable credentials. The parcel
 * form writes the secret first, then a presence byte that says whether a user name follows. The
 * Parcel constructor reads them back in that order.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrino.vpnsdk.utils.Utils;

public class UserFilledSecretCredentials implements Credentials, Parcelable {
    public final static Creator<UserFilledSecretCredentials> CREATOR = new Creator<UserFilledSecretCredentials>() {
        @Override
        public UserFilledSecretCredentials createFromParcel(Parcel in) {
            return new UserFilledSecretCredentials(in);
        }

        @Override
        public UserFilledSecretCredentials[] newArray(int size) {
            return new UserFilledSecretCredentials[size];
        }
    };

    public final char[] secret;

    public final String username;

    /**
     * Secret-only form: the username stays null and is parceled as a 0 presence byte.
     */
    public UserFilledSecretCredentials(char[] secret) {
        this.secret = secret;
        this.username = null;
    }

    /**
     * Both values are stored as given; the secret array is kept by reference, so later changes to
     * it by the caller show here.
     */
    public UserFilledSecretCredentials(String username, char[] secret) {
        this.username = username;
        this.secret = secret;
    }

    protected UserFilledSecretCredentials(Parcel in) {
        this.secret = in.createCharArray();

        if (in.readByte() == 1)
            this.username = in.readString();
        else
            this.username = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Type getType() {
        return Type.UserFilledSecret;
    }

    @Override
    public byte[] toBytes() {
        // Converts the secret with Utils.c2bU, a different helper from the c2b used by
        // PKCS12FileCredentials.
        return Utils.c2bU(secret);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeCharArray(this.secret);
        if (this.username != null) {
            dest.writeByte((byte) 1);
            dest.writeString(username);
        } else dest.writeByte((byte) 0);
    }
}
