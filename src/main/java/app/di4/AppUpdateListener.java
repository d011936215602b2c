/*
 * Implements h_2 by passing each object given to a straight to ZaApplication.dispatchToCallback,
 * together with the l_2 callback supplied at construction.
 */
package app.di4;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import nb.h_2;

import zi.l_2;

public final class AppUpdateListener implements h_2 {
    public final l_2 callback;

    public AppUpdateListener(final l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(final Object obj) {
        ZaApplication.dispatchToCallback(callback, obj);
    }
}
