package app.state;

import dagger.internal.Factory;

/**
 * Builds the core graph's StateStore; it has no inputs.
 */
public final class StateStoreFactory implements Factory<StateStore> {
    private static final StateStoreFactory INSTANCE = new StateStoreFactory();

    public static StateStoreFactory create() {
        return INSTANCE;
    }

    @Override
    public StateStore get() {
        return new StateStore();
    }
}
