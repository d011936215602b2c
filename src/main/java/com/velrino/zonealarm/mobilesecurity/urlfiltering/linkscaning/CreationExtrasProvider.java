package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.fragment.app.q0_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kk.u_2;

public final class CreationExtrasProvider extends u_2<i5.a_2> implements jk.a_2<i5.a_2> {
    final jk.a_2 extrasProducer;
    final uj.k_2 lazyOwner;
    
    public CreationExtrasProvider(jk.a_2 extrasProducer, uj.k_2 lazyOwner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazyOwner = lazyOwner;
    }

    /**
     * Order of choice: first extras from extrasProducer when it and its result are non-null. Next,
     * the owner's default extras if the owner implements HasDefaultViewModelProviderFactory.
     * Otherwise i5.a_2.b_2.c. LinkScanningFragment passes null, so there the first step is always
     * skipped.
     */
    @Override
    public final i5.a_2 b() {
        jk.a_2 producer = this.extrasProducer;
        if (producer != null) {
            i5.a_2 extras = (i5.a_2) producer.b();
            if (extras != null) {
                return extras;
            }
        }
        ViewModelStoreOwner owner = q0_2.a(this.lazyOwner);
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        return i5.a_2.b_2.c;
    }
}
