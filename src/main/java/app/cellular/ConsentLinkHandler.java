/*
 * Maps a UrlType argument to PartnerRegistrationScreenKt.emptyEventEntry; the cast fails on any
 * other type.
 */
package app.cellular;

import app.locale.UrlType;

import zi.l_2;

public final class ConsentLinkHandler implements l_2 {
    @Override
    public final Object i(Object urlType) {
        return PartnerRegistrationScreenKt.emptyEventEntry((UrlType) urlType);
    }
}
