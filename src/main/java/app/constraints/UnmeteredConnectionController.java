/*
 * Controller over c_2 values with reason code 7 that applies to work specs whose j.d() network
 * type is CONNECTED.
 */
package app.constraints;

import androidx.work.NetworkType;

import c6.c_2;

import e6.h_2;

import f6.u_2;

public final class UnmeteredConnectionController extends ConstraintController<c_2> {

    private final int constraintId;

    public UnmeteredConnectionController(h_2<c_2> tracker) {
        super(tracker);
        this.constraintId = 7;
    }

    @Override // app.constraints.ConstraintController
    public int getReason() {
        return this.constraintId;
    }

    @Override // app.constraints.ConstraintController
    public boolean hasConstraint(u_2 workSpec) {
        return workSpec.j.d() == NetworkType.CONNECTED;
    }

    @Override
    public boolean isValueConstrained(c_2 value) {
        // Constrained unless both a() and d() are true; for example, a() true with d() false gives
        // true.
        return (value.a() && value.d()) ? false : true;
    }
}
