/*
 * Holds a content value and an int key, and on r casts its two arguments to Composer and Integer
 * and forwards all four values to subscriptionExpiredScreenWrapper.
 */
package app.license;

import androidx.compose.runtime.Composer;

import zi.l_2;
import zi.p_2;

public final class ContentLambda implements p_2 {

    public final int key;
    public final l_2 content;

    public ContentLambda(l_2 function1, int i) {
        this.content = function1;
        this.key = i;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return SubscriptionExpiredScreenKt.subscriptionExpiredScreenWrapper(this.content, this.key, (Composer) obj, (Integer) obj2);
    }
}
