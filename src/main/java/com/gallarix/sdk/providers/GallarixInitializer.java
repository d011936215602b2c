/*
 * Uses a ContentProvider only as a startup hook: Android creates it when the app process starts,
 * and onCreate turns off three SDK broadcast receivers if they are explicitly enabled. The data
 * methods are empty stubs, so the provider serves nothing.
 */
package com.gallarix.sdk.providers;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.gallarix.core.common.utils.Preconditions;
import com.gallarix.core.components.receivers.ApkUpdateReceiver;
import com.gallarix.core.components.receivers.BaseBroadcastReceiver;
import com.gallarix.core.components.receivers.BluetoothReceiver;
import com.gallarix.core.components.receivers.ConnectivityChangeReceiver;

import java.util.Arrays;

/**
 * Content provider used to initialize the SDK.
 */
public class GallarixInitializer extends ContentProvider {

    // Disables the receivers used by the SDK when they are enabled.
    @SuppressWarnings("unchecked")
    @Override
    public boolean onCreate() {

        // Get provider context
        Context context = Preconditions.checkNotNull(getContext(), "context");
        PackageManager pm = context.getPackageManager();

        // Without a PackageManager no component state can be read or changed, so startup ends
        // here; returning true keeps the provider loaded.
        if (pm == null) {
            return true;
        }

        // Each receiver is checked on its own; the raw Class element type is why onCreate
        // suppresses unchecked warnings.
        for (Class cls : Arrays.asList(ApkUpdateReceiver.class,
                ConnectivityChangeReceiver.class,
                BluetoothReceiver.class)) {
            disableReceiver(context, pm, cls);
        }

        return true;
    }

    /**
     * Builds the component name from the app's own package and the receiver class, then reads its
     * stored enabled state.
     */
    private void disableReceiver(@NonNull Context context, @NonNull PackageManager pm, @NonNull Class<? extends BaseBroadcastReceiver> receiverClass) {

        // The name of the component
        ComponentName receiverComponent = new ComponentName(context, receiverClass);

        // Current enabled status
        boolean enabled = pm.getComponentEnabledSetting(receiverComponent) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

        // Only an explicitly ENABLED receiver is changed; one in the DEFAULT state from the
        // manifest, or already disabled, is left as it is.
        if (enabled) {
            // Disable the component without killing the app
            pm.setComponentEnabledSetting(receiverComponent,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * The stubs report zero rows and null results, so a caller of this provider gets no data.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Stub
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Stub
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stub
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Stub
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Stub
        return 0;
    }

}
