package ui.topbar;

import androidx.compose.runtime.Composer;

import functions.Func2;

/**
 * Unboxes changed and forwards the call to IconAndTextPreview. A null changed throws
 * NullPointerException.
 */
public final class MainNavIconAndTextPreviewLambda implements Func2 {
    @Override
    public final Object invoke(Object composer, Object changed) {
        return MainNavTopBarSingletons.IconAndTextPreview((Composer) composer, (Integer) changed);
    }
}
