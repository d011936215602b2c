/*
 * Static setters that write a link category client, a scan result store and a URL filtering
 * manager into fields of a LinkScanningViewModel. Each one overwrites its field with whatever is
 * passed, null included.
 */
package com.velrino.ui.linkscanning;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

public final class LinkScanningInjector {

    public static void injectLinkCategoryClient(LinkScanningViewModel viewModel, u9.a_2 linkCategoryClient) {
        viewModel.linkCategoryClient = linkCategoryClient;
    }

    public static void injectScanResultStore(LinkScanningViewModel viewModel, m9.a_2 scanResultStore) {
        viewModel.scanResultStore = scanResultStore;
    }

    public static void injectUrlFilteringManager(LinkScanningViewModel viewModel, UrlFilteringManager urlFilteringManager) {
        viewModel.urlFilteringManager = urlFilteringManager;
    }
}
