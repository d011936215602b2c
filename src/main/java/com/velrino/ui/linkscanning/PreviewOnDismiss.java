package com.velrino.ui.linkscanning;

import kotlin.jvm.functions.Function0;

/**
 * The remembered no-op onDismiss callback of the dialog preview; each call goes to invokePreviewOnDismiss.
 */
public final class PreviewOnDismiss implements Function0 {
    @Override
    public final Object invoke() {
        return LinkScanningSingletons.invokePreviewOnDismiss();
    }
}
