package com.velrino.ui.linkscanning;

/**
 * A no-argument callback that hands onUrlChange to resetUrl.
 */
public final class InitialStateProvider implements zi.a_2 {
    public final zi.l_2 onUrlChange;

    public InitialStateProvider(zi.l_2 function1) {
        this.onUrlChange = function1;
    }

    @Override
    public final Object b() {
        return LinkScanningInputScreenKt.resetUrl(onUrlChange);
    }
}
