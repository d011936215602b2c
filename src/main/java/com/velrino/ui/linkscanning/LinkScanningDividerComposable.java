package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * The composable lambda that LinkScanningSingletons keeps for inputIconLambda; each call goes to invokeInputIcon.
 */
public final class LinkScanningDividerComposable implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return LinkScanningSingletons.invokeInputIcon((Composer) obj, (Integer) obj2);
    }
}
