package com.velrino.ui.linkscanning;

import g0.l2_2;

/**
 * Casts the argument to l2_2 and passes it, with onDone, to onKeyboardDone.
 */
public final class StateChangeHandler implements zi.l_2 {
    public final zi.a_2 onDone;

    public StateChangeHandler(zi.a_2 onDone) {
        this.onDone = onDone;
    }

    @Override
    public final Object i(Object obj) {
        return LinkScanningInputScreenKt.onKeyboardDone(onDone, (l2_2) obj);
    }
}
