/*
 * Implements Flavorable for this app. resolveDeepLink pulls the activationCode query value from
 * download links, and LaunchRouter calls it with the data of a VIEW intent. vendorRegistration
 * renders SubscriptionScreen inside its own Compose replace group and forwards the caller's
 * callbacks and the svg flag.
 */
package app.di4;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.locale.UrlType;
import app.subscription.SubscriptionScreenKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ZaApi implements Flavorable {
    private final AppUtils utils;

    public ZaApi(AppUtils utils) {
        Intrinsics.checkNotNullParameter(utils, "utils");
        this.utils = utils;
    }

    @Override
    public String resolveDeepLink(final Uri data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String encodedPath = data.getEncodedPath();
        String encodedQuery = data.getEncodedQuery();
        // The path must equal /mobile-security/download, with or without a trailing slash. Any
        // other path, or a null path or query, gives null. For example,
        // /mobile-security/download/?activationCode=X calls getQueryParam("activationCode=X",
        // "activationCode"). The query is passed still encoded, as getEncodedQuery returns it.
        if (encodedPath == null || encodedQuery == null ||
                (!Intrinsics.areEqual(encodedPath, "/mobile-security/download") && !Intrinsics.areEqual(encodedPath, "/mobile-security/download/"))
        ) {
            return null;
        }
        return utils.getQueryParam(encodedQuery, "activationCode");
    }

    @Override
    public void vendorRegistration(
            Function1<? super UrlType, Unit> onConsentLinkClick,
            Function1<? super Integer, Unit> externalAction,
            boolean svg,
            Composer composer,
            int i
    ) {
        Intrinsics.checkNotNullParameter(onConsentLinkClick, "onConsentLinkClick");
        Intrinsics.checkNotNullParameter(externalAction, "externalAction");
        // startReplaceGroup and endReplaceGroup bracket the body and must stay paired. The trace
        // calls inside run only while a trace is in progress.
        composer.startReplaceGroup(898059277);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(898059277, i, -1, "com.velrino.zonealarm.mobilesecurity.ZaApi.VendorRegistration (ZaApi.kt:34)");
        }
        SubscriptionScreenKt.SubscriptionScreen(
                onConsentLinkClick,
                externalAction,
                svg,
				composer,
                i & 0x3fe,
				0
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }
}
