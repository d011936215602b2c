/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; LinkScanningFragment
 * wraps OwnerFragmentProvider, so the result is that fragment.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class StoreOwnerProvider extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 ownerProducer;
    
    public StoreOwnerProvider(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
    
    @Override
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.ownerProducer.invoke();
    }
}
