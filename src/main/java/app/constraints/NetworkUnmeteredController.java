/*
 * Controller over c_2 values with reason code 7 for work specs that require an unmetered network
 * type. A value counts as constrained when a() is false or b() is true.
 */
package app.constraints;

import android.os.Build;

import androidx.work.NetworkType;

import c6.c_2;

import e6.h_2;

import f6.u_2;

public final class NetworkUnmeteredController extends ConstraintController<c_2> {

    private final int constraintId;

    public NetworkUnmeteredController(h_2<c_2> tracker) {
        super(tracker);
        this.constraintId = 7;
    }

    @Override // app.constraints.ConstraintController
    public int getReason() {
        return this.constraintId;
    }

    @Override // app.constraints.ConstraintController
    public boolean hasConstraint(u_2 workSpec) {
        NetworkType requiredNetworkType = workSpec.j.d();
        // UNMETERED matches on every API level, but TEMPORARILY_UNMETERED matches only on API 30
        // or later. Below 30, a spec asking for it is not covered here.
        return requiredNetworkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED);
    }

    @Override
    public boolean isValueConstrained(c_2 value) {
        return !value.a() || value.b();
    }
}
