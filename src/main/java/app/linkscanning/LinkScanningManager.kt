package app.linkscanning

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * Turns the "scan this link" share target on and off: it is offered to other apps only while the
 * app is licensed (ZaApplication disables it without a licence, onboarding enables it).
 */
class LinkScanningManager(private val context: Context) {

    fun setEnabled(enabled: Boolean) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, RECEIVER),
            if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private companion object {
        const val RECEIVER = "com.velrino.zonealarm.mobilesecurity.urlfiltering.linkscaning.LinkScanningReceiverActivity"
    }
}
