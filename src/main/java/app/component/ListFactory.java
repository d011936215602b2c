/*
 * Static Dagger provider for the Check list. It passes the six injected checks to
 * WorkerModule.createSecondList, which adds them in parameter order, so the argument order here
 * fixes the list order. The result goes through checkNotNullFromProvides, which throws
 * NullPointerException on a null list.
 */
package app.component;

import appcheck.AppRepackagingChecker;

import check.Check;

import app.security.checks.AdbEnabledCheck;
import app.security.checks.AudioCodecCheck;
import app.security.checks.DataEncryptionCheck;
import app.security.checks.ScreenLockCheck;
import app.security.checks.SelinuxEnforcingCheck;

import java.util.List;

public final class ListFactory {
    public static List<Check> provideList(WorkerModule module, AdbEnabledCheck adbEnabledCheck, DataEncryptionCheck dataEncryptionCheck, ScreenLockCheck screenLockCheck, SelinuxEnforcingCheck selinuxEnforcingCheck, AppRepackagingChecker appRepackagingChecker, AudioCodecCheck audioCodecCheck) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.createSecondList(adbEnabledCheck, dataEncryptionCheck, screenLockCheck, selinuxEnforcingCheck, appRepackagingChecker, audioCodecCheck));
    }
}
