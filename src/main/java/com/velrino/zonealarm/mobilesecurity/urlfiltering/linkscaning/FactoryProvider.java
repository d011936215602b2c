package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.q0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kk.t_2;
import kk.u_2;

public final class FactoryProvider extends u_2<ViewModelProvider.Factory> implements jk.a_2<ViewModelProvider.Factory> {
    final Fragment fragment;
    
    final uj.k_2 lazyOwner;
    
    public FactoryProvider(Fragment fragment, uj.k_2 lazyOwner) {
        super(0);
        this.fragment = fragment;
        this.lazyOwner = lazyOwner;
    }

    /**
     * Uses the owner's default factory when the owner implements
     * HasDefaultViewModelProviderFactory and returns one that is non-null. Otherwise it falls back
     * to the fragment's own default factory. With LinkScanningFragment both paths lead back to the
     * same fragment.
     */
    @Override
    public final ViewModelProvider.Factory b() {
        ViewModelStoreOwner owner = q0_2.a(this.lazyOwner);
        HasDefaultViewModelProviderFactory factoryOwner = null;

        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }

        if (factoryOwner != null) {
            ViewModelProvider.Factory ownerFactory = factoryOwner.getDefaultViewModelProviderFactory();
            if (ownerFactory != null) {
                return ownerFactory;
            }
        }

        ViewModelProvider.Factory factory = this.fragment.getDefaultViewModelProviderFactory();
        t_2.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
