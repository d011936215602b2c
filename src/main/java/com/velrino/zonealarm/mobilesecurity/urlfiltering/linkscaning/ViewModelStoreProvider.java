package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.fragment.app.q0_2;
import androidx.lifecycle.ViewModelStore;

import kk.u_2;

/**
 * The owner is taken from lazyOwner each time b is called, not in the constructor.
 */
public final class ViewModelStoreProvider extends u_2<ViewModelStore> implements jk.a_2<ViewModelStore> {
    final uj.k_2 lazyOwner;
    
    public ViewModelStoreProvider(uj.k_2 lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final ViewModelStore b() {
        return q0_2.a(this.lazyOwner).getViewModelStore();
    }
}
