/*
 * Controller over c_2 values with reason code 7, the same code the other network controllers here
 * return. It applies only when the work spec's j.d() network type is NOT_ROAMING.
 */
package app.constraints;

import a6.n_2;

import androidx.work.NetworkType;

import c6.c_2;

import e6.h_2;

import f6.u_2;

public final class NetworkNotRoamingController extends ConstraintController<c_2> {

    public static final Companion Companion = new Companion();
    private static final String TAG;

    private final int constraintId;

    static {
        String tagWithPrefix = n_2.i("NetworkNotRoamingCtrlr");
        TAG = tagWithPrefix;
    }

    public NetworkNotRoamingController(h_2<c_2> tracker) {
        super(tracker);
        this.constraintId = 7;
    }

    @Override // app.constraints.ConstraintController
    public int getReason() {
        return this.constraintId;
    }

    @Override // app.constraints.ConstraintController
    public boolean hasConstraint(u_2 workSpec) {
        return workSpec.j.d() == NetworkType.NOT_ROAMING;
    }

    @Override
    public boolean isValueConstrained(c_2 value) {
        // True unless both a() and c() are true. For example, a() true with c() false gives true,
        // and both true gives false.
        return (value.a() && value.c()) ? false : true;
    }

    public static final class Companion {
        private Companion() {
        }

    }
}
