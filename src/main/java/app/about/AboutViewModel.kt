/*
 * ViewModel for an About screen: it builds the screen state from injected services, turns user
 * callbacks into one-shot events on a shared flow, and counts taps for a hidden debug gesture.
 * Dependencies are injected in init before anything reads them. useProdUrl starts from the current
 * production flag, may be changed by setDebugShowCodeReg, and is written back to the URL config
 * only in onResetApp, just before the restart event is posted.
 */
package app.about

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.contextutils.ContextUtilsKt.getAppComponent
import app.core.AppUtils
import app.core.LicenseManager
import app.log.Logger
import app.security.SdkManager
import app.serverconfig.BaseUrlConfig
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@SuppressLint("StaticFieldLeak")
class AboutViewModel(application: Application) : AndroidViewModel(application), AboutScreenCallbacks {

    @Inject
    lateinit var utils: AppUtils
    @Inject
    lateinit var licenseUtils: LicenseManager
    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager
    @Inject
    lateinit var sdkClientWrapper: SdkManager
    @Inject
    lateinit var zaUrlUtils: BaseUrlConfig

    private var clickCount: Int = 0
    /**
     * Lazy, so the state is first built when it is read, after init has injected what buildState
     * needs; it is then kept and never recomputed.
     */
    val aboutState by lazy { buildState() }

    val events = MutableSharedFlow<AboutEvent>()

    /**
     * Holds the pending production/debug choice; it is not applied until onResetApp runs.
     */
    private var useProdUrl: Boolean

    companion object {}

    init {
        getAppComponent(this).inject(this)
        useProdUrl = isSendLogsEnabled()
        Logger.v("About", "vm init")
    }


    private fun buildState(): AboutScreenState {
        Logger.v("About", "vm clac")

        val context: Context = getApplication()
        val isAdmin = ZaApplication.isFlagSet(4)

        val versionText = buildVersionText()

        val version = "App Protect: " + sdkClientWrapper.version
        val onnVersion = if (urlFilteringManager.isOnpFeatureSupported) "ONP: " + urlFilteringManager.version else null

        val string = context.getString(R.string.copyright_message)
        val copyright = String.format(string, Calendar.getInstance().get(Calendar.YEAR))

        // Arguments are positional: isAdmin fills two slots, and the license flag is true for any
        // license state other than 0.
        return AboutScreenState(
            versionText,
            version,
            onnVersion,
            copyright,
            isAdmin,
            licenseUtils.getLicenseState() != 0,
            isAdmin)
    }

    private fun buildVersionText(): String {
        try {
            val context: Context = getApplication()
            val versionName = utils.versionName

            return StringBuilder().apply {
                // The version name fills the format placeholder, and debug builds get " QA"
                // appended.
                append(context.getString(R.string.version_text).format(versionName))
                append(if (AppUtils.isDebugBuild()) " QA" else "")
            }.toString()

        } catch (e: PackageManager.NameNotFoundException) {
            // If the package info can't be found, the version text falls back to an empty string
            // and the screen still builds.
            Logger.e("About", "error getting app version", e)
            return ""
        }
    }

    private fun postEvent(event: AboutEvent) {
        // Emitting from a launched coroutine keeps callers from suspending; with no subscriber, a
        // MutableSharedFlow without replay drops the event.
        viewModelScope.launch {
            events.emit(event)
        }
    }

    override fun isSendLogsEnabled(): Boolean = zaUrlUtils.isProduction

    // Returns true on the 7th click; the counter resets 5 seconds after the first click.
    override fun isDebugEnabled(): Boolean {
        // Trace: taps 1 to 6 return false and tap 7 returns true; taps 8 and later return false
        // until the reset. The reset is tied to viewModelScope, so it is cancelled if the
        // ViewModel is cleared.
        clickCount += 1

        Logger.d("click [$clickCount]")

        if (clickCount == 7) return true
        if (clickCount == 1) {
            viewModelScope.launch {
                delay(5000)
                Logger.d("resetting click counter")
                clickCount = 0
            }
        }

        return false

    }

    override fun onOpenActivationCode() {
        Logger.i("About", "open activation code clicked")
        postEvent(AboutEvent.OpenActivationCode)
    }

    override fun onResetApp() {
        Logger.i("About", "restart was clicked")
        // Persists the choice made through setDebugShowCodeReg just before the restart event, so
        // the relaunched app uses the chosen URL mode.
        zaUrlUtils.isProduction = useProdUrl
        postEvent(AboutEvent.RestartApp)
    }

    override fun onSendLogs() {
        Logger.i("About", "send logs clicked")
        postEvent(AboutEvent.SendLogs)
    }

    override fun onCleared() {
        Logger.i("About", "about vm cleared")
    }

    override fun onDismiss() {
        Logger.i("About", "open OSS clicked")
        postEvent(AboutEvent.OpenOpenSourceScreen)
    }

    fun createRestartIntent(): Intent {
        val context: Context = getApplication()

        val packageManager: PackageManager = context.packageManager

        // The !! throws if the package has no launch intent.
        val intent: Intent = packageManager.getLaunchIntentForPackage(context.packageName)!!

        // Builds an intent that clears the task and relaunches the app's main component as its
        // root.
        val restartIntent = Intent.makeRestartActivityTask(intent.component)
        restartIntent.setPackage(context.packageName)

        return restartIntent
    }

    override fun setDebugShowCodeReg(prod: Boolean) {
        Logger.i("About", "updating debug url, prod: [$prod]")
        // Only stored here; the URL config changes when onResetApp is called.
        useProdUrl = prod
    }
}
