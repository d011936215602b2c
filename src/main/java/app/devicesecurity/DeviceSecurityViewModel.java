/*
 * Builds the device-security list shown by the categories screen and turns user actions into UI
 * effects. loadItems asks ThreatStatusManager for several statuses and makes one safe or risky
 * item per DeviceSecurityItem entry, skipping entries whose condition is not met. handleAction
 * maps an AppAction to a SecurityEffect and passes it to reportEvent. Muting or unmuting the
 * root-detection key additionally asks the injected RootChecker to scan. Dependencies are injected
 * from the constructor, so they are in place before any other method runs.
 */
package app.devicesecurity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import app.prefs.PrefKeys;
import app.core.AppUtils;
import app.security.root.RootChecker;
import app.threat2.ThreatStatusManager;
import app.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import categories.BaseCategoriesViewModel;
import categories.CategoryItemData;
import categories.CategoryMuteState;
import categories.TextResource;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

public final class DeviceSecurityViewModel extends BaseCategoriesViewModel {
    public RootChecker rootChecker;
    public AppUtils utils;

    /**
     * Injection happens after super, through the application's component. The getters below still
     * throw if the component leaves a field unset.
     */
    public DeviceSecurityViewModel(Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        ((ZaApplication) app).getZaComponent().inject(this);
    }

    /**
     * A safe status yields the item's safe title and description with no action. Otherwise the
     * threat title, threat description and recommended steps are shown together with the status
     * and the given primary action, which may be null.
     */
    private final CategoryItemData createItem(DeviceSecurityItem item, ThreatStatusManager.ThreatStatus status, TextResource primaryAction) {
        // 12 and 418 are the default-argument masks of the builders
        if (status.isSafe()) {
            return createSafeItem(getString(item.getSafeTitle()), getString(item.getSafeDescription()), null, null);
        }
        return createRiskyItem(getString(item.getThreatTitle()), null, getString(item.getThreatDescription()), status, getString(item.getRecommendedSteps()), null, primaryAction, null, null);
    }

    /**
     * Appends the language of the first configured locale to the help-page address; a French first
     * locale, for example, adds ?hl=fr. With no locales, the address is used without the
     * parameter.
     */
    private final String getSupportUrl() {
        LocaleListCompat locales = ConfigurationCompat.getLocales(getContext().getResources().getConfiguration());
        Intrinsics.checkNotNullExpressionValue(locales, "getLocales(...)");
        if (locales.isEmpty()) {
            return "https://support.google.com/android/answer/6088915";
        }
        Locale locale = locales.get(0);
        Intrinsics.checkNotNull(locale);
        return "https://support.google.com/android/answer/6088915?hl=" + locale.getLanguage();
    }

    @Override
    public List<CategoryItemData> loadItems() {
        ThreatStatusManager statusManager = ThreatStatusManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(statusManager, "getInstance(...)");
        List<CategoryItemData> items = new ArrayList<>();
        // Read once because two entries, NO_SETTINGS_FLAWS and USB_DEBUGGING, both use it.
        ThreatStatusManager.ThreatStatus isDeviceEncryptionActiveState = statusManager.getEncryptionStatus();
        // Items come out in DeviceSecurityItem entry order. Entries that leave the local null are
        // skipped.
        for (DeviceSecurityItem key : DeviceSecurityItem.getEntries()) {
            Logger.verbose("handling device item: " + key.name());
            CategoryItemData categoryItemDataCreateItem = null;
            switch (key) {
                // Together with USB_DEBUGGING, this case is mutually exclusive on the shared
                // status. A safe status adds only this item; a non-safe status adds only
                // USB_DEBUGGING, with its turn-off action.
                case NO_SETTINGS_FLAWS:
                    if (isDeviceEncryptionActiveState.isSafe()) {
                        Intrinsics.checkNotNull(isDeviceEncryptionActiveState);
                        categoryItemDataCreateItem = createItem(key, isDeviceEncryptionActiveState, null);
                    }
                    break;
                case USB_DEBUGGING:
                    if (!isDeviceEncryptionActiveState.isSafe()) {
                        Intrinsics.checkNotNull(isDeviceEncryptionActiveState);
                        categoryItemDataCreateItem = createItem(key, isDeviceEncryptionActiveState, AppAction.UsbDebuggingTurnOff);
                    }
                    break;
                // Always adds an item, safe or risky, built from getBackgroundStatus.
                case ROOT_CHECKER:
                    ThreatStatusManager.ThreatStatus rootState = statusManager.getBackgroundStatus();
                    Logger.debug("RootState: " + rootState.getStatus());
                    Intrinsics.checkNotNull(rootState);
                    categoryItemDataCreateItem = createItem(key, rootState, AppAction.RootRestoreInstructions);
                    break;
                // Always adds an item built from getSslStatus, offering the app-update action when
                // it is risky.
                case ZA_VERSION:
                    ThreatStatusManager.ThreatStatus zaLiveUpdateState = statusManager.getSslStatus();
                    Intrinsics.checkNotNull(zaLiveUpdateState);
                    categoryItemDataCreateItem = createItem(key, zaLiveUpdateState, AppAction.UpdateAppVersion);
                    break;
                // Added only when the status is not safe, and with no primary action.
                case APP_CERTIFICATE_REPACKAGED:
                    ThreatStatusManager.ThreatStatus appCertificateState = statusManager.getLicenseStatus();
                    if (!appCertificateState.isSafe()) {
                        Intrinsics.checkNotNull(appCertificateState);
                        categoryItemDataCreateItem = createItem(key, appCertificateState, null);
                    }
                    break;
                case POST_NOTIFICATIONS_PERM:
                    ThreatStatusManager.ThreatStatus postNotificationPermissionState = statusManager.getPermissionStatus();
                    Intrinsics.checkNotNullExpressionValue(postNotificationPermissionState, "getPostNotificationPermissionState(...)");
                    // Requires both not safe and not active. A status that is active but not safe
                    // produces no item.
                    if (!postNotificationPermissionState.isSafe() && !postNotificationPermissionState.isActive()) {
                        categoryItemDataCreateItem = createItem(key, postNotificationPermissionState, AppAction.PostNotificationPerm);
                    }
                    break;
                // Reached only by a DeviceSecurityItem entry without a case above. Adding an entry
                // therefore needs a matching branch.
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (categoryItemDataCreateItem != null) {
                items.add(categoryItemDataCreateItem);
            }
        }
        return items;
    }

    @Override
    public void onMuteAction(CategoryMuteState muteState) {
        Intrinsics.checkNotNullParameter(muteState, "muteState");
        super.onMuteAction(muteState);
        // The base class handles the mute first. Only the root-detection key triggers the extra
        // scan request.
        if (Intrinsics.areEqual(PrefKeys.ThreatPrefs.ROOT_DETECTION, muteState.getMuteKey())) {
            getRootChecker().scanIfAllowed();
        }
    }

    /**
     * If injection has not set the field, throwUninitializedPropertyAccessException throws, so the
     * return null is never reached.
     */
    public final RootChecker getRootChecker() {
        RootChecker rootChecker = this.rootChecker;
        if (rootChecker != null) {
            return rootChecker;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootChecker");
        return null;
    }

    public final AppUtils getUtils() {
        AppUtils appUtils = this.utils;
        if (appUtils != null) {
            return appUtils;
        }
        Intrinsics.throwUninitializedPropertyAccessException("utils");
        return null;
    }

    /**
     * Actions that are not AppAction are ignored.
     */
    public void handleAction(TextResource action) {
        Intrinsics.checkNotNullParameter(action, "action");
        if (action instanceof AppAction) {
            Logger.debug("action received [" + action + "]");
            SecurityEffect securityEffect;
            // Dispatches on ordinal, so reordering the AppAction constants changes which effect
            // each one triggers. As written, ordinal 0 opens the locale-aware support page, 1 does
            // nothing, 2 opens the developer-options settings screen, and 3 closes.
            switch (((AppAction) action).ordinal()) {
                case 0:
                    securityEffect = new SecurityEffect.OpenUrl(getSupportUrl());
                    break;
                case 1:
                    securityEffect = SecurityEffect.NoOp.INSTANCE;
                    break;
                case 2:
                    securityEffect = new SecurityEffect.OpenSettings(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                    break;
                case 3:
                    securityEffect = SecurityEffect.Close.INSTANCE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            reportEvent(securityEffect);
        }
    }

    /**
     * Delegates to AppUtils.openPlayStore using the given activity. It throws if utils was never
     * injected.
     */
    public final void openUtils(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        getUtils().openPlayStore(activity);
    }
}
