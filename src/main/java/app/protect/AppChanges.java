package app.protect;

import java.util.List;
import kd.c_2;

public class AppChanges {
    @c_2("newApps")
    public final AppMetadata[] newApps;

    @c_2("updatedApps")
    public final AppMetadata[] updatedApps;

    @c_2("removedApps")
    public final AppMetadata[] removedApps;

    /**
     * Each list is copied into an array sized to it. A null list throws.
     */
    public AppChanges(List<AppMetadata> newApps, List<AppMetadata> updatedApps, List<AppMetadata> removedApps) {
        this.newApps = newApps.toArray(new AppMetadata[0]);
        this.updatedApps = updatedApps.toArray(new AppMetadata[0]);
        this.removedApps = removedApps.toArray(new AppMetadata[0]);
    }

    /**
     * Gson fills the final fields reflectively without calling the constructor. Arrays missing
     * from the JSON therefore stay null, not empty. Null input returns null.
     */
    public static AppChanges fromJson(String json) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.fromJson(json, AppChanges.class);
    }

    public String toJson() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        return gson.toJson(this);
    }
}
