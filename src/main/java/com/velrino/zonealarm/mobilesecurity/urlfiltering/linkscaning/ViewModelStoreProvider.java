/*
 * Returns the ViewModelStore of the owner held by lazyOwner, so the view model lives in that
 * owner's store; the cast requires the lazy value to be a ViewModelStoreOwner.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import kotlin.Lazy;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy lazyOwner;
    
    public ViewModelStoreProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
    }
}
