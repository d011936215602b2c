/*
 * Starts the SDK at app launch through a ContentProvider, whose onCreate Android runs during
 * process start, before Application.onCreate. onCreate gets the PackageManager and calls
 * initialize, which reads the application's manifest meta-data and creates AppProtectImpl with the
 * API key. Unless auto-initialization is set to false, it then calls that instance's initialize.
 * The data methods are empty stubs, since the provider serves no data.
 */
package com.gallarix.sdk.initialization;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import app.core2.Preconditions;

import app.protect.api.AppProtectImpl;

/**
 * An automatic initializer for App Protect using a ContentProvider.
 * <p>
 * Reads the API key from the manifest meta data, creates App Protect and starts it unless
 * auto initialization is turned off.
 */
public class AppProtectInitializer extends ContentProvider {

    /**
     * Looks up this app's own package with GET_META_DATA; metaData is null when the application
     * tag has no meta-data entries.
     */
    private Bundle getApplicationMetaData(Context context, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        ApplicationInfo appInfo =
                packageManager.getPackageInfo(
                        context.getApplicationContext().getPackageName(),
                        PackageManager.GET_META_DATA).applicationInfo;
        return appInfo.metaData;
    }

    private void initialize(Context context, PackageManager packageManager) {

        try {
            Bundle bundle = getApplicationMetaData(context, packageManager);
            // A null meta-data bundle throws here and, like the missing-key case below, is
            // rethrown as IllegalStateException, so a misconfigured app fails at startup.
            if (bundle.containsKey("com.velrino.app_protect.api_key")) {
                String apiKey = bundle.getString("com.velrino.app_protect.api_key");
                boolean isAutostartEnabled = bundle
                        .getBoolean("com.velrino.app_protect.auto_initialize", true);
                AppProtectImpl apInstance = AppProtectImpl.create(context, apiKey);
                if (isAutostartEnabled) {
                    apInstance.initialize(null);
                }
                return;
            } else {
                throw new IllegalArgumentException("App Protect requires a valid API key as meta data " +
                        "'com.velrino.app_protect.api_key' in manifest's application tag");
            }
        } catch (Exception e) {
            throw new IllegalStateException("Failed to initialize App Protect", e);
        }
    }

    @Override
    public int delete(Uri uri, String selection,
                      String[] selectionArgs) {
        // Stub: the provider exposes no data, so each data method returns 0 or null.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        context = Preconditions.checkNotNull(context, "context");
        PackageManager packageManager = context.getPackageManager();

        // Without a PackageManager the SDK is left uninitialized, yet onCreate still reports
        // success.
        if (packageManager != null) {
            initialize(context, packageManager);
        }

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection,
                        String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        return 0;
    }
}
