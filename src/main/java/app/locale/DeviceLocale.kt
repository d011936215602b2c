/*
 * Reports the device's language and country: the first configured locale gives a language tag
 * (with a script suffix only for Chinese) and an uppercase country code. The telephony service
 * gives a SIM-based country code, falling back to the network country, or null when neither is
 * usable.
 */
package app.locale

import android.content.Context
import android.telephony.TelephonyManager
import app.log.Logger
import java.util.Locale

@Suppress("unused")
class DeviceLocale(private val context: Context) {

    /**
     * With no explicit script, HK, MO and TW map to "Hant" and every other region, including an
     * empty one, to "Hans"; e.g. zh-TW gives "Hant".
     */
    private fun resolveScript(locale: Locale): String {
        val script = locale.script
        if (script.isEmpty()) {
            return when (locale.country) {
                "HK", "MO", "TW" -> "Hant"
                else -> "Hans"
            }
        }
        return script
    }

    /**
     * Index 0 of the configuration's locale list is the user's top preference.
     */
    private fun currentLocale(): Locale = context.resources.configuration.locales[0]

    fun languageTag(): String {
        val locale = currentLocale();
        val lang = locale.language
        if (Locale.CHINESE.language == lang)
            // zh with script Hant yields "zh_Hant"; non-Chinese locales return only the language,
            // e.g. "en".
            return "$lang${'_'}${resolveScript(locale)}"
        else return lang
    }

    fun countryCode(): String {
        val current = currentLocale()
        return current.country.uppercase(Locale.ROOT)
    }

    fun simCountryCode(): String? =
        try {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountryIso = tm.simCountryIso
            when {
                // Only a two-letter SIM code is used; anything else falls through to the CDMA and
                // network checks.
                simCountryIso != null && simCountryIso.length == 2 ->
                    simCountryIso.uppercase(Locale.ROOT)
                tm.phoneType == TelephonyManager.PHONE_TYPE_CDMA ->
                    null // do not use networkCountryIso on CDMA
                else -> tm.networkCountryIso?.takeIf { it.length == 2 }?.uppercase(Locale.ROOT)
            }
        } catch (e: Exception) {
            // Any exception, including from the cast, is logged and becomes null.
            Logger.error("unable get country code", e)
            null
        }
}
