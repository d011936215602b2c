/*
 * Single-argument callback that casts its argument to UrlType and returns ignoreEventEntry's
 * result for it.
 */
package app.subscription;

import app.locale.UrlType;

public final class SubscriptionStateAdapter implements zi.l_2 {
    @Override
    public final Object i(Object obj) {
        return SubscriptionScreenKt.ignoreEventEntry((UrlType) obj);
    }
}
