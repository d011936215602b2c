/*
 * Stores a production-or-staging choice as an int under BaseUrlType in the given
 * SharedPreferences. When nothing valid is stored it falls back to
 * DefaultsConfig.defaultProduction. Reads and writes lock on the instance, so calls on the same
 * object do not interleave.
 */
package app.serverconfig;

import android.content.SharedPreferences;

import app.DefaultsConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.log.Logger;

public final class BaseUrlConfig {

    public static final int $stable = 8;

    public BaseUrlConfig(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    // Stored type 1 forces production, 2 forces staging; anything else falls back to the build default.
    public final boolean isProduction() {
        boolean defaultProduction;
        synchronized (this) {
            SharedPreferences sharedPreferences = this.preferences;
            // An absent key reads as 0, which takes the build-default path.
            int urlType = sharedPreferences.getInt("BaseUrlType", 0);

            if (urlType == 1) {
                return true;
            } else {
                if (urlType == 2) {
                    return false;
                }
                defaultProduction = DefaultsConfig.defaultProduction;
            }
        }

        return defaultProduction;
    }

    public final void setProduction(boolean production) {
        synchronized (this) {
            int urlType;
            if (production) {
                urlType = 1;
            } else {
                urlType = 2;
            }
            Logger.log("replacing base url to: [" + urlType + "]");
            // commit() writes synchronously while the lock is held, so a later isProduction on
            // this instance sees the new value.
            this.preferences.edit().putInt("BaseUrlType", urlType).commit();
        }
    }

    public final String getBaseUrl() {
        if (isProduction()) {
            return DefaultsConfig.serverUrl();
        } else {
            return DefaultsConfig.serverUrl();
        }
    }

    public static final Companion Companion = new Companion(null);
    private final SharedPreferences preferences;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
