/*
 * Separate injector for SubscriptionViewModel, whose inject overload forwards to injectEvent and
 * is inherited by AppComponent.
 */
package app.di2;

import app.subscription.SubscriptionViewModel;

public interface AppEventInjector {
    void injectEvent(SubscriptionViewModel subscriptionViewModel);

    default void inject(SubscriptionViewModel subscriptionViewModel) {
        injectEvent(subscriptionViewModel);
    }
}
