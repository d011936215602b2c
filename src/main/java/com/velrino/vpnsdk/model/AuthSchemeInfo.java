/*
 * Describes one authentication factor: its method, a SecurID card type that matters only for the
 * SecurID method, and three optional prompt strings. The constructor is private, so instances come
 * only from fromJSONObject or the Parcel CREATOR. Both of these set the card type to NO_CARD for
 * every other method and read it only for SecurID. Equality and hashing look at the method and,
 * for SecurID, the card type; prompt strings are ignored.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Information about supported authentication method (factor)
 */
public class AuthSchemeInfo implements Parcelable {

    public final AuthenticationMethod type;
    public final String customDisplayHeader;
    public final String customDisplayUsername;
    public final String customDisplayPassword;
    /**
     * Always NO_CARD unless type is AUTH_METHOD_SECURE_ID.
     */
    public final SecurIdType secureIdType;

    private AuthSchemeInfo(AuthenticationMethod type,
                           SecurIdType secureIdType,
                           String customDisplayHeader,
                           String customDisplayUsername,
                           String customDisplayPassword) {

        this.type = type;
        this.customDisplayHeader = customDisplayHeader;
        this.customDisplayUsername = customDisplayUsername;
        this.customDisplayPassword = customDisplayPassword;
        this.secureIdType = secureIdType;
    }

    private static boolean matchStrings(String s1, String s2) {
        return Objects.equals(s1, s2);
    }

    public static AuthSchemeInfo fromJSONObject(JSONObject jsonObject) throws JSONException {
        try {
            // valueOf throws IllegalArgumentException for an unknown name; the catch below
            // rethrows it as JSONException.
            AuthenticationMethod type = AuthenticationMethod.valueOf(jsonObject.getString("authMethodType"));
            SecurIdType secureIdType = SecurIdType.NO_CARD;
            if (type == AuthenticationMethod.AUTH_METHOD_SECURE_ID) {
                // Only SecurID factors need "secureIdType"; if that key is missing, getString
                // throws JSONException directly.
                secureIdType = SecurIdType.valueOf(jsonObject.getString("secureIdType"));
            }
            // optString returns an empty string for a missing key, so the prompt fields are never
            // null on this path.
            String str = jsonObject.optString("customDisplayHeader");
            String macStr = normalizeString(str);
            str = jsonObject.optString("customDisplayUserName");
            String userStr = normalizeString(str);
            str = jsonObject.optString("customDisplayPassword");
            String passStr = normalizeString(str);
            return new AuthSchemeInfo(type, secureIdType, macStr, userStr, passStr);
        }
        catch (IllegalArgumentException e) {
            // Wraps the enum error so callers only have to handle JSONException, and keeps the
            // original error as the cause.
            final JSONException e1 = new JSONException("Illegal argument");
            e1.initCause(e);
            throw e1;
        }
    }

    private static String normalizeString(String str) {

        if (str == null) {
            return null;
        }
        // Example: "None" or "null" becomes "", while any other value, such as "Token", is kept
        // unchanged.
        if (str.equalsIgnoreCase("NULL") || str.equalsIgnoreCase("NONE")) {
            str = "";
        }
        return str;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object objCheck) {
        if (!(objCheck instanceof AuthSchemeInfo)) {
            return false;
        }
        AuthSchemeInfo scheme = (AuthSchemeInfo) objCheck;
        if (this.type != scheme.type) {
            return false;
        }
        // Card types are compared only for SecurID, since every other method holds NO_CARD.
        if ((type == AuthenticationMethod.AUTH_METHOD_SECURE_ID) && (secureIdType != scheme.secureIdType)) {
            return false;
        }
        return true;
    }

    public AuthenticationMethod getType() {
        return type;
    }

    public int hashCode() {
        // Equals (527 + type.hashCode()) * 31 + secureIdType.hashCode(). Because non-SecurID
        // factors always carry NO_CARD, objects that equals treats as equal get equal hashes.
        return (17 * 31 + type.hashCode()) * 31 + secureIdType.hashCode();
    }

    public boolean isEqual(AuthSchemeInfo what) {
        // Applies the same rule as equals but with a typed argument, which must not be null.
        boolean b = (this.type == what.type);
        if ((type == AuthenticationMethod.AUTH_METHOD_SECURE_ID) && (secureIdType != what.secureIdType)) {
            b = false;
        }
        return b;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject schemeObject = new JSONObject();
        schemeObject.put("authMethodType", type.name());
        if (type == AuthenticationMethod.AUTH_METHOD_SECURE_ID) {
            // Omitted for other methods, matching what fromJSONObject reads.
            schemeObject.put("secureIdType", secureIdType.name());
        }
        // org.json removes the key when a prompt is null, and fromJSONObject then reads it back as
        // an empty string.
        schemeObject.put("customDisplayHeader", customDisplayHeader);
        schemeObject.put("customDisplayUserName", customDisplayUsername);
        schemeObject.put("customDisplayPassword", customDisplayPassword);
        return schemeObject;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Factor: ");
        sb.append(type.name());
        if (type == AuthenticationMethod.AUTH_METHOD_SECURE_ID) {
            sb.append(" - ").append(secureIdType.name());
        }
        // Prompts that are null or empty are left out of the text.
        if (!TextUtils.isEmpty(customDisplayHeader)) {
            sb.append(", Header: ").append(customDisplayHeader);
        }
        if (!TextUtils.isEmpty(customDisplayUsername)) {
            sb.append(", Username prompt: ").append(customDisplayUsername);
        }
        if (!TextUtils.isEmpty(customDisplayPassword)) {
            sb.append(", Password prompt: ").append(customDisplayPassword);
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The card name is written only for SecurID, so createFromParcel checks the method before
        // reading it. The remaining strings must stay in the same order as the reads.
        parcel.writeString(type.name());
        if (type == AuthenticationMethod.AUTH_METHOD_SECURE_ID) {
            parcel.writeString(secureIdType.name());
        }
        parcel.writeString(customDisplayHeader);
        parcel.writeString(customDisplayUsername);
        parcel.writeString(customDisplayPassword);
    }

    public final static Creator<AuthSchemeInfo> CREATOR = new Creator<AuthSchemeInfo>() {
        @Override
        public AuthSchemeInfo createFromParcel(Parcel in) {
            try {
                AuthenticationMethod method = AuthenticationMethod.valueOf(in.readString());
                SecurIdType securIdType = SecurIdType.NO_CARD;
                if (method == AuthenticationMethod.AUTH_METHOD_SECURE_ID) {
                    securIdType = SecurIdType.valueOf(in.readString());
                }
                String header = in.readString();
                String username = in.readString();
                String password = in.readString();
                return new AuthSchemeInfo(method, securIdType, header, username, password);
            } catch (IllegalArgumentException e) {
                // An unknown method or card name yields null instead of an exception.
                return null;
            }
        }

        @Override
        public AuthSchemeInfo[] newArray(int i) {
            return new AuthSchemeInfo[i];
        }
    };
}
