/*
 * Scans one URL's reputation and publishes the outcome as a LinkScanningUiState in a StateFlow. A
 * call to startScanning resets the state, checks connectivity and waits briefly. It then runs
 * scanUrl on the IO dispatcher, which asks UrlFilteringManager for reputation JSON and parses it
 * with a Gson instance whose enum adapters fall back to Unknown. buildScanningResult turns the
 * score, classification and decision into a risk code and a RestrictedState. stateFromResult then
 * maps these to colours, texts, icon and button flags. Injection in init must finish before
 * startScanning runs, because the scan reads the injected connectivity checker and filtering
 * manager.
 */
package com.velrino.ui.linkscanning

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsTracker as Analytics
import app.contextutils.BaseViewModel

import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.urlrsdk.manager.URLFInfo
import com.velrino.urlrsdk.model.UrlrStatistics
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning.LinkScanningResult
import com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning.ReputationInfo
import com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning.RestrictedState

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.log.Logger

import network2.ConnectivityChecker

import resources.R

import java.lang.reflect.Type

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Integer risk codes produced by riskLevelFor and stored in LinkScanningResult.riskLevel;
 * stateFromResult and iconForRisk treat any code other than 1, 2 and 4 as safe.
 */
private const val RISK_LEVEL_SAFE = 0
private const val RISK_LEVEL_DANGEROUS = 1
private const val RISK_LEVEL_RISKY = 2
private const val RISK_LEVEL_UNCLASSIFIED = 4

class LinkScanningViewModel(application: Application) : BaseViewModel(application) {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var networkUtils: ConnectivityChecker

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    /**
     * Kept private and mutable here, so only startScanning writes it; observers get the read-only
     * view from getUiState.
     */
    private val uiState = MutableStateFlow(LinkScanningUiState())

    /**
     * Each adapter turns a JSON string into its enum through fromString and yields Unknown on any
     * failure, so a single unexpected value does not make the whole ReputationInfo parse fail.
     */
    private val gson = GsonBuilder()
            .run {
                registerTypeAdapter(
                        UrlrStatistics.Reason::class.java,
                        UrlrStatisticsTypeAdapter()
                )
                registerTypeAdapter(
                        URLFInfo.UrlCategory::class.java,
                        ClassificationTypeAdapter()
                )
                registerTypeAdapter(URLFInfo.RiskLevel::class.java, UrlInfoKindTypeAdapter())
                registerTypeAdapter(
                        URLFInfo.ConfidenceLevel::class.java,
                        UrlInfoStatusTypeAdapter()
                )
                create()
            }

    /**
     * The URL of the most recent startScanning call, or empty before the first call; it is set
     * even when that scan later ends in an error state.
     */
    private var currentUrl: String = ""

    /**
     * Handle of the running scan, kept so the next startScanning call can cancel it.
     */
    private var scanJob: Job? = null

    /**
     * Catches the NullPointerException from a JSON null and whatever asString or fromString
     * throws, such as for an object or array value, and returns Reason.Unknown instead.
     */
    private class UrlrStatisticsTypeAdapter : JsonDeserializer<UrlrStatistics.Reason> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?,
                                 context: JsonDeserializationContext?): UrlrStatistics.Reason? {
            return try {
                UrlrStatistics.Reason.fromString(json!!.asString!!)
            } catch (e: Exception) {
                UrlrStatistics.Reason.Unknown
            }
        }
    }

    private class ClassificationTypeAdapter : JsonDeserializer<URLFInfo.UrlCategory> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?,
                                 context: JsonDeserializationContext?): URLFInfo.UrlCategory? {
            return try {
                URLFInfo.UrlCategory.fromString(json!!.asString!!)
            } catch (e: Exception) {
                URLFInfo.UrlCategory.Unknown
            }
        }
    }

    private class UrlInfoKindTypeAdapter : JsonDeserializer<URLFInfo.RiskLevel> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?,
                                 context: JsonDeserializationContext?): URLFInfo.RiskLevel? {
            return try {
                URLFInfo.RiskLevel.fromString(json!!.asString!!)
            } catch (e: Exception) {
                URLFInfo.RiskLevel.Unknown
            }
        }
    }

    private class UrlInfoStatusTypeAdapter : JsonDeserializer<URLFInfo.ConfidenceLevel> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?,
                                 context: JsonDeserializationContext?): URLFInfo.ConfidenceLevel? {
            return try {
                URLFInfo.ConfidenceLevel.fromString(json!!.asString!!)
            } catch (e: Exception) {
                URLFInfo.ConfidenceLevel.Unknown
            }
        }
    }

    fun getCurrentUrl(): String {
        return currentUrl
    }

    init {
        (application as ZaApplication).zaComponent.inject(this)
    }

    /**
     * Every call resets the state and launches a new scan. An earlier scan that is still running
     * is cancelled, so only the latest scan sets the state.
     */
    fun startScanning(url: String) {
        currentUrl = url
        // The state is reset before the old job is cancelled, so observers see the fresh default
        // state at once, even if the earlier scan had already finished.
        uiState.value = LinkScanningUiState()
        scanJob?.cancel()
        scanJob = viewModelScope.launch(Dispatchers.Main) {
            // Without connectivity the scan stops here, before the delay and the network request,
            // and errorState(false) shows the connectivity-required texts.
            if (!networkUtils.isConnected()) {
                Logger.warn("No internet connectivity, canceling scan")
                uiState.value = errorState(false)
                return@launch
            }

            // Waits 1.5 s before the request; a new startScanning call within this window cancels
            // the job before any reputation request is made.
            delay(1500)
            val result = scanUrl(url)
            // A null result, from a parse failure or a null response, becomes errorState(true),
            // which shows the scanning-error texts.
            uiState.value = result?.run(this@LinkScanningViewModel::stateFromResult)
                    ?: errorState(true)

            Logger.info("scan state: ${uiState.value}")
        }
    }

    fun getUiState(): StateFlow<LinkScanningUiState> {
        return uiState as StateFlow<LinkScanningUiState>
    }

    /**
     * Both flags are read once, before the request, and passed along with the result; the
     * coroutine stays suspended until the SDK listener calls onReputationInfo.
     */
    private suspend fun scanUrl(url: String) = withContext(Dispatchers.IO) {
        val isOnpWorking = urlFilteringManager.isOnpWorking
        val isCertInstalled = urlFilteringManager.isCertificateInstalled
        Logger.info("Scanning url: [$url]")
        suspendCoroutine<LinkScanningResult?> { cont ->
            urlFilteringManager.getReputationInfo(url, object : UrlReputationSdk.ReputationInfoListener {
                override fun onReputationInfo(s: String?) {
                    Logger.info("Got response from reputation server: $s")
                    try {
                        // A null response string or a null parse result throws here and resumes
                        // with null. Each path resumes exactly once, as suspendCoroutine requires.
                        val reputationInfo = gson.fromJson(s!!, ReputationInfo::class.java)!!
                        cont.resume(buildScanningResult(reputationInfo, isOnpWorking, isCertInstalled))
                    } catch (e: Exception) {
                        Logger.error("Failed to parse reputation info json", e)
                        cont.resume(null)
                    }
                }
            })
        }
    }

    /**
     * The risk code comes from the score and classification; the restricted state comes from
     * onpDecision.
     */
    private fun buildScanningResult(reputationInfo: ReputationInfo, isOnpWorking: Boolean,
                                    isCertInstalled: Boolean): LinkScanningResult {
        return LinkScanningResult(
                reputationInfo,
                riskLevelFor(reputationInfo.risk, reputationInfo.classification),
                restrictedStateFor(reputationInfo.onpDecision),
                isOnpWorking,
                isCertInstalled)
    }

    private fun isDisabledCategory(reason: UrlrStatistics.Reason) =
            UrlrStatistics.Reason.DisabledCategory == reason

    /**
     * true selects the scanning-error status and action strings, and false selects the
     * connectivity-required ones; both use the threat icon and colour.
     */
    private fun errorState(connectivityError: Boolean): LinkScanningUiState =
            LinkScanningUiState(
                    statusVisual = LinkScanStatusVisual(
                            R.drawable.ic_threat_grad),
                    statusTextRes = if (connectivityError)
                        R.string.link_scanning_scanning_error else R.string.link_scanning_connectivity_required_error,
                    colorRes = R.color.threat,
                    isLoading = false,
                    recommendedActionTextRes = listOf(if (connectivityError)
                        R.string.link_scanning_recommended_action_scanning_error else R.string.link_scanning_recommended_action_connectivity_error)
            )

    /**
     * Link opening is allowed only when the risk is safe and restrictedState is ALLOWED; a safe
     * but restricted link gets the restricted-safe action text instead.
     */
    private fun stateFromResult(scanningResult: LinkScanningResult): LinkScanningUiState {
        val statusColor: Int
        val statusText: Int
        val recommendedActionText: Int
        val shouldAllowOpenLink: Boolean

        when (scanningResult.riskLevel) {
            RISK_LEVEL_DANGEROUS -> {
                statusColor = R.color.threat
                statusText = R.string.link_scanning_text_threats
                recommendedActionText = R.string.link_scanning_recommended_action_restricted_unsafe
                shouldAllowOpenLink = false
            }
            RISK_LEVEL_RISKY, RISK_LEVEL_UNCLASSIFIED -> {
                statusColor = R.color.risk
                statusText = R.string.link_scanning_text_threats
                recommendedActionText = R.string.link_scanning_recommended_action_restricted_unsafe
                shouldAllowOpenLink = false
            }
            else -> {
                statusColor = R.color.safe
                statusText = R.string.link_scanning_text_safe
                if (scanningResult.restrictedState == RestrictedState.ALLOWED) {
                    recommendedActionText = R.string.link_scanning_recommended_action_safe_link
                    shouldAllowOpenLink = true
                } else {
                    recommendedActionText = R.string.link_scanning_recommended_action_restricted_safe
                    shouldAllowOpenLink = false
                }
            }
        }

        val recommendedActions : List<Int>?
        val shouldActivateOnp : Boolean

        // Only unclassified links change the action list. With ONP working and the certificate
        // installed, they keep the single restricted-unsafe text. With ONP working but no
        // certificate, they show the unknown text plus the certificate text. Without ONP, they
        // show the unknown text plus the safe-browsing text. In both of the last two cases
        // shouldActivateOnp is true.
        if (scanningResult.riskLevel == RISK_LEVEL_UNCLASSIFIED) {
            if (scanningResult.isOnpWorking) {
                if (scanningResult.isCertInstalled) {
                    recommendedActions = listOf(recommendedActionText)
                    shouldActivateOnp = false
                } else  {
                    recommendedActions = listOf(
                            R.string.link_scanning_recommended_action_unknown,
                            R.string.ca_certificate
                    )
                    shouldActivateOnp = true
                }
            } else {
                recommendedActions = listOf(
                        R.string.link_scanning_recommended_action_unknown,
                        R.string.safe_browsing_and_advanced_phishing_text
                )
                shouldActivateOnp = true
            }
        } else {
            recommendedActions = listOf(recommendedActionText)
            shouldActivateOnp = false
        }

        // Category names are joined one per line with null names dropped; a null category list
        // gives an empty string.
        return LinkScanningUiState(
                statusVisual = LinkScanStatusVisual(iconForRisk(scanningResult.riskLevel)),
                statusTextRes = statusText,
                colorRes = statusColor,
                isLoading = false,
                recommendedActionTextRes = recommendedActions,
                categories = scanningResult.reputationInfo.categories?.mapNotNull { it.name }
                        ?.joinToString("\n") ?: "",
                shouldAllowOpenLink = shouldAllowOpenLink,
                shouldActivateOnp = shouldActivateOnp
        )

    }

    /**
     * The order matters. With ONP working, a DisabledCategory reason is caught by isRestricted and
     * gives RESTRICTED. Without ONP, it falls through to RESTRICTED_BUT_NOT_ENFORCED. Every other
     * reason gives ALLOWED.
     */
    private fun restrictedStateFor(reason: UrlrStatistics.Reason): RestrictedState {
        return when {
            isRestricted(reason) -> RestrictedState.RESTRICTED
            isDisabledCategory(reason) -> RestrictedState.RESTRICTED_BUT_NOT_ENFORCED
            else -> RestrictedState.ALLOWED
        }
    }

    /**
     * Reads isOnpWorking again when called, instead of using the value captured in scanUrl.
     */
    private fun isRestricted(reason: UrlrStatistics.Reason) =
        if (urlFilteringManager.isOnpWorking) isDisabledCategory(reason) else false


    /**
     * Checked top down, so the thresholds nest. A score of 85 gives DANGEROUS and 65 gives RISKY.
     * A score of 30 gives UNCLASSIFIED only for the Unclassified category and SAFE otherwise. A
     * score of 0 or below gives SAFE whatever the category.
     */
    private fun riskLevelFor(reputationScore: Int, classification: URLFInfo.UrlCategory) =
            when {
                reputationScore >= 80 -> RISK_LEVEL_DANGEROUS
                reputationScore >= 50 -> RISK_LEVEL_RISKY
                reputationScore > 0 && classification == URLFInfo.UrlCategory.Unclassified -> RISK_LEVEL_UNCLASSIFIED
                else -> RISK_LEVEL_SAFE
            }

    /**
     * Uses the same grouping as stateFromResult, so risky and unclassified links share the warning
     * icon.
     */
    private fun iconForRisk(riskLevel: Int) = when (riskLevel) {
        RISK_LEVEL_DANGEROUS -> R.drawable.ic_threat_grad
        RISK_LEVEL_RISKY, RISK_LEVEL_UNCLASSIFIED -> R.drawable.ic_warning_grad
        else -> R.drawable.ic_safe_grad
    }
}
