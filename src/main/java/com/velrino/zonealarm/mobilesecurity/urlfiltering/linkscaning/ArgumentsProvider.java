/*
 * Hands LinkScanningFragment's lazy argument holder the fragment's argument Bundle on demand, and
 * throws IllegalStateException naming the fragment when no arguments were set, so a missing link
 * fails at first read.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class ArgumentsProvider implements Function0<Bundle> {
    final Fragment fragment;
    
    public ArgumentsProvider(Fragment fragment) {
        super();
        this.fragment = fragment;
    }
    
    @Override
    public final Bundle invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle != null) {
            return bundle;
        } else {
            throw new IllegalStateException("Fragment " + String.valueOf(this.fragment) + " has null arguments");
        }
    }
}
