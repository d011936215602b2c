/*
 * Binds an activity so that each call casts its argument to String and forwards both to
 * MainNavScreenKt.requestPermission.
 */
package app.mainnav;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public final class PermissionRequester implements Function1 {
    public final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        return MainNavScreenKt.requestPermission(this.activity, (String) obj);
    }
}
