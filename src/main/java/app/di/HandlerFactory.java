/*
 * Dagger factory for a Handler on the main looper, built by SecurityModule.createMainHandler on
 * each get(); a constructor never yields null, so checkNotNull always passes.
 */
package app.di;

import android.os.Handler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory<Handler> {
    private final SecurityModule module;

    public HandlerFactory(SecurityModule module) {
        this.module = module;
    }

    @Override
    public Handler get() {
        return provideMainHandler(module);
    }

    public static HandlerFactory create(SecurityModule module) {
        return new HandlerFactory(module);
    }

    public static Handler provideMainHandler(SecurityModule instance) {
        return Preconditions.checkNotNull(instance.createMainHandler());
    }
}
