/*
 * Static setters that each write one dependency into a SubscriptionViewModel field: a
 * DeviceIdProvider into deviceIdGenerator, a LicenseActivationClient into licenseRestClientUsage,
 * and an AnalyticsTracker into tracker. Each call overwrites its field, so the last value set
 * wins.
 */
package app.subscription;

import app.account.signup.LicenseActivationClient;

import app.analytics.AnalyticsTracker;

import app.core.DeviceIdProvider;

public final class ComponentBinders {
    public static final void setOverlay(SubscriptionViewModel viewModel, DeviceIdProvider deviceIdProvider) {
        viewModel.deviceIdGenerator = deviceIdProvider;
    }

    public static final void setPresenter(SubscriptionViewModel viewModel, LicenseActivationClient licenseClient) {
        viewModel.licenseRestClientUsage = licenseClient;
    }

    public static final void setDelegate(SubscriptionViewModel viewModel, AnalyticsTracker analyticsTracker) {
        viewModel.tracker = analyticsTracker;
    }
}
