package com.velrino.ui.linkscanning;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to l2_2 and passes it, with onDone, to onKeyboardDone.
 */
public final class StateChangeHandler implements Function1 {
    public final Function0 onDone;

    public StateChangeHandler(Function0 onDone) {
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object obj) {
        return LinkScanningInputScreenKt.onKeyboardDone(onDone, (KeyboardActionScope) obj);
    }
}
