/*
 * Holds a set of realms keyed by id, a configuration hash, and the id of the currently selected
 * realm. It round-trips through JSON via fromJSONObject and toJSONObject, and through a Parcel via
 * the protected constructor and writeToParcel. Both formats store the realms as an array, and
 * because that array is built from a HashMap its order is not preserved. setSelectedRealm requires
 * the id to be a key in the map, but the constructors accept any value.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthRealmsConfiguration implements Parcelable {

    /**
     * Keyed by AuthRealm.id, so a later realm with the same id replaces an earlier one.
     */
    private final Map<String, AuthRealm> realms;  // mapping between realm name and real realm
    public final String hash;
    private String selectedRealm;

    private static final String KEY_REALMS = "realms";
    private static final String KEY_HASH = "config_hash";
    private static final String KEY_SELECTED_REALM = "selected_realm";

    public AuthRealmsConfiguration(Map<String, AuthRealm> realms, final String hash, final String selectedRealm) {
        this.realms = realms;
        this.hash = hash;
        if (selectedRealm != null) {
            this.selectedRealm = selectedRealm;
        }
    }

    protected AuthRealmsConfiguration(Parcel in) {
        // Reads the array written by writeToParcel and casts each element to AuthRealm. Fields
        // must be read in the order they were written: realms, then hash, then selected id.
        final Parcelable[] parcelables = in.readParcelableArray(this.getClass().getClassLoader());
        realms = new HashMap<>();
        for (final Parcelable parcelable : parcelables) {
            AuthRealm realm = (AuthRealm)parcelable;
            realms.put(realm.id, realm);
        }
        hash = in.readString();
        selectedRealm = in.readString();
    }

    public static AuthRealmsConfiguration fromJSONObject(JSONObject jsonObject) {
        try {
            JSONArray realmsArray = jsonObject.getJSONArray(KEY_REALMS);
            String hash = jsonObject.getString(KEY_HASH);
            // The null fallback keeps a missing selection as null rather than an empty string.
            String selectedRealm = jsonObject.optString(KEY_SELECTED_REALM, null);
            final Map<String, AuthRealm> realmsArrayHashMap = new HashMap<>();
            for (int i = 0; i < realmsArray.length(); i++) {
                AuthRealm realmObject = AuthRealm.fromJSONObject((JSONObject)realmsArray.get(i));
                realmsArrayHashMap.put(realmObject.id, realmObject);
            }
            return new AuthRealmsConfiguration(realmsArrayHashMap, hash, selectedRealm);
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null for an unknown name.
     */
    public AuthRealm getRealm(String realmName) {
        return realms.get(realmName);
    }

    public AuthRealm getSelectedRealm() {

        if (selectedRealm == null) {
            return null;
        }
        // Also returns null when the stored id, which a constructor accepts without checking, is
        // not a key in the map.
        return realms.get(selectedRealm);
    }

    public void setSelectedRealm(String selectedRealm) {
        // Rejects ids not present in the map, so after a successful call getSelectedRealm returns
        // a realm.
        if (!realms.containsKey(selectedRealm)) {
            throw new IllegalArgumentException(selectedRealm + " not in realms map");
        }
        this.selectedRealm = selectedRealm;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject rootObject = new JSONObject();
        JSONArray realmsArray = new JSONArray();
        for (final AuthRealm realmObject : realms.values()) {
            realmsArray.put(realmObject.toJSONObject());
        }
        rootObject.put(KEY_REALMS, realmsArray);
        rootObject.put(KEY_HASH, hash);
        // org.json drops a key whose value is null, so an unset selection is omitted and reads
        // back as null.
        rootObject.put(KEY_SELECTED_REALM, selectedRealm);
        return rootObject;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The values are copied into a typed array because writeParcelableArray takes an array,
        // not a collection.
        parcel.writeParcelableArray(new ArrayList<>(realms.values()).toArray(new AuthRealm[0]), i);
        parcel.writeString(hash);
        parcel.writeString(selectedRealm);
    }

    public final static Creator<AuthRealmsConfiguration> CREATOR = new Creator<AuthRealmsConfiguration>() {
        @Override
        public AuthRealmsConfiguration createFromParcel(Parcel in) {
            return new AuthRealmsConfiguration(in);
        }

        @Override
        public AuthRealmsConfiguration[] newArray(int i) {
            return new AuthRealmsConfiguration[i];
        }
    };
}
