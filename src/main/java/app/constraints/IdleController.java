/*
 * Boolean constraint controller with reason code 9 that covers a work spec when its j.i() call
 * returns true, and treats a false tracked value as constrained.
 */
package app.constraints;

import e6.h_2;

import f6.u_2;

public final class IdleController extends ConstraintController<Boolean> {

    private final int constraintId;

    public IdleController(h_2<Boolean> tracker) {
        super(tracker);
        this.constraintId = 9;
    }

    @Override // app.constraints.ConstraintController
    public int getReason() {
        return this.constraintId;
    }

    @Override // app.constraints.ConstraintController
    public boolean hasConstraint(u_2 workSpec) {
        return workSpec.j.i();
    }

    @Override
    public boolean isValueConstrained(Boolean value) {
        // XOR with true inverts the value, so false becomes true and true becomes false.
        return true ^ value.booleanValue();
    }

    public boolean isConstrained(boolean z) {
        return !z;
    }
}
