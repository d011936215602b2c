/*
 * Returns the same fragment on every call; LinkScanningFragment passes itself, so the view model
 * store owner it resolves is that fragment.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class OwnerFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    final Fragment owner;
    
    public OwnerFragmentProvider(Fragment owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Fragment invoke() {
        return this.owner;
    }
}
