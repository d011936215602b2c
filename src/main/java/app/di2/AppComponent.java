package app.di2;

import activation.ui.ActivationCodeViewModel;

import app.about.AboutViewModel;
import app.categories.apps.AppsViewModel;
import app.cellular.PartnerRegistrationViewModel;
import app.devicesecurity.DeviceSecurityViewModel;
import app.feedback.FeedbackViewModel;
import app.filtering.blockedcategories.BlockedCategoriesChooserViewModel;
import app.license.SubscriptionExpiredViewModel;
import app.lifecycle.injection.ForegroundDependencies;
import app.lifecycle.injection.ForegroundServiceInjector;
import app.logs.ui.SendLogsViewModel;
import app.mainnav.MainNavViewModel;
import app.mainscreen.MainScreenViewModel;
import app.onboarding.OnBoardingViewModel;
import app.permissions2.AppsPermissionsOverviewViewModel;
import app.receiver.util.SdkStatusChangeReceiver;
import app.registration.RegistrationViewModel;
import app.registration.sms.SmsRegistrationViewModel;
import app.threat2.ThreatStatusManager;
import app.ui.web.WebScreenViewModel;

import com.velrino.za.network.scan.NetworkScanReceiver;
import com.velrino.ui.linkscanning.LinkScanningViewModel;
import com.velrino.za.ui.onboarding.OnBoardingActivity;
import com.velrino.zonealarm.mobilesecurity.Activities.SplashActivity;
import com.velrino.zonealarm.mobilesecurity.Notifications.NotificationDeletedReceiver;
import com.velrino.zonealarm.mobilesecurity.Notifications.SummaryNotificationWorker;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.receivers.AppInstallationChangeReceiver;
import com.velrino.zonealarm.mobilesecurity.receivers.StatusChangeReceiver;
import com.velrino.zonealarm.mobilesecurity.services.BackgroundScanAlarmReceiver;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning.LinkScanningReceiverActivity;

import history.HistoryViewModel;

import parent.categories.ParentBlockedCategoriesViewModel;

import registration.email.EmailRegistrationViewModel;

import app.daytime.SettingsScreenViewModel;

/**
 * Root injector. Each inject method fills the fields of an instance that already exists; none of
 * them creates the target.
 */
public interface AppComponent extends AppEventInjector {
    void injectAboutViewModel(AboutViewModel aboutViewModel);

    void injectActivationCodeViewModel(ActivationCodeViewModel activationCodeViewModel);

    void injectAppInstallationChangeReceiver(AppInstallationChangeReceiver appInstallationChangeReceiver);

    void injectAppsPermissionsOverviewViewModel(AppsPermissionsOverviewViewModel appsPermissionsOverviewViewModel);

    void injectAppsViewModel(AppsViewModel appsViewModel);

    void injectBackgroundScanAlarmReceiver(BackgroundScanAlarmReceiver backgroundScanAlarmReceiver);

    void injectBlockedCategoriesChooserViewModel(BlockedCategoriesChooserViewModel blockedCategoriesChooserViewModel);

    void injectDeviceSecurityViewModel(DeviceSecurityViewModel deviceSecurityViewModel);

    void injectEmailRegistrationViewModel(EmailRegistrationViewModel emailRegistrationViewModel);

    void injectFeedbackViewModel(FeedbackViewModel feedbackViewModel);

    void injectHistoryViewModel(HistoryViewModel historyViewModel);

    void injectLinkScanningReceiverActivity(LinkScanningReceiverActivity linkScanningReceiverActivity);

    void injectLinkScanningViewModel(LinkScanningViewModel linkScanningViewModel);

    void injectMainNavViewModel(MainNavViewModel mainNavViewModel);

    void injectMainScreenViewModel(MainScreenViewModel mainScreenViewModel);

    void injectNetworkScanReceiver(NetworkScanReceiver networkScanReceiver);

    void injectNotificationDeletedReceiver(NotificationDeletedReceiver notificationDeletedReceiver);

    void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);

    void injectOnBoardingViewModel(OnBoardingViewModel onBoardingViewModel);

    void injectParentBlockedCategoriesViewModel(ParentBlockedCategoriesViewModel parentBlockedCategoriesViewModel);

    void injectPartnerRegistrationViewModel(PartnerRegistrationViewModel partnerRegistrationViewModel);

    void injectRegistrationViewModel(RegistrationViewModel registrationViewModel);

    void injectSdkStatusChangeReceiver(SdkStatusChangeReceiver sdkStatusChangeReceiver);

    void injectSendLogsViewModel(SendLogsViewModel sendLogsViewModel);

    void injectSettingsScreenViewModel(SettingsScreenViewModel settingsScreenViewModel);

    void injectSmsRegistrationViewModel(SmsRegistrationViewModel smsRegistrationViewModel);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectStatusChangeReceiver(StatusChangeReceiver statusChangeReceiver);

    void injectSubscriptionExpiredViewModel(SubscriptionExpiredViewModel subscriptionExpiredViewModel);

    void injectSummaryNotificationWorker(SummaryNotificationWorker summaryNotificationWorker);

    void injectThreatStatusManager(ThreatStatusManager threatStatusManager);

    void injectWebScreenViewModel(WebScreenViewModel webScreenViewModel);

    void injectZaApplication(ZaApplication zaApplication);

    /**
     * Exposes the ForegroundDependencies binding directly, without injecting it into a target.
     */
    ForegroundDependencies getCrashReporter();

    /**
     * Each setter returns the builder, so the calls chain in any order before build().
     */
    public interface Builder {
        /**
         * Source of the application Context and platform services used throughout the graph.
         */
        Builder androidSystemServices(AndroidSystemServices androidSystemServices);

        AppComponent build();

        /**
         * Supplies the second module the graph is built from.
         */
        Builder foregroundServiceInjector(ForegroundServiceInjector foregroundServiceInjector);
    }
}
