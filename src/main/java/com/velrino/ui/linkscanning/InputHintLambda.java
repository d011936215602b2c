package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * The composable lambda that LinkScanningSingletons keeps for inputHintLambda; each call goes to invokeInputHint.
 */
public final class InputHintLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningSingletons.invokeInputHint((Composer) composer, (Integer) force);
    }
}
