package com.velrino.ui.linkscanning;

import androidx.compose.foundation.text.KeyboardActionScope;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Casts the argument to KeyboardActionScope and passes it, with onAction, to onKeyboardDone.
 */
public final class KeyboardDoneHandler implements Function1 {
    public final Function0 onAction;

    public KeyboardDoneHandler(Function0 onAction) {
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object scope) {
        return LinkScanningInputScreenKt.onKeyboardDone(onAction, (KeyboardActionScope) scope);
    }
}
