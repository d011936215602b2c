/*
 * Adapts l_2 to app-update results. i casts its argument to a_2 and hands it, with the stored
 * application, to ZaApplication.onAppUpdateResult.
 */
package app.di4;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import zi.l_2;

public final class AppUpdateCallback implements l_2 {
    public final ZaApplication application;

    public AppUpdateCallback(final ZaApplication application) {
        this.application = application;
    }

    @Override
    public final Object i(Object obj) {
        return ZaApplication.onAppUpdateResult(application, (com.google.android.play.core.appupdate.a_2) obj);
    }
}
