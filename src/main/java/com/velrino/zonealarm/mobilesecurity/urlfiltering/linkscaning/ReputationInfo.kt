/*
 * Describes a scanned resource's reputation: the ONP decision, the URL category, and the severity
 * and confidence levels from the URL SDK. It also holds an integer risk and optional lists of
 * categories and indications.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning

import com.velrino.urlrsdk.manager.URLFInfo
import com.velrino.urlrsdk.model.UrlrStatistics
import com.google.gson.annotations.SerializedName

data class ReputationInfo (
        val resource: String,
        @SerializedName("onp_decision")
        val onpDecision: UrlrStatistics.Reason,
        val classification: URLFInfo.UrlCategory,
        val severity: URLFInfo.RiskLevel,
        val confidence: URLFInfo.ConfidenceLevel,
        val risk: Int,
        val categories: List<Category>? = null,
        val indications: List<String>? = null
)
