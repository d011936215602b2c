package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * The composable lambda that LinkScanningSingletons keeps for dialogPreviewContainerLambda; each call goes to invokeDialogPreviewContainer.
 */
public final class DialogPreviewContainerLambda implements Function2 {
    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningSingletons.invokeDialogPreviewContainer((Composer) composer, (Integer) force);
    }
}
