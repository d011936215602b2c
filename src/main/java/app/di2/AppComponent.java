/*
 * Injector interface with one member-injection method per supported target type, plus an inject
 * overload for each that forwards to it, so callers can write component.inject(x) for any of them.
 * Overloads are picked at compile time from the argument's static type: a variable typed only as a
 * common supertype such as Object finds no overload, and a bare null literal is ambiguous.
 * AppEventInjector adds one more overload for SubscriptionViewModel. The Builder takes
 * AndroidSystemServices and a ForegroundServiceInjector, returning itself for chaining, and build
 * produces the component.
 */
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
import app.registration.ActivationViewModel;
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

import categories.network.NetworkCategoryViewModel;

public interface AppComponent extends AppEventInjector {
    /**
     * Every injectXxx method takes an existing object of the named type and returns nothing; the
     * inject overloads below are the short form that reaches them.
     */
    void injectAboutViewModel(AboutViewModel aboutViewModel);

    /**
     * ActivationCodeViewModel's fields are also written directly by the static setters in
     * FieldInjectors; this is the component's own entry point for that type.
     */
    void injectActivationCodeViewModel(ActivationCodeViewModel activationCodeViewModel);

    void injectAppInstallationChangeReceiver(AppInstallationChangeReceiver appInstallationChangeReceiver);

    void injectAppsPermissionsOverviewViewModel(AppsPermissionsOverviewViewModel appsPermissionsOverviewViewModel);

    void injectAppsViewModel(AppsViewModel appsViewModel);

    /**
     * One of several broadcast-receiver targets, alongside AppInstallationChangeReceiver,
     * NetworkScanReceiver, NotificationDeletedReceiver, SdkStatusChangeReceiver and
     * StatusChangeReceiver, each with its own method.
     */
    void injectBackgroundScanAlarmReceiver(BackgroundScanAlarmReceiver backgroundScanAlarmReceiver);

    void injectBlockedCategoriesChooserViewModel(BlockedCategoriesChooserViewModel blockedCategoriesChooserViewModel);

    void injectDeviceSecurityViewModel(DeviceSecurityViewModel deviceSecurityViewModel);

    void injectEmailRegistrationViewModel(EmailRegistrationViewModel emailRegistrationViewModel);

    void injectFeedbackViewModel(FeedbackViewModel feedbackViewModel);

    void injectHistoryViewModel(HistoryViewModel historyViewModel);

    /**
     * The link-scanning activity and LinkScanningViewModel are separate targets with separate
     * methods; neither covers the other.
     */
    void injectLinkScanningReceiverActivity(LinkScanningReceiverActivity linkScanningReceiverActivity);

    void injectLinkScanningViewModel(LinkScanningViewModel linkScanningViewModel);

    void injectMainNavViewModel(MainNavViewModel mainNavViewModel);

    void injectMainScreenViewModel(MainScreenViewModel mainScreenViewModel);

    void injectNetworkScanReceiver(NetworkScanReceiver networkScanReceiver);

    void injectNotificationDeletedReceiver(NotificationDeletedReceiver notificationDeletedReceiver);

    /**
     * OnBoardingActivity and OnBoardingViewModel likewise have one method each.
     */
    void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);

    void injectOnBoardingViewModel(OnBoardingViewModel onBoardingViewModel);

    void injectParentBlockedCategoriesViewModel(ParentBlockedCategoriesViewModel parentBlockedCategoriesViewModel);

    void injectPartnerRegistrationViewModel(PartnerRegistrationViewModel partnerRegistrationViewModel);

    /**
     * Takes an ActivationViewModel even though its name says RegistrationViewModel; the inject
     * overload for ActivationViewModel routes here.
     */
    void injectRegistrationViewModel(ActivationViewModel registrationViewModel);

    void injectSdkStatusChangeReceiver(SdkStatusChangeReceiver sdkStatusChangeReceiver);

    void injectSendLogsViewModel(SendLogsViewModel sendLogsViewModel);

    void injectSettingsScreenViewModel(SettingsScreenViewModel settingsScreenViewModel);

    void injectSmsRegistrationViewModel(SmsRegistrationViewModel smsRegistrationViewModel);

    void injectSplashActivity(SplashActivity splashActivity);

    void injectStatusChangeReceiver(StatusChangeReceiver statusChangeReceiver);

    void injectSubscriptionExpiredViewModel(SubscriptionExpiredViewModel subscriptionExpiredViewModel);

    /**
     * A worker target; it is injected through the same component as the view models and receivers.
     */
    void injectSummaryNotificationWorker(SummaryNotificationWorker summaryNotificationWorker);

    void injectThreatStatusManager(ThreatStatusManager threatStatusManager);

    void injectWebScreenViewModel(WebScreenViewModel webScreenViewModel);

    /**
     * Takes the application object itself, so this can run only after the Builder has produced the
     * component.
     */
    void injectZaApplication(ZaApplication zaApplication);

    void injectNetworkCategoryViewModel(NetworkCategoryViewModel networkCategoryViewModel);

    // The form the callers write, inject(target), for each injectXxx above.
    default void inject(AboutViewModel aboutViewModel) {
        injectAboutViewModel(aboutViewModel);
    }

    default void inject(ActivationCodeViewModel activationCodeViewModel) {
        // Resolves only for an argument whose static type is ActivationCodeViewModel; an
        // ActivationViewModel argument goes to a different overload, so the two activation view
        // models never share an injector method.
        injectActivationCodeViewModel(activationCodeViewModel);
    }

    default void inject(AppInstallationChangeReceiver appInstallationChangeReceiver) {
        injectAppInstallationChangeReceiver(appInstallationChangeReceiver);
    }

    default void inject(AppsPermissionsOverviewViewModel appsPermissionsOverviewViewModel) {
        injectAppsPermissionsOverviewViewModel(appsPermissionsOverviewViewModel);
    }

    default void inject(AppsViewModel appsViewModel) {
        injectAppsViewModel(appsViewModel);
    }

    default void inject(BackgroundScanAlarmReceiver backgroundScanAlarmReceiver) {
        injectBackgroundScanAlarmReceiver(backgroundScanAlarmReceiver);
    }

    default void inject(BlockedCategoriesChooserViewModel blockedCategoriesChooserViewModel) {
        injectBlockedCategoriesChooserViewModel(blockedCategoriesChooserViewModel);
    }

    default void inject(DeviceSecurityViewModel deviceSecurityViewModel) {
        injectDeviceSecurityViewModel(deviceSecurityViewModel);
    }

    default void inject(EmailRegistrationViewModel emailRegistrationViewModel) {
        injectEmailRegistrationViewModel(emailRegistrationViewModel);
    }

    default void inject(FeedbackViewModel feedbackViewModel) {
        injectFeedbackViewModel(feedbackViewModel);
    }

    default void inject(HistoryViewModel historyViewModel) {
        injectHistoryViewModel(historyViewModel);
    }

    default void inject(LinkScanningReceiverActivity linkScanningReceiverActivity) {
        // Resolves by the exact activity type; the view model of the same feature is handled by
        // the next overload.
        injectLinkScanningReceiverActivity(linkScanningReceiverActivity);
    }

    default void inject(LinkScanningViewModel linkScanningViewModel) {
        injectLinkScanningViewModel(linkScanningViewModel);
    }

    default void inject(MainNavViewModel mainNavViewModel) {
        injectMainNavViewModel(mainNavViewModel);
    }

    default void inject(MainScreenViewModel mainScreenViewModel) {
        injectMainScreenViewModel(mainScreenViewModel);
    }

    default void inject(NetworkScanReceiver networkScanReceiver) {
        injectNetworkScanReceiver(networkScanReceiver);
    }

    default void inject(NotificationDeletedReceiver notificationDeletedReceiver) {
        injectNotificationDeletedReceiver(notificationDeletedReceiver);
    }

    default void inject(OnBoardingActivity onBoardingActivity) {
        injectOnBoardingActivity(onBoardingActivity);
    }

    default void inject(OnBoardingViewModel onBoardingViewModel) {
        injectOnBoardingViewModel(onBoardingViewModel);
    }

    default void inject(ParentBlockedCategoriesViewModel parentBlockedCategoriesViewModel) {
        injectParentBlockedCategoriesViewModel(parentBlockedCategoriesViewModel);
    }

    default void inject(PartnerRegistrationViewModel partnerRegistrationViewModel) {
        injectPartnerRegistrationViewModel(partnerRegistrationViewModel);
    }

    default void inject(ActivationViewModel registrationViewModel) {
        // The only overload here whose target method is not named after its parameter type: an
        // ActivationViewModel goes to injectRegistrationViewModel.
        injectRegistrationViewModel(registrationViewModel);
    }

    default void inject(SdkStatusChangeReceiver sdkStatusChangeReceiver) {
        injectSdkStatusChangeReceiver(sdkStatusChangeReceiver);
    }

    default void inject(SendLogsViewModel sendLogsViewModel) {
        injectSendLogsViewModel(sendLogsViewModel);
    }

    default void inject(SettingsScreenViewModel settingsScreenViewModel) {
        injectSettingsScreenViewModel(settingsScreenViewModel);
    }

    default void inject(SmsRegistrationViewModel smsRegistrationViewModel) {
        injectSmsRegistrationViewModel(smsRegistrationViewModel);
    }

    default void inject(SplashActivity splashActivity) {
        injectSplashActivity(splashActivity);
    }

    default void inject(StatusChangeReceiver statusChangeReceiver) {
        injectStatusChangeReceiver(statusChangeReceiver);
    }

    default void inject(SubscriptionExpiredViewModel subscriptionExpiredViewModel) {
        injectSubscriptionExpiredViewModel(subscriptionExpiredViewModel);
    }

    default void inject(SummaryNotificationWorker summaryNotificationWorker) {
        injectSummaryNotificationWorker(summaryNotificationWorker);
    }

    default void inject(ThreatStatusManager threatStatusManager) {
        injectThreatStatusManager(threatStatusManager);
    }

    default void inject(WebScreenViewModel webScreenViewModel) {
        injectWebScreenViewModel(webScreenViewModel);
    }

    default void inject(ZaApplication zaApplication) {
        // The application object goes through the same forwarding form as every other target.
        injectZaApplication(zaApplication);
    }

    default void inject(NetworkCategoryViewModel networkCategoryViewModel) {
        // Declared last, after the ZaApplication overload; overload order has no effect on which
        // one the compiler picks.
        injectNetworkCategoryViewModel(networkCategoryViewModel);
    }

    /**
     * Provision method rather than an injector: it takes no target and its declared return type is
     * ForegroundDependencies.
     */
    ForegroundDependencies getCrashReporter();

    /**
     * Each setter returns the Builder so calls chain, e.g.
     * builder.androidSystemServices(s).foregroundServiceInjector(f).build(); build yields the
     * AppComponent that every inject method above runs against.
     */
    public interface Builder {
        /**
         * Takes the AndroidSystemServices instance; the system-service providers in this package
         * read their services from such an instance.
         */
        Builder androidSystemServices(AndroidSystemServices androidSystemServices);

        AppComponent build();

        /**
         * Takes the ForegroundServiceInjector and, like the other setter, returns the same
         * Builder.
         */
        Builder foregroundServiceInjector(ForegroundServiceInjector foregroundServiceInjector);
    }
}
