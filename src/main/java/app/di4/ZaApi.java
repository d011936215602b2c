package app.di4;

import aj.t_2;

import android.net.Uri;

import androidx.compose.runtime.w_2;

import app.obvetro.Flavorable;
import app.core.AppUtils;
import app.locale.UrlType;
import app.subscription.SubscriptionScreenKt;

import ji.j0_2;

import zi.l_2;

public final class ZaApi implements Flavorable {
    private final AppUtils utils;

    public ZaApi(AppUtils utils) {
        t_2.f(utils, "utils");
        this.utils = utils;
    }

    /**
     * Returns the activationCode query parameter only for the path /mobile-security/download, with
     * or without a trailing slash. Any other path, or a missing path or query, gives null. Scheme
     * and host are not checked.
     */
    @Override
    public String resolveDeepLink(final Uri data) {
        t_2.f(data, "data");
        // The encoded forms are compared, so a path containing percent-escapes does not match the
        // literal strings.
        String encodedPath = data.getEncodedPath();
        String encodedQuery = data.getEncodedQuery();
        if (encodedPath == null || encodedQuery == null ||
                (!t_2.b(encodedPath, "/mobile-security/download") && !t_2.b(encodedPath, "/mobile-security/download/"))
        ) {
            return null;
        }
        return utils.getQueryParam(encodedQuery, "activationCode");
    }

    @Override
    public void VendorRegistration(
            l_2<? super UrlType, j0_2> onConsentLinkClick,
            l_2<? super Integer, j0_2> externalAction,
            boolean svg,
            androidx.compose.runtime.m_2 composer,
            int i
    ) {
        t_2.f(onConsentLinkClick, "onConsentLinkClick");
        t_2.f(externalAction, "externalAction");
        composer.T(898059277);
        if (w_2.P()) {
            w_2.Y(898059277, i, -1, "com.velrino.zonealarm.mobilesecurity.ZaApi.VendorRegistration (ZaApi.kt:34)");
        }
        SubscriptionScreenKt.subscriptionScreen(
                onConsentLinkClick,
                externalAction,
                svg,
				composer,
                i & 0x3fe,
				0
        );
        if (w_2.P()) {
            w_2.X();
        }
        composer.J();
    }
}
