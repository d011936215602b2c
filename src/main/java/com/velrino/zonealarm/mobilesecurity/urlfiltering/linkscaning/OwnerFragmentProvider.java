package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import androidx.fragment.app.Fragment;

import kk.u_2;

/**
 * Always returns the fragment given at construction. It serves as the owner producer for the view
 * model store.
 */
public final class OwnerFragmentProvider extends u_2<Fragment> implements jk.a_2<Fragment> {
    final Fragment owner;
    
    public OwnerFragmentProvider(Fragment owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public final Fragment b() {
        return this.owner;
    }
}
