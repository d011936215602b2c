/*
 * Reads the install referrer string once the referrer service connects and saves any regKey value
 * from it in SharedPreferences under PrefKeys.registrationKey. startReferrerRequest starts the
 * connection with this object as listener. The client then calls onInstallReferrerSetupFinished,
 * which parses a non-empty referrer and ends the connection. The client comes from a Lazy built by
 * ReferrerClientProvider, so it is made on first use and the same instance serves both reading and
 * ending.
 */
package app.registration;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InstallReferrerManager implements InstallReferrerStateListener {
    private final Context context;
    private final Lazy referrerClient$delegate;
    private final SharedPreferences sp;

    public InstallReferrerManager(Context context, SharedPreferences sp) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sp, "sp");
        this.context = context;
        this.sp = sp;
        this.referrerClient$delegate = LazyKt.lazy(new ReferrerClientProvider(this));
    }

    public static InstallReferrerClient buildClient(InstallReferrerManager manager) {
        return createClient(manager);
    }

    private final InstallReferrerClient getClient() {
        Object value = referrerClient$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "getValue(...)");
        return (InstallReferrerClient) value;
    }

    private static final InstallReferrerClient createClient(InstallReferrerManager manager) {
        app.log.Logger.info("Initiating install referrer API");
        return InstallReferrerClient.newBuilder(manager.context).build();
    }

    // The referrer is a query string; a "regKey" pair in it is stored as the registration key.
    private final void storeRegistrationKey(String referrer) {
        // Decoding runs before splitting, so any separators that AppUtils.urlDecode produces are
        // split on as well.
        String decoded = app.core.AppUtils.urlDecode(referrer);
        Intrinsics.checkNotNull(decoded);
        Iterator iterator = StringsKt.split(decoded, new String[]{"&"}, false, 0).iterator();
        while (iterator.hasNext()) {
            List split = StringsKt.split((String) iterator.next(), new String[]{"="}, false, 0);
            // Only pairs with exactly one '=' count: in "src=x&regKey=ABC" the value ABC is
            // stored, while "regKey=A=B" splits into three parts and is skipped. If regKey appears
            // more than once, the last value is the one kept.
            if (split.size() == 2 && Intrinsics.areEqual(split.get(0), "regKey")) {
                app.log.Logger.info("found registration key");
                String regKey = (String) split.get(1);
                sp.edit().putString(app.prefs.PrefKeys.registrationKey, regKey).commit();
            }
        }
    }

    // Called once the connection to the install referrer service is set up; the connection is always ended afterwards.
    @Override
    public void onInstallReferrerSetupFinished(int response) {
        app.log.Logger.info("install referrer response: [" + response + "]");
        // 0 is the client's OK response; any other code skips reading and only ends the
        // connection.
        if (response == 0) {
            try {
                try {
                    String referrer;
                    referrer = getClient().getInstallReferrer().getInstallReferrer();
                    // A null or empty referrer leaves any previously stored key untouched.
                    if (referrer != null && referrer.length() != 0) {
                        app.log.Logger.info("parsing referrer");
                        storeRegistrationKey(referrer);
                    }
                } catch (Exception e) {
                    app.log.Logger.error("error while handling referrer", e);
                }
            } catch (Throwable e) {
                getClient().endConnection();
                throw e;
            }
        }
        getClient().endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        app.log.Logger.warn("disconnecting from installReferrerClient");
    }

    public final void clearRegistrationKey() {
        sp.edit().remove(app.prefs.PrefKeys.registrationKey).commit();
    }

    public final String getRegistrationKey() {
        // Yields the empty string when no key is stored, for example after clearRegistrationKey.
        String key = sp.getString(app.prefs.PrefKeys.registrationKey, "");
        Intrinsics.checkNotNull(key);
        return key;
    }

    public final void startReferrerRequest() {
        // Only starts when app.BuildFlags.isDebug is true; otherwise no client is built and no
        // callback follows.
        if (app.BuildFlags.isDebug) {
            try {
                app.log.Logger.info("starting install referrer");
                getClient().startConnection(this);
            } catch (Exception e) {
                app.log.Logger.error("error in install referrer", e);
            }
        }
    }
}
