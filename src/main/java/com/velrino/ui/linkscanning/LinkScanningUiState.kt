package com.velrino.ui.linkscanning

import resources.R

/**
 * What the link-scanning result screen shows. The default is the scan in progress: no status icon
 * and a blinking "Scanning link…" line.
 */
data class LinkScanningUiState(
    val statusVisual: LinkScanStatusVisual = LinkScanStatusVisual(null),
    val statusTextRes: Int = R.string.link_scanning_scanning_link,
    val colorRes: Int = R.color.tap_to_scan_button,
    val isLoading: Boolean = true,
    val recommendedActionTextRes: List<Int> = emptyList(),
    val categories: String? = null,
    val shouldAllowOpenLink: Boolean = false,
    val shouldActivateOnp: Boolean = false
)
