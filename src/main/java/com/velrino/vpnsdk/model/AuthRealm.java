/*
 * Models a login realm: an id, a display name, a secondary hash, a visibility flag and an ordered
 * array of authentication factors. Instances are built from a JSON object by fromJSONObject,
 * written back by toJSONObject, and passed between Android components as a Parcelable. Both
 * formats carry the same five values, and each reader takes them in the order its writer produced
 * them. Equality and hashing use only the id, the flag and the factors, so two realms that differ
 * only in display name or hash compare equal.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An authentication realm, with all authentication methods (factors)
 * required to log into this realm.
 */
public class AuthRealm implements Parcelable {

    public static final String STANDARD = "vpn";
    public final String id;
    public final String displayName;
    /**
     * The order of factors matters: equals compares them by position, and hasCertificate looks
     * only at index 0.
     */
    public final AuthSchemeInfo[] authSchemes;
    public final boolean showRealm;
    public final String secondaryRealmHash;

    public AuthRealm(String id, String displayName, String secondaryRealmHash,
                     boolean showRealm, AuthSchemeInfo[] authSchemes) {
        this.id = id;
        this.displayName = displayName;
        this.authSchemes = authSchemes;
        this.secondaryRealmHash = secondaryRealmHash;
        this.showRealm = showRealm;
    }

    private boolean factorsEqual(AuthSchemeInfo[] factors1,
                                 AuthSchemeInfo[] factors2) {
        // Arrays of different length are unequal; otherwise factors are compared pairwise by
        // position, so the same factors in a different order make realms unequal. Both arrays must
        // be non-null.
        if (factors1.length != factors2.length) {
            return false;
        }

        for (int i = 0; i < factors1.length; ++i) {
            if (!factors1[i].equals(factors2[i])) {
                return false;
            }
        }
        return true;
    }

    public static AuthRealm fromJSONObject(JSONObject realmObject) throws JSONException {
        // getJSONArray and the getString calls below throw JSONException when a key is missing,
        // and errors from AuthSchemeInfo.fromJSONObject propagate the same way.
        JSONArray factorsArray = realmObject.getJSONArray("authSchemesInfo");
        AuthSchemeInfo[] factors = new AuthSchemeInfo[factorsArray.length()];
        for (int j = 0; j < factorsArray.length(); j++) {
            factors[j] = (AuthSchemeInfo.fromJSONObject(factorsArray.getJSONObject(j)));
        }


        // The JSON key "name" supplies the id; showRealm defaults to true when the key is absent.
        return new AuthRealm(realmObject.getString("name"),
                realmObject.getString("displayName"),
                realmObject.getString("secondaryRealmHash"),
                realmObject.optBoolean("showRealm", true),
                factors);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object objCheck) {
        if (!(objCheck instanceof AuthRealm)) {
            return false;
        }
        AuthRealm realm = (AuthRealm)objCheck;
        // displayName and secondaryRealmHash are not compared.
        return (id.equals(realm.id) && showRealm == realm.showRealm && factorsEqual(authSchemes, realm.authSchemes));
    }

    public AuthSchemeInfo getFactorAt(final int idx) {
        // A null array is only possible when the constructor was given null.
        if (authSchemes == null) {
            throw new IllegalStateException("object not initialized");
        }
        else if (idx < 0 || idx >= authSchemes.length) {
            // Valid indexes run from 0 through length - 1.
            throw new IndexOutOfBoundsException("can't get factor " + idx + "from array of " + authSchemes.length);
        }
        return authSchemes[idx];
    }

    /**
     * Whether or not the realm expects certificate login
     * @return true if certificate is first in the list of methods, false otherwise.
     */
    public boolean hasCertificate() {
        // Only the first factor counts, so a realm whose certificate factor comes second returns
        // false.
        return ((authSchemes != null) &&
                (authSchemes.length != 0) &&
                (authSchemes[0].type == AuthenticationMethod.AUTH_METHOD_CERTIFICATE));
    }

    @Override
    public int hashCode() {
        // Example: with showRealm true and three factors the result is (id.hashCode() * 31 + 1) *
        // 31 + 3. Factor contents are not hashed, which stays consistent with equals because equal
        // realms always have equal factor counts.
        int result = id.hashCode();
        result = 31 * result + (showRealm ? 1 : 0);
        result = 31 * result + (authSchemes == null ? 0 : authSchemes.length);
        return result;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject realmObject = new JSONObject();
        // The keys mirror those read by fromJSONObject, so the output can be parsed back.
        realmObject.put("name", id);
        realmObject.put("displayName", displayName);
        realmObject.put("secondaryRealmHash", secondaryRealmHash);
        realmObject.put("showRealm", showRealm);
        JSONArray factorsArray = new JSONArray();
        for (AuthSchemeInfo factor : authSchemes) {
            factorsArray.put(factor.toJSONObject());
        }
        realmObject.put("authSchemesInfo", factorsArray);
        return realmObject;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("AuthRealm: ");
        sb.append("id=").append(id).append(", name=").append(displayName);
        sb.append(", show=").append(this.showRealm ? "true" : "false");
        sb.append(", hash=").append(this.secondaryRealmHash);
        sb.append("\nFactors:\n");
        for (AuthSchemeInfo factor : authSchemes) {
            sb.append("    ").append(factor.toString()).append("\n");
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(displayName);
        parcel.writeString(secondaryRealmHash);
        parcel.writeByte((byte)(showRealm ? 1 : 0));
        // The count is written before the array so that createFromParcel can allocate an array of
        // that size for readTypedArray to fill.
        parcel.writeInt(authSchemes.length);
        parcel.writeTypedArray(authSchemes, i);
    }

    public final static Creator<AuthRealm> CREATOR = new Creator<AuthRealm>() {
        @Override
        public AuthRealm createFromParcel(Parcel in) {
            String id = in.readString();
            String name = in.readString();
            String secondaryRealmHash = in.readString();
            // The flag travels as a single byte, 1 for true and 0 for false.
            boolean showRealm = (in.readByte() == 1);
            int size = in.readInt();
            AuthSchemeInfo[] factors = new AuthSchemeInfo[size];
            // An entry whose parcel holds an unknown method name comes back as null, because
            // AuthSchemeInfo.CREATOR returns null for it.
            in.readTypedArray(factors, AuthSchemeInfo.CREATOR);
            return new AuthRealm(id, name, secondaryRealmHash, showRealm, factors);
        }

        @Override
        public AuthRealm[] newArray(int i) {
            return new AuthRealm[i];
        }
    };
}
