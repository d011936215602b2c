package com.velrino.ui.linkscanning;

import kotlin.jvm.functions.Function0;

/**
 * The remembered no-op action callback of the dialog preview; each call goes to invokePreviewOnAction.
 */
public final class PreviewOnAction implements Function0 {
    @Override
    public final Object invoke() {
        return LinkScanningSingletons.invokePreviewOnAction();
    }
}
