/*
 * Holds the apps added, updated and removed as three AppMetadata arrays and converts the set to
 * and from JSON with Gson under the keys newApps, updatedApps and removedApps.
 */
package app.protect;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public class AppChanges {
    @SerializedName("newApps")
    public final AppMetadata[] newApps;

    @SerializedName("updatedApps")
    public final AppMetadata[] updatedApps;

    @SerializedName("removedApps")
    public final AppMetadata[] removedApps;

    public AppChanges(List<AppMetadata> newApps, List<AppMetadata> updatedApps, List<AppMetadata> removedApps) {
        // Each list must be non-null; toArray puts the elements into a new array.
        this.newApps = newApps.toArray(new AppMetadata[0]);
        this.updatedApps = updatedApps.toArray(new AppMetadata[0]);
        this.removedApps = removedApps.toArray(new AppMetadata[0]);
    }

    public static AppChanges fromJson(String json) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Gson fills the final fields without running the constructor, so a key missing from the
        // JSON leaves its array null.
        return gson.fromJson(json, AppChanges.class);
    }

    public String toJson() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.toJson(this);
    }
}
