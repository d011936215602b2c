/*
 * Stores a PKCS12 file name and its password as credentials. It moves them through a Parcel in the
 * order file name then password, and CREATOR reads them back in that same order.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrino.vpnsdk.utils.Utils;

public class PKCS12FileCredentials implements Credentials, Parcelable {
    public static final Creator<PKCS12FileCredentials> CREATOR = new Creator<PKCS12FileCredentials>() {
        @Override
        public PKCS12FileCredentials createFromParcel(Parcel in) {
            String filename = in.readString();
            char[] pass = in.createCharArray();
            return new PKCS12FileCredentials(filename, pass);
        }

        @Override
        public PKCS12FileCredentials[] newArray(int size) {
            return new PKCS12FileCredentials[size];
        }
    };


    public final String p12filename;
    public final char[] password;

    /**
     * The password array is stored by reference, so later changes the caller makes to it show
     * through this object and through toBytes.
     */
    public PKCS12FileCredentials(String fp12file, char[] password) {
        this.p12filename = fp12file;
        this.password = password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Type getType() {
        return Type.PKC12File;
    }

    @Override
    public byte[] toBytes() {
        // Converts the password with Utils.c2b, a different helper from the c2bU used by
        // UserFilledSecretCredentials.
        return Utils.c2b(password);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(p12filename);
        dest.writeCharArray(password);
    }
}
