package com.velrino.ui.linkscanning;

/**
 * A no-argument callback that runs OpenLinkCallback with the captured callback and view model.
 */
public final class ScanResultProvider implements zi.a_2 {
    public final zi.l_2 callback;
    public final LinkScanningViewModel viewModel;

    public ScanResultProvider(zi.l_2 function1, LinkScanningViewModel linkScanningViewModel) {
        this.callback = function1;
        this.viewModel = linkScanningViewModel;
    }

    @Override
    public final Object b() {
        return LinkScanningScreenKt.OpenLinkCallback(callback, viewModel);
    }
}
