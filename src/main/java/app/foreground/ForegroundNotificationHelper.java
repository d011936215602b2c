/*
 * Supplies a ForegroundHandler with what it asks for. The notification is built by
 * ZaNotificationManager for the handler's context, registration state is derived from
 * LicenseManager, and start outcomes are logged under the FRGS tag.
 */
package app.foreground;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import app.core.LicenseManager;
import app.log.Logger;
import app.notifications.ZaNotificationManager;

import com.velrino.shared.lifecycle.foreground.ForegroundHandler;

public final class ForegroundNotificationHelper extends ForegroundHandler {

    private final ZaNotificationManager notificationManager;
    private final LicenseManager licenseUtils;

    public ForegroundNotificationHelper(Context context, ZaNotificationManager zaNotificationManager, LicenseManager licenseUtils) {
        super(context);
        this.notificationManager = zaNotificationManager;
        this.licenseUtils = licenseUtils;
    }

    @Override
    public Notification buildNotification() {
        return this.notificationManager.buildForegroundNotification(getContext());
    }

    @Override
    public int getNotificationId() {
        // The id is fixed at 7 on every call.
        return 7;
    }

    @Override
    public boolean isRegistered() {
        // Returns true exactly when isLicenseValid reports false.
        return !this.licenseUtils.isLicenseValid();
    }

    @Override
    public void onStartFailed(boolean isOnStartService, Exception exc) {
        // The SDK check comes first so that && skips the exception-class test below API 31. A
        // refused start logs only a warning with its message; any other failure is logged as an
        // error with the exception.
        if (Build.VERSION.SDK_INT >= 31 && ForegroundStartExceptions.isForegroundStartNotAllowed(exc)) {
            Logger.warn("FRGS", "foreground service not permitted, isOnStartService:[" + isOnStartService + "] : " + exc.getMessage());
            return;
        }
        Logger.error("FRGS", "error starting foreground service", exc);
    }

    @Override
    public void onStarted(boolean isOnStartService) {
        // A true isOnStartService logs "launched" and a false one logs "started".
        Logger.info("FRGS", "foreground service is " + (isOnStartService ? "launched" : "started"));
    }
}
