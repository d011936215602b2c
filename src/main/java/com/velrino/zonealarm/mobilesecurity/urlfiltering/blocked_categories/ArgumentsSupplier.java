/*
 * Adapts a fragment's argument Bundle to a Kotlin Function0 for lazy argument parsing. The bundle
 * is read on each invoke, not at construction. A fragment without arguments gets an
 * IllegalStateException instead of a null.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class ArgumentsSupplier implements Function0<Bundle> {
    final Fragment fragment;

    public ArgumentsSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        Bundle bundle = this.fragment.getArguments();
        if (bundle == null) {
            throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
        }
        return bundle;
    }
}
