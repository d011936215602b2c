/*
 * Bundles a link's reputation data with its risk level and restricted state, and records whether
 * ONP is working and a certificate is installed.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning

data class LinkScanningResult (
    val reputationInfo: ReputationInfo,
    val riskLevel: Int,
    val restrictedState: RestrictedState,
    val isOnpWorking: Boolean,
    val isCertInstalled: Boolean
)
