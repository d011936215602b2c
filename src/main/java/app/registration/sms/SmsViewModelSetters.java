/*
 * Static injectors for SmsRegistrationViewModel: each method writes its argument straight into one
 * field of the given view model, with no null check and no return value. Field names do not always
 * follow the parameter names, so a lookup by parameter name can point at the wrong field.
 */
package app.registration.sms;

import app.licensing.ErrorConverter;
import app.licensing.LicenseApi;
import app.core.AppUtils;
import app.core.DeviceIdProvider;
import app.core.LicenseManager;
import app.locale.DeviceLocale;
import app.locale.DynamicUrlProvider;
import network2.ConnectivityChecker;

public final class SmsViewModelSetters {
    public static void setDeviceIdGenerator(SmsRegistrationViewModel viewModel, DeviceIdProvider deviceIdGenerator) {
        viewModel.deviceIdGenerator = deviceIdGenerator;
    }

    public static void setErrorConverter(SmsRegistrationViewModel viewModel, ErrorConverter errorConverter) {
        viewModel.errorConverter = errorConverter;
    }

    public static void setLicenseApi(SmsRegistrationViewModel viewModel, LicenseApi licenseApi) {
        viewModel.licenseApi = licenseApi;
    }

    public static void setLicenseUtils(SmsRegistrationViewModel viewModel, LicenseManager licenseUtils) {
        viewModel.licenseUtils = licenseUtils;
    }

    public static void setNetworkUtils(SmsRegistrationViewModel viewModel, ConnectivityChecker networkUtils) {
        viewModel.networkUtils = networkUtils;
    }

    public static void setUserUrlProvider(SmsRegistrationViewModel viewModel, DynamicUrlProvider userUrlProvider) {
        viewModel.userUrlProvider = userUrlProvider;
    }

    /**
     * The parameter userAgentProvider is stored in the field utils.
     */
    public static void setUserAgentProvider(SmsRegistrationViewModel viewModel, AppUtils userAgentProvider) {
        viewModel.utils = userAgentProvider;
    }

    /**
     * The value goes into the field zaLocalizationUtils.
     */
    public static void setLocalizationUtils(SmsRegistrationViewModel viewModel, DeviceLocale localizationUtils) {
        viewModel.zaLocalizationUtils = localizationUtils;
    }

    /**
     * The value goes into the field zaPhoneNumberUtils.
     */
    public static void setPhoneNumberUtils(SmsRegistrationViewModel viewModel, PhoneNumberHelper phoneNumberUtils) {
        viewModel.zaPhoneNumberUtils = phoneNumberUtils;
    }
}
