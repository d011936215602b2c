package com.velrino.zonealarm.mobilesecurity.fragments

import a6.FlavorApi
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.material3.Text
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import c5.BugReporter
import c5.Logger
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import j5.LicenseUtils
import j5.Utils2
import q0.x0_2
import q5.FragmentAboutBinding
import t1.p_2
import t6.Tracker
import u6.AppTheme
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class AboutFragment : Fragment() {
    /**
     * count of total tap clicks 
     */
    private var tapCount = 0

    /**
     * The app component fills all injected fields in onAttach, so they must not be read before the
     * fragment is attached; tracker is used in onResume and is also handed to the flavor launcher.
     */
    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var utils: Utils2

    /**
     * holds the fragment's widgets
     */
    lateinit var binding: FragmentAboutBinding

    @Inject
    lateinit var licenseUtils: LicenseUtils

    @Inject
    lateinit var flavorApi: FlavorApi

    /**
     * updates the version text on the screen
     */
    private fun updateVersionText() {
        // If getAppVersion throws NameNotFoundException, the label is cleared and the error is
        // logged, so view creation goes on.
        try {
            val versionText = utils.getAppVersion().let {
                // The version_text string is a format pattern that receives the version, and QA
                // builds add " QA" to the end of the formatted text.
                String.format(getString(R.string.version_text), it) +
                        if (Utils2.isQaBuild()) " QA" else ""
            }
            binding.versionTextView.text = versionText
        } catch (e: PackageManager.NameNotFoundException) {
            binding.versionTextView.text = ""
            Logger.error("Exception: $e")
        }
    }

    /**
     * load Chinese about
     */
    private fun loadChineseAbout(pCountry: String, pWebView: WebView) {

        // This is reached only after loadLocalizedAbout matched the Chinese language, and only the
        // country is checked here: CHN gives the simplified page, TWN the traditional one, and any
        // other country, such as HKG for zh_HK, gets about.html.
        if (pCountry == Locale.SIMPLIFIED_CHINESE.isO3Country) {
            pWebView.loadUrl("file:///android_asset/about_zh-rCN.html")
        } else if (pCountry == Locale.TRADITIONAL_CHINESE.isO3Country) {
            pWebView.loadUrl("file:///android_asset/about_zh-rTW.html")
        } else {
            pWebView.loadUrl("file:///android_asset/about.html")
        }
    }

    /**
     * Sets up the long click listener that starts a bug report,
     * only when bug reporting is not offered on the settings screen.
     */
    private fun setupBugReportLongClick() {
        // The long click is wired only when the boolean resource says bug reporting is not on the
        // settings screen; returning true consumes the long click.
        if (!resources.getBoolean(R.bool.report_a_bug_enabled_on_setting_screen)) {
            binding.bugReportView.setOnLongClickListener {
                BugReporter.startReport(requireActivity())
                true
            }
        }
    }

    /**
     * load Russian and English about
     */
    private fun loadRussianOrEnglishAbout(pCountry: String, pLanguages: String, pWebView: WebView) {

        // Checks run in order and the first match wins: Russian on country RUS or language rus,
        // then English on USA, GBR or language eng, and anything else gets about_ro.html, so a
        // French device gets the Romanian page here.
        if (pCountry == Locale("ru", "RU").isO3Country || pLanguages == Locale("ru", "RU").isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_ru.html")
        } else if (pCountry == Locale.US.isO3Country || pCountry == Locale.UK.isO3Country || pLanguages == Locale.ENGLISH.isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_en.html")
        } else {
            pWebView.loadUrl("file:///android_asset/about_ro.html")
        }

    }

    /**
     * Load French, Italian, German about
     */
    private fun loadFrenchItalianGermanAbout(pCountry: String, pLanguages: String, pWebView: WebView) {

        // Either the country or the language is enough, so fr_CA (country CAN, language fra) still
        // loads about_fr.html through its language; unmatched locales fall back to about.html.
        if (pCountry == Locale.FRANCE.isO3Country || pLanguages == Locale.FRENCH.isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_fr.html")
        } else if (pCountry == Locale.ITALY.isO3Country || pLanguages == Locale.ITALIAN.isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_it.html")
        } else if (pCountry == Locale.GERMANY.isO3Country || pLanguages == Locale.GERMAN.isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_de.html")
        } else {
            pWebView.loadUrl("file:///android_asset/about.html")
        }

    }

    /**
     * Load Czech or English about
     */
    private fun loadCzechOrEnglishAbout(pCountry: String, pLanguages: String, pWebView: WebView) {

        // Czech is chosen on country CZE or language ces, and all other locales get about_en.html,
        // whereas the other loaders fall back to about.html.
        if (pCountry == Locale("cs", "CZ").isO3Country || pLanguages == Locale("cs", "CZ").isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_cs.html")
        } else {
            pWebView.loadUrl("file:///android_asset/about_en.html")
        }

    }

    /**
     * This is the default loader, used when no feature flag selects a narrower set; it tries
     * French, Italian, German, Spanish and Greek in that order, and es_MX, for example, matches
     * Spanish through its language spa.
     */
    private fun loadLocalizedAbout(pCountry: String, pLanguages: String, pWebView: WebView) {

        if (pCountry == Locale.FRANCE.isO3Country || pLanguages == Locale.FRENCH.isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_fr.html")
        } else if (pCountry == Locale.ITALY.isO3Country || pLanguages == Locale.ITALIAN.isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_it.html")
        } else if (pCountry == Locale.GERMANY.isO3Country || pLanguages == Locale.GERMAN.isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_de.html")
        } else if (pCountry == Locale("es", "ES").isO3Country || pLanguages == Locale("es", "ES").isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_es.html")
        } else if (pCountry == Locale("el","GR").isO3Country || pLanguages == Locale("el","GR").isO3Language) {
            pWebView.loadUrl("file:///android_asset/about_el.html")
        } else if(pLanguages == Locale.CHINESE.isO3Language) {
            loadChineseAbout(pCountry, pWebView)
        } else {
            pWebView.loadUrl("file:///android_asset/about.html")
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context is cast to ZaApplication; injection has to finish here because
        // onCreateView uses the injected fields.
        val application = context.applicationContext as ZaApplication
        application.getAppComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)

        binding.composeView.setContent {
         AppTheme {
             Text (
                 text = String.format(getString(R.string.copyright_message), Calendar.getInstance().get(Calendar.YEAR)),
                 color = x0_2.b.c(),
                 fontSize = p_2.d(14)
             )
         }
        }

        // configure the WebView before loading the about page
        configureWebView()
        // The WebView settings are applied before loadAboutPage, so the first page already shows
        // without scroll bars or overscroll.
        val webView = binding.webView
        loadAboutPage(webView)
        updateVersionText()
        setupBugReportLongClick()
        // The click target is found by id from the root view, not through the binding.
        setupVersionClick(binding.root)

        return binding.root
    }

    /**
     * Counts clicks on the version; ten clicks within five seconds of the first one open the flavor screen.
     */
    private fun setupVersionClick(view: View) {
        view.findViewById<View>(R.id.cplogo_version_layout).setOnClickListener {
            Logger.debug("version click")
            // Taps are counted only when getLicenseType returns non-zero; otherwise the click is
            // just logged.
            if (licenseUtils.getLicenseType() != 0) {
                tapCount++

                if (tapCount == 10) {
                    showFlavorScreen()
                } else if (tapCount == 1) {
                    // The first tap of a window schedules a one-shot reset 5000 ms later. Timer
                    // calls run() on its own thread, so the reset is posted to the view's UI
                    // thread. Ten taps within 4 s launch the screen; nine taps followed by a wait
                    // reset the count to 0.
                    Timer().schedule(object: TimerTask() {
                        override fun run() {
                            Logger.debug("resetting click counter")
                            view.post { tapCount = 0 }
                        }
                    }, 5000L)
                }
            }
        }
    }

    /**
     * Configure the WebView's behavior.
     */
    private fun configureWebView() {
        val webView = binding.webView

        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        // Scroll bars and the overscroll effect are turned off on the WebView.
        webView.overScrollMode = View.OVER_SCROLL_NEVER
    }

    /**
     * Loads the about page based on device locale (language and country).
     */
    private fun loadAboutPage(webView: WebView) {
        val features = ZaApplication

        // Feature 104 forces about.html whatever the locale; otherwise features 16, 128 and 256
        // are checked in that order, the first enabled one wins, and the general loader handles
        // the rest.
        if (features.isFeatureEnabled(104)) {
            webView.loadUrl("file:///android_asset/about.html")
            return
        }

        // Only the first locale in the configuration's preference list is used.
        val locale = resources.configuration.locales[0]
        val (country, languages) = getIsoCodes(locale)

        Logger.debug("ISO country = $country")
        Logger.debug("ISO languages = $languages")

        if (features.isFeatureEnabled(16)) {
            loadRussianOrEnglishAbout(country, languages, webView)
        } else if (features.isFeatureEnabled(128)) {
            loadFrenchItalianGermanAbout(country, languages, webView)
        } else if (features.isFeatureEnabled(256)) {
            loadCzechOrEnglishAbout(country, languages, webView)
        } else {
            loadLocalizedAbout(country, languages, webView)
        }
    }

    /**
     * Returns the ISO3 country and language codes of the locale.
     */
    private fun getIsoCodes(locale: Locale): Pair<String, String> {
        // A locale with no country gives an empty country string, which matches none of the
        // loaders' country checks, so only the language can pick a page.
        val country = locale.isO3Country
        val language = locale.isO3Language

        return Pair(country, language)
    }

    /**
     * Opens the flavor screen unlocked by clicking the version.
     */
    private fun showFlavorScreen() {
        // The activity and tracker are passed along with three nulls and true, as given.
        flavorApi.launch(requireActivity(), tracker, null, null, null, true)
    }

    override fun onResume() {
        super.onResume()

        // The screen is tracked on every resume, so coming back to the fragment counts again.
        tracker.trackScreen(0)
        Logger.info("AboutFragment - onResume")
    }


    companion object

}
