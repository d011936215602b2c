/*
 * Writes collaborators straight into MainNavViewModel fields: setDialogHandler stores an AppUtils
 * in utils, and setNavigator stores a DynamicUrlProvider in userUrlProvider.
 */
package app.mainnav;

import app.core.AppUtils;
import app.locale.DynamicUrlProvider;

public final class MainNavStateSetters {
    public static void setDialogHandler(MainNavViewModel mainNavViewModel, AppUtils appUtils) {
        mainNavViewModel.utils = appUtils;
    }

    public static void setNavigator(MainNavViewModel mainNavViewModel, DynamicUrlProvider navigator) {
        mainNavViewModel.userUrlProvider = navigator;
    }
}
