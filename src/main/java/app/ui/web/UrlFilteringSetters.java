/*
 * Static helpers that assign dependencies into fields of a WebScreenViewModel from outside that
 * class. Each method writes its second argument into one field of the given model and returns
 * nothing. No method checks for null or for a value already present, so calling one twice simply
 * replaces the earlier value with the later one, and passing null clears the field.
 */
package app.ui.web;

import app.obvetro.Flavorable;
import app.locale.DynamicUrlProvider;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.OnpEventsPublisher;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.SafelyVpnPermissionPreparer;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

public final class UrlFilteringSetters {
    public static void setFlavorApi(
            WebScreenViewModel arg1, Flavorable arg2
    ) {
        arg1.flavorApi = arg2;
    }

    public static void setOnpEventsPublisher(
            WebScreenViewModel arg1,
            OnpEventsPublisher arg2
    ) {
        arg1.onpEventsPublisher = arg2;
    }

    public static void setSafelyVpnPermissionPreparer(
            WebScreenViewModel arg1,
            SafelyVpnPermissionPreparer arg2
    ) {
        arg1.safelyVpnPermissionPreparer = arg2;
    }

    public static void setUrlFilteringManager(
            WebScreenViewModel arg1,
            UrlFilteringManager arg2
    ) {
        arg1.urlFilteringManager = arg2;
    }

    public static void setUserUrlProvider(
            WebScreenViewModel arg1,
            DynamicUrlProvider arg2
    ) {
        arg1.userUrlProvider = arg2;
    }
}
