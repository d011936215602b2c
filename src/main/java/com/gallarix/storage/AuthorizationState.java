/*
 * Tracks authorization attempts with two pieces of state. The time of the first attempt is kept in
 * the inherited prefs store under one key, where 0 means no attempt yet. An in-memory flag records
 * whether an attempt started in this instance. canAttemptAuthorization refuses only when a day or
 * more has passed since the first attempt and the flag is set; markAuthorizationAttempt and
 * resetAuthorizationAttempt move between these states.
 */
package com.gallarix.storage;

import android.content.SharedPreferences;

import app.core2.AesCipher;

import config.ServerDownBackoff;

import java.util.concurrent.TimeUnit;

public final class AuthorizationState extends ServerDownBackoff {

    public AuthorizationState(SharedPreferences preferences, AesCipher aesCipher) {
        super(preferences, aesCipher);
    }

    /**
     * Not persisted, so a new instance starts at false and allows an attempt even after the day
     * has passed.
     */
    private boolean authorizationStarted = false;

    public final boolean canAttemptAuthorization() {
        boolean validState;
        // At least one day has passed since the first recorded attempt
        boolean authesExpired =
                (System.currentTimeMillis()
                        - prefs.getLong("first_authorization_attempt_timestamp",
                        0))
                        >= TimeUnit.DAYS.toMillis(1);
        if (isFirstAttempt()) {
            // No authorization attempt was yet made
            validState = true;
        } else if (authesExpired) {
            // Example: the first attempt was 25 hours ago and markAuthorizationAttempt set the
            // flag in this instance, so the result is false.
            validState = !authorizationStarted;
        } else {
            // Authes attempted within the timeout limit
            validState = true;
        }
        return validState;
    }

    public final boolean isFirstAttempt() {
        return prefs.getLong(
                "first_authorization_attempt_timestamp", 0) == 0;
    }

    public final void resetAuthorizationAttempt() {
        prefs.putLong("first_authorization_attempt_timestamp", 0);
        authorizationStarted = false;
    }

    public final void markAuthorizationAttempt() {
        long now = System.currentTimeMillis();
        // Only the earliest attempt time is kept; later marks leave it alone, so repeated attempts
        // do not extend the one-day window.
        if (prefs.getLong(
                "first_authorization_attempt_timestamp", 0) == 0) {
            prefs.putLong(
                    "first_authorization_attempt_timestamp", now);
        }
        authorizationStarted = true;
    }
}
