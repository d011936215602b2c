package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * The composable lambda that LinkScanningSingletons keeps for inputIconLambda; each call goes to invokeInputIcon.
 */
public final class InputIconLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningSingletons.invokeInputIcon((Composer) composer, (Integer) force);
    }
}
