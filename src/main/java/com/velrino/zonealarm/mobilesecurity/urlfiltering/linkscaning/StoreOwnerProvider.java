package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.lifecycle.ViewModelStoreOwner;

import kk.u_2;

/**
 * Casts whatever ownerProducer yields to ViewModelStoreOwner. A producer returning any other type
 * fails with ClassCastException.
 */
public final class StoreOwnerProvider extends u_2<ViewModelStoreOwner> implements jk.a_2<ViewModelStoreOwner> {
    final jk.a_2 ownerProducer;
    
    public StoreOwnerProvider(jk.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
    
    @Override
    public final ViewModelStoreOwner b() {
        return (ViewModelStoreOwner) this.ownerProducer.b();
    }
}
