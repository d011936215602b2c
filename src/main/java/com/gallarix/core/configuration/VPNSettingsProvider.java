/*
 * Holds the current VPNSettings for the app and keeps them on disk encrypted. The constructor
 * loads the settings file: it decrypts the content with the AES256Cipher and parses it with Gson,
 * reading only @Expose fields. When the file is missing, or reading, decrypting or parsing throws,
 * an empty VPNSettings is used instead. URL builders delegate to the held settings.
 * onNewUploadServer changes the held settings and writes them back through save(), which
 * serializes, encrypts and writes to the same file.
 */
package com.gallarix.core.configuration;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.common.utils.AES256Cipher;

import app.log.Logger;

import java.io.IOException;
import java.util.Map;

/**
 * Class that provide api servers url and other configurations.
 */
public class VPNSettingsProvider {
    private static final String LACOON_PREFERENCES = "lacoon.preferences";
    private VPNSettings settings;

    private final PersistenceManager persistenceManager;
    private final AES256Cipher cryptor;

    public VPNSettingsProvider(PersistenceManager persistenceManager, AES256Cipher cryptor) {
        this.persistenceManager = persistenceManager;
        this.cryptor = cryptor;

        VPNSettings defaultSettings;
        try {
            // The try covers reading, decrypting and parsing, so a corrupt or undecryptable file
            // yields defaults instead of a failed constructor.
            if (persistenceManager.isFileExists(LACOON_PREFERENCES)) {
                String localSettings = persistenceManager.readFile(LACOON_PREFERENCES);
                Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                defaultSettings = gson.fromJson(cryptor.decryptOrThrow(localSettings), VPNSettings.class);
            } else {
                defaultSettings = new VPNSettings();
            }
        } catch (Exception e) {
            Log.w("GallarixMobileSDK", "Unable to load default configuration", e);
            defaultSettings = new VPNSettings();
        }

        // The field is assigned through the synchronized setter, the same lock that getSettings
        // and onNewUploadServer use.
        loadExternalSettings(defaultSettings);
    }

    /**
     * The result is httpGW followed directly by the path, so httpGW must already include scheme
     * and host; code is inserted without URL encoding.
     */
    public static String formatCodeRegistrationURL(final String httpGW, final String code) {
        return String.format("%s/registrator/v1/register-code-separated?code=%s", httpGW, code);
    }

    public String buildGwUrl(String context) {
        return settings.formatGwUrl(context, true);
    }

    public String buildGwUrl(String context, Map<String, String> extraParams) {
        return settings.formatGwUrl(context, true, extraParams);
    }

    public String formatGwUrl(String msgContext) {

        if (msgContext.startsWith("http")) {
            Logger.info("Found full url in General MSG: " + msgContext);
            return msgContext;
        }

        return settings.formatGwUrl(msgContext);
    }

    public VPNSettings getSettings() {
        synchronized (this) {
            return settings;
        }
    }

    public void loadExternalSettings(VPNSettings settings ){
        synchronized (this) {
            this.settings = settings;
        }
    }

    public void onNewUploadServer(String newGwServer) {
        synchronized (this) {
            try {
                // Mutates the held VPNSettings in place before saving. If save() throws, the error
                // is logged and swallowed, and the new server stays in memory but not on disk.
                settings.setUploadServer(newGwServer);
                save();
            } catch (Exception exc) {
                Logger.error("Error while updating upload server");
            }
        }
    }

    /**
     * Encryption failure is rethrown as IOException before writeFile is reached, so the existing
     * file is left untouched in that case.
     */
    public void save() throws IOException {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String contents = gson.toJson(settings);
        try {
            contents = cryptor.encryptOrThrow(contents);
        } catch (Exception e) {
            Log.e("GallarixMobileSDK", "Unable to encrypt configuration during save", e);
            throw new IOException("Unable to encrypt configuration during save", e);
        }
        persistenceManager.writeFile(LACOON_PREFERENCES, contents);
    }
}
