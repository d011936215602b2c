/*
 * Holds a mapper and, when b() is called, passes it to SubscriptionScreenKt.navigateBackEntry and
 * returns the result.
 */
package app.subscription;

public final class StateMapperProvider implements zi.a_2 {
    public final zi.l_2 stateMapper;

    public StateMapperProvider(zi.l_2 stateMapper) {
        this.stateMapper = stateMapper;
    }

    @Override
    public final Object b() {
        return SubscriptionScreenKt.navigateBackEntry(this.stateMapper);
    }
}
