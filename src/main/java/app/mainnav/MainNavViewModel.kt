/*
 * Holds the main navigation screen's UI state and turns user actions and launch intents into
 * one-shot navigation events. The display flags are computed once in init from injected utilities
 * and boolean resources. After that, methods only swap the options-menu flag or the pending dialog
 * through copy. Every navigation event passes through emitNavigation into a buffered channel that
 * the UI collects as navigationEvents, while uiStateFlow exposes the state read-only.
 */
package app.mainnav

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.Settings
import app.contextutils.BaseViewModel
import app.contextutils.context
import app.core.AppUtils
import app.di4.BoolResources
import app.di4.StringResources2
import app.locale.DynamicUrlProvider
import app.locale.UrlType
import app.log.Logger
import app.mainscreen.Category2
import com.velrino.za.logs.ui.SendLogActivity
import com.velrino.za.ui.registration.ActivationActivity
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class MainNavViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Set by the component injection in init; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var utils: AppUtils
    lateinit var userUrlProvider: DynamicUrlProvider

    private val uiState = MutableStateFlow(MainNavUiState())
    /**
     * A channel rather than a state flow, so each event reaches one collector once and is not
     * replayed to a new collector.
     */
    private val navigationChannel = Channel<MainNavEvent>(Channel.BUFFERED)
    val navigationEvents: Flow<MainNavEvent> = navigationChannel.receiveAsFlow()

    val uiStateFlow: StateFlow<MainNavUiState>
        get() = uiState

    init {
        (app as ZaApplication).zaComponent.inject(this)
        val resources = context.resources
        val title = context.getString(StringResources2.title)
        // Positional copy: the first argument fills isClientDisabled from the threshold check, and
        // the options-menu flag and dialog are kept. showText is true only when the resource
        // allows a toolbar title and the title string is non-empty, so an empty title hides it
        // even with the flag on.
        uiState.value = uiState.value.copy(
            utils.hasReachedThreshold(), uiState.value.isOptionsMenuEnabled,
            resources.getBoolean(BoolResources.should_show_icon_toolbar),
            resources.getBoolean(BoolResources.should_have_toolbar_title) && title.isNotEmpty(),
            resources.getBoolean(BoolResources.report_a_bug_enabled),
            resources.getBoolean(BoolResources.shareOptionEnabled), uiState.value.dialog,
        )
    }

    /**
     * Builds a plain-text send intent and wraps it in a system chooser with no chooser title.
     */
    private fun createShareIntent() = Intent(Intent.ACTION_SEND).apply {
        type = SHARE_TYPE
        putExtra(Intent.EXTRA_SUBJECT, getString(StringResources2.share_title))
        putExtra(Intent.EXTRA_TEXT, getString(StringResources2.share_text))
        putExtra(Intent.EXTRA_TITLE, getString(StringResources2.share_via))
    }.let { Intent.createChooser(it, null) }

    /**
     * trySend never suspends, so every public method here can emit without a coroutine; its result
     * is not checked.
     */
    private fun emitNavigation(event: MainNavEvent) {
        navigationChannel.trySend(event)
    }

    /**
     * The options menu is enabled exactly when not loading: setLoading(true) disables it and
     * setLoading(false) enables it, with every other field carried over.
     */
    fun setLoading(loading: Boolean) {
        uiState.value = uiState.value.run { copy(isClientDisabled, !loading, showIcon, showText, showReportBug, showShare, dialog) }
    }

    fun navigateToScreen(screen: Screen) {
        emitNavigation(MainNavEvent.Navigate(screen, false, null))
    }

    /**
     * Clears any pending dialog first, so the state holds no dialog when the event for the screen
     * resolved from the URL is emitted.
     */
    fun navigateToUrl(url: String) {
        clearPendingAction()
        emitNavigation(MainNavEvent.Navigate(Screen.getScreenFromUrl(url), false, null))
    }

    /**
     * Screen items become in-app Navigate events with false as the second argument, Share and
     * ReportBug hand an intent to the UI, and PrivacyPolicy opens the URL built by
     * userUrlProvider.
     */
    fun navigateToMenuItem(item: MenuItem) {
        val event = when (item) {
            MenuItem.Settings -> MainNavEvent.Navigate(Screen.SETTINGS_SCREEN, false, null)
            MenuItem.History -> MainNavEvent.Navigate(Screen.HISTORY_SCREEN, false, null)
            MenuItem.About -> MainNavEvent.Navigate(Screen.ABOUT_SCREEN, false, null)
            MenuItem.Share -> MainNavEvent.SendIntent(createShareIntent())
            MenuItem.PrivacyPolicy -> MainNavEvent.OpenUrl(
                userUrlProvider.buildUrl(UrlType.PrivacyPolicy),
            )

            MenuItem.ReportBug -> MainNavEvent.SendIntent(SendLogActivity.newIntent(context))
        }
        emitNavigation(event)
    }

    fun navigateToCategory(category: Category2) {
        val event = when (category) {
            Category2.Web -> MainNavEvent.Navigate(Screen.WEB_SCREEN, false, null)
            Category2.Apps -> MainNavEvent.Navigate(Screen.APPS_SCREEN, false, null)
            Category2.Network -> MainNavEvent.Navigate(Screen.NETWORK_SCREEN, false, null)
            Category2.Device -> MainNavEvent.Navigate(Screen.DEVICE_SCREEN, false, null)
        }
        emitNavigation(event)
    }

    /**
     * Checks the intent in a fixed order and returns whether it was handled. A
     * dismissed-foreground-service flag wins and only sets the HideNotification dialog without
     * navigating; otherwise the fragment code picks history or apps; otherwise a deep-link URL is
     * routed by getScreenFromUrl. Example: code 20 with name extra "X" emits Navigate(APPS_SCREEN,
     * true, "X"), while an intent with no extras reads code -10, finds no URL and returns false.
     */
    fun handleIntentNavigation(intent: Intent): Boolean {
        if (intent.getBooleanExtra(FOREGROUND_SERVICE_DISMISSED_EXTRA, false)) {
            Logger.debug(TAG, "intent navigation - hide notification")
            uiState.value = uiState.value.run { copy(isClientDisabled, isOptionsMenuEnabled, showIcon, showText, showReportBug, showShare, MainNavDialog.HideNotification) }
            return true
        }
        val targetFragment =
            intent.getIntExtra(
                FRAGMENT_FROM_NOTIFICATION_EXTRA,
                INVALID_FRAGMENT,
            )

        return when (targetFragment) {
            HISTORY_FROM_NOTIFICATION -> {
                Logger.debug(TAG, "intent navigation - history")
                emitNavigation(
                    MainNavEvent.Navigate(
                        Screen.HISTORY_SCREEN,
                        true, null,
                    ),
                )
                true
            }

            APP_ADVISOR_FROM_NOTIFICATION -> {
                Logger.debug(TAG, "intent navigation - app")
                // Null when the sender omitted the extra; it is passed on unchanged.
                val maliciousAppName =
                    intent.getStringExtra(MALICIOUS_APPLICATION_NAME_EXTRA)
                emitNavigation(
                    MainNavEvent.Navigate(
                        Screen.APPS_SCREEN,
                        true,
                        maliciousAppName,
                    ),
                )
                true
            }

            else -> {
                intent.getStringExtra(DEEP_LINK_URL_EXTRA)?.let {
                    emitNavigation(
                        MainNavEvent.Navigate(
                            Screen.getScreenFromUrl(it),
                            true, null,
                        ),
                    )
                    true
                } ?: false
            }
        }
    }

    fun showLinkScanning() {
        uiState.value = uiState.value.run { copy(isClientDisabled, isOptionsMenuEnabled, showIcon, showText, showReportBug, showShare, MainNavDialog.LinkScanning) }
    }

    /**
     * Opens the system notification settings page for this app's low-risk channel, then clears the
     * pending dialog once the event is queued.
     */
    fun openChannelSettings() {
        val openOsChannelPageIntent =
            Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    NOTIFICATION_CHANNEL_LOW_RISK_ID,
                )
            }
        emitNavigation(MainNavEvent.SendIntent(openOsChannelPageIntent))
        clearPendingAction()
    }

    fun onSettingsChanged() {
        val targetIntent = Intent(context, ActivationActivity::class.java).apply {
            putExtra(OPEN_SUBSCRIPTION_EXTRA, true)
        }
        emitNavigation(MainNavEvent.SendIntent(targetIntent))
    }

    fun performUtilsAction(activity: Activity) {
        utils.openPlayStore(activity)
    }

    fun clearPendingAction() {
        uiState.value = uiState.value.run { copy(isClientDisabled, isOptionsMenuEnabled, showIcon, showText, showReportBug, showShare, null) }
    }

    /**
     * The extra keys and codes must match those set by whoever builds the incoming intents;
     * INVALID_FRAGMENT is the default read when no fragment code is present and matches neither 40
     * nor 20.
     */
    companion object {
        private const val TAG = "Main-Nav"
        private const val SHARE_TYPE = "text/plain"
        private const val FOREGROUND_SERVICE_DISMISSED_EXTRA = "hide_foreground_service_dialog"
        private const val FRAGMENT_FROM_NOTIFICATION_EXTRA = "open_fragment_from_notification"
        private const val INVALID_FRAGMENT = -10
        private const val HISTORY_FROM_NOTIFICATION = 40
        private const val APP_ADVISOR_FROM_NOTIFICATION = 20
        private const val MALICIOUS_APPLICATION_NAME_EXTRA = "malicious_application_name"
        private const val DEEP_LINK_URL_EXTRA = "link_scanning_receiver_scan_url"
        private const val NOTIFICATION_CHANNEL_LOW_RISK_ID = "low_risk_id"
        private const val OPEN_SUBSCRIPTION_EXTRA = "OPEN_SUBSCRIPTION"
    }
}
