package app.zalnodex;

import aj.t_2;

import lj.v_2;
import lj.x_2;

import coroutine.f_2;

public final class CoreLibBridge implements CoreLibCallbacks {
    private final CoreLibInitializer coreLib;
    private final v_2<Boolean> result;

    public CoreLibBridge(CoreLibInitializer coreLibInitializer) {
        t_2.f(coreLibInitializer, "coreLib");
        this.coreLib = coreLibInitializer;
        this.result = x_2.b(null, 1, null);
    }

    /**
     * Calls init with this bridge as the callback before the wait begins. Every call of
     * awaitResult runs init again.
     */
    public final Object awaitResult(f_2<? super Boolean> continuation) {
        this.coreLib.init(this);
        return this.result.L(continuation);
    }

    @Override // app.zalnodex.CoreLibCallbacks
    public void setInitialized(boolean z) {
        if (this.result.c1()) {
            return;
        }
        this.result.L0(z);
    }
}
