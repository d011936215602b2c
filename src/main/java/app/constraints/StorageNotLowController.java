/*
 * Boolean constraint controller with reason code 5 that covers work specs whose j.f() call returns
 * true, and counts a false tracked value as constrained.
 */
package app.constraints;

import e6.c_2;

import f6.u_2;

public final class StorageNotLowController extends ConstraintController<Boolean> {

    private final int constraintId;

    public StorageNotLowController(c_2 tracker) {
        super(tracker);
        this.constraintId = 5;
    }

    @Override // app.constraints.ConstraintController
    public int getReason() {
        return this.constraintId;
    }

    @Override // app.constraints.ConstraintController
    public boolean hasConstraint(u_2 workSpec) {
        return workSpec.j.f();
    }

    @Override
    public boolean isValueConstrained(Boolean value) {
        // XOR with true inverts the value: false gives true and true gives false. isConstrained
        // below does the same for a primitive.
        return true ^ value.booleanValue();
    }

    public boolean isConstrained(boolean z) {
        return !z;
    }
}
