/*
 * Stores a changed flag and, when r is called, casts its arguments to Composer and Integer and
 * forwards them with that flag to warningCircleWrapper.
 */
package app.license;

import androidx.compose.runtime.Composer;

import zi.p_2;

public final class ContentLambdaWithFlags implements p_2 {

    public final int changed;

    public ContentLambdaWithFlags(int i) {
        this.changed = i;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return SubscriptionExpiredScreenKt.warningCircleWrapper(this.changed, (Composer) obj, (Integer) obj2);
    }
}
