/*
 * A zero-argument callback that passes the captured onUrlChange to resetUrl and returns whatever
 * resetUrl returns. It holds no other state.
 */
package com.velrino.ui.linkscanning;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearUrlHandler implements Function0 {
    public final Function1 onUrlChange;

    public ClearUrlHandler(Function1 onUrlChange) {
        this.onUrlChange = onUrlChange;
    }

    @Override
    public final Object invoke() {
        return LinkScanningInputScreenKt.resetUrl(onUrlChange);
    }
}
