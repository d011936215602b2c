/*
 * Callbacks the plan cards rely on; selectProduct receives the product id picked by selectPlan.
 */
package app.subscription;

import android.app.Activity;

public interface SubscriptionActions {
    void close();

    void purchase(Activity activity);

    void selectProduct(String str);
}
