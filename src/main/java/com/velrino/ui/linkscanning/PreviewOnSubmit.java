package com.velrino.ui.linkscanning;

import kotlin.jvm.functions.Function0;

/**
 * The remembered no-op onSubmit callback of the dialog preview; each call goes to invokePreviewOnSubmit.
 */
public final class PreviewOnSubmit implements Function0 {
    @Override
    public final Object invoke() {
        return LinkScanningSingletons.invokePreviewOnSubmit();
    }
}
