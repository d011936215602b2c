/*
 * Builds CommonUtils objects for dependency injection. get pulls a Context from the stored
 * provider on every call, so each call makes a new instance.
 */
package com.gallarix.core.common.utils;

import android.content.Context;

import javax.inject.Provider;

public final class CommonUtils_Factory implements Provider {
    private final Provider<Context> contextProvider;

    public CommonUtils_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CommonUtils get() {
        // Resolves the context at call time, not at construction.
        return newInstance(this.contextProvider.get());
    }

    public static CommonUtils_Factory create(Provider<Context> contextProvider) {
        return new CommonUtils_Factory(contextProvider);
    }

    public static CommonUtils newInstance(Context context) {
        return new CommonUtils(context);
    }
}
