/*
 * Callbacks the settings screen raises for user actions, from back navigation and toggles to
 * subscription, activation code, support contact and dismissing the status dialog.
 */
package app.daytime;

import app.schedule.DayAndTimeModel;

public interface SettingsActions {

    void onBack();

    void setNotificationsEnabled(boolean enabled);

    void onSubscriptionAction(DayAndTimeModel model);

    void onBackgroundScanClick();

    void onContactSupport();
    void onExtensiveLogToggle();

    void onSubscribe();

    void onWeeklySummary();

    void onBackgroundScanToggle();
    void onDeviceNameEdit();

    void onActivationCodeEnter();

    void onStatusDialogDismiss();

}
