/*
 * A zero-argument callback that pairs a one-argument function with a LinkScanningViewModel. On
 * invoke it passes both to OpenLinkCallback in LinkScanningScreenKt and returns the result.
 */
package com.velrino.ui.linkscanning;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScanResultProvider implements Function0 {
    public final Function1 callback;
    public final LinkScanningViewModel viewModel;

    public ScanResultProvider(Function1 function1, LinkScanningViewModel linkScanningViewModel) {
        this.callback = function1;
        this.viewModel = linkScanningViewModel;
    }

    @Override
    public final Object invoke() {
        return LinkScanningScreenKt.OpenLinkCallback(callback, viewModel);
    }
}
