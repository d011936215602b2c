package app.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The system settings page of this app, where the user can grant a permission the app may no
 * longer ask for (BarcodeCaptureActivity's camera).
 */
public final class SettingsIntentFactory {
    public static final SettingsIntentFactory INSTANCE = new SettingsIntentFactory();

    private SettingsIntentFactory() {
    }

    public Intent create(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
    }
}
