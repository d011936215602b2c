/*
 * Looks up string resources by name in the package that owns the Play services common resources,
 * found once in the constructor from a known resource id.
 */
package app.playservices;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.R;

/**
 * Retrieves the string from strings resource by the given name
 */
public class StringResourceLoader {

    private final Resources resources;
    private final String packageName;

    public StringResourceLoader(Context context) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        // Resolving the package from a known resource makes later name lookups search that package
        // rather than the calling app's.
        this.packageName = this.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    public String getStringByName(String name) {
        String packageName = this.packageName;
        Resources resources = this.resources;
        int identifier = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 when no string of that name exists, so this method returns null
        // instead of throwing.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }
}
