/*
 * Brings stored app data up to the current schema by running numbered migration steps once per
 * install. The constructor builds a fixed list of anonymous MigrationStep subclasses, versions 1
 * to 4. Each step removes obsolete preference keys, deletes old database files or resets URL
 * filtering. runMigrations compares the "migration.version" preference with each step's version
 * and runs every step above it, in list order. It then records the highest version so the same
 * steps do not run again. Fresh installs skip all steps by recording the latest version first.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import app.log.Logger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppMigrator {

    public static final Companion Companion = new Companion(null);

    /**
     * Steps run in list order and are never sorted. A new step needs a version above every
     * existing one, or devices already recorded at the latest version will skip it.
     */
    private final List<MigrationStep> migrations;

    private final Context context;
    private final AppUtils utils;
    private final SharedPreferences prefs;
    private final UrlFilteringManager urlFilteringManager;

    public AppMigrator(
            Context context,
            AppUtils utils,
            SharedPreferences sp,
            UrlFilteringManager urlFilteringManager) {
        this.context = context;
        this.utils = utils;
        this.prefs = sp;
        this.urlFilteringManager = urlFilteringManager;

        // Each step is an anonymous inner class, so when migrate runs it uses this instance's
        // prefs, context, urlFilteringManager and private helpers.
        migrations = CollectionsKt.listOf(new MigrationStep[]{
            new MigrationStep(1) {
                @Override
                public void migrate() {
                    Logger.info("Migration", "running migration 1");

                    // All listed keys are removed through one editor and one apply. Keys that were
                    // never stored are simply ignored.
                    removePreferenceKeys(
                        "InstallTimeKey",
                        "RegularNotificationId",
                        "taggingAbilityStatus",
                        "LatestFCMToken",
                        "ShouldSendFCMToServer",
                        "TrialDurationKey",
                        "FaFlagState",
                        "IsFirstRun",
                        "AdditionalClientConsentPageShown",
                        "GhostPushSet",
                        "SINGTEL_BSSIDS_SP_FIELD",
                        "LastTimeWDUsSentKey");

                    // A failed or missing database only logs a warning, so installs that never had
                    // these files still finish the step.
                    deleteDatabaseFile("wifiInfo");
                    deleteDatabaseFile("rank.db");

                    Logger.debug("migrateTo_1: finished");
                }
            },
            new MigrationStep(2) {
                @Override
                public void migrate() {
                    Logger.info("Migration", "running migration 2");

                    prefs.contains("license.last_response.is_active");
                    // Always treated as migrated, so the license state conversion below never runs.
                    boolean legacyMigrationHasOccurred = true;

                    if (!legacyMigrationHasOccurred) {
                        final String previousLicenseState = prefs.getString(
                                "licenseState",
                                null
                        );
                        if (previousLicenseState != null) {
                            // Only the exact stored state "VALID" maps to true; any other non-null
                            // state is written as false.
                            boolean isLicenseEnabled = Intrinsics.areEqual(previousLicenseState, "VALID");
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putBoolean(
                                    "license.last_response.is_active",
                                    isLicenseEnabled
                            );
                            editor.apply();
                        }
                    }

                    // The old license keys are removed after the conversion block, so
                    // "licenseState" is still readable there.
                    removePreferenceKeys(
                        "ZaToken",
                        "description",
                        "creationDate",
                        "sku",
                        "featureID",
                        "expirationDate",
                        "licenseType",
                        "statusMessage",
                        "licenseState",
                        "remediationAction",
                        "lastUpdated",
                        "licenseKey"
                    );
                }
            },
            new MigrationStep(3) {
                @Override
                public void migrate() {
                    Logger.info("Migration", "running migration 3");

                    removePreferenceKeys(
                        "com.velrino.zonealarm.mobilesecurity.lacoon.mitm.wifi_shared_preferences_name",
                        "currentNetworkOngoingIdentifier",
                        "currentNetworkOngoingTime",
                        "LastCheckResultKey",
                        "InstallReferrerRetriesStartTime",
                        "CountNumberOfRetriesInstallReferrerRegistration",
                        "CountNumberIntervalsInstallReferrerRegistration"
                    );
                }
            },
            new MigrationStep(4) {
                @Override
                public void migrate() {
                    Logger.info("Migration", "running migration 4");

                    urlFilteringManager.disableInactiveSitesCategory();

                    urlFilteringManager.initOnFirstRun();
                }
            }
        });
    }

    /**
     * Context.deleteDatabase returns false when nothing was deleted, including when the database
     * never existed. That case is logged, not thrown, so the calling migration carries on.
     */
    private void deleteDatabaseFile(String fileName) {
        final boolean success = context.deleteDatabase(fileName);
        if (!success) {
            Logger.warning("Migration", "Failed to delete db: " + fileName);
        }
    }

    /**
     * Batches every removal into one editor so a single apply covers them. apply updates the
     * in-memory preferences at once and writes to disk asynchronously.
     */
    private void removePreferenceKeys(String... keys) {
        final SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Returns 0 when no version was ever stored. runMigrations treats that as either a fresh
     * install or a device that predates migration tracking.
     */
    private int getStoredVersion() {
        return prefs.getInt("migration.version", 0);
    }

    /**
     * Writes the highest step version and returns it, so the caller can adopt the result as its
     * current stored version.
     */
    private int saveLatestVersion() {
        int latestVersion = getLatestVersion();
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("migration.version", latestVersion);
        editor.apply();
        return latestVersion;
    }

    /**
     * Scans every step for the highest version instead of trusting the last one, so list order
     * does not affect the result. With the steps above it returns 4. An empty list would throw
     * NoSuchElementException.
     */
    public final int getLatestVersion() {
        Iterator<MigrationStep> iterator = migrations.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException();
        }
        int max = iterator.next().getVersion();
        while (iterator.hasNext()) {
            int version = iterator.next().getVersion();
            if (max < version) {
                max = version;
            }
        }
        return max;
    }

    /**
     * Runs only the steps whose version exceeds the stored one. Example: stored 2 runs steps 3 and
     * 4, then stores 4; stored 4 runs nothing and writes nothing. If a step throws, the version is
     * not saved, so on the next call every step above the old version runs again.
     */
    public final void runMigrations() {
        // isFreshInstallation can return null, and areEqual with true treats null as not fresh.
        // Such a device with stored version 0 runs every step. A fresh one saves 4 first, so the
        // loop runs none.
        int currentStoredVersion = getStoredVersion();
        // Clean install - set to latest version.
        if (currentStoredVersion == 0 && Intrinsics.areEqual(utils.isFreshInstallation(), true)) {
            //first installation.
            currentStoredVersion = saveLatestVersion();
        }
        Iterator<MigrationStep> it = migrations.iterator();
        while (it.hasNext()) {
            MigrationStep migration = it.next();
            if (currentStoredVersion < migration.getVersion()) {
                migration.migrate();
            }
        }
        // This also rewrites a stored value above the latest, e.g. a stored 5 is reset to 4
        // without running any step.
        if (currentStoredVersion != getLatestVersion()) {
            saveLatestVersion();
        }
    }

    /**
     * Has no members. The constructor taking DefaultConstructorMarker only delegates to the
     * private one and builds the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

}
