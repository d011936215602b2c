package com.velrino.ui.linkscanning;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Passes the captured url and onChange, along with the composer and its flags, to
 * showUrlTrailingIcon.
 */
public final class UrlTrailingIconLambda implements Function2 {
    public final String url;
    public final Function1 onChange;

    public UrlTrailingIconLambda(String url, Function1 onChange) {
        this.url = url;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return LinkScanningInputScreenKt.showUrlTrailingIcon(url, onChange, (Composer) composer, (Integer) force);
    }
}
