package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * The composable lambda that LinkScanningSingletons keeps for dialogPreviewLambda; each call goes to invokeDialogPreview.
 */
public final class DialogPreviewLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningSingletons.invokeDialogPreview((Composer) composer, (Integer) force);
    }
}
