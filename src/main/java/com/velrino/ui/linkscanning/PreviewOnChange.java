package com.velrino.ui.linkscanning;

import kotlin.jvm.functions.Function1;

/**
 * The remembered no-op onChange callback of the dialog preview; each call goes to invokePreviewOnChange.
 */
public final class PreviewOnChange implements Function1 {
    @Override
    public final Object invoke(Object url) {
        return LinkScanningSingletons.invokePreviewOnChange((String) url);
    }
}
