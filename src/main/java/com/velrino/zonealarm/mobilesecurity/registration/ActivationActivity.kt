/*
 * Runs the registration flow screen. On creation it injects its dependencies, inflates the layout,
 * picks a start screen and its arguments from the license state and the launch intent extras, and
 * installs the registration navigation graph with that start. Menu items either navigate inside
 * the graph or launch outside activities. Opening the about or in-app privacy screen hides the
 * options menu and retitles the toolbar, and the default back path restores both. Registration
 * success is reported to the registration manager, after which the main screen opens unless the
 * launch was for an in-app purchase.
 */
package com.velrino.zonealarm.mobilesecurity.registration

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.velrino.zonealarm.mobilesecurity.Logger.SendLogActivity
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.RegistrationManager
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.registration.email_registration.EmailRegistrationFlowFragment
import com.velrino.zonealarm.mobilesecurity.registration.partner_registration.PartnerRegistrationFragment
import com.velrino.zonealarm.mobilesecurity.registration.sms_registration.SMSRegistrationFlowFragment

import analytics.PrivacyTracker
import databinding.ActivityBinding
import events.RecentEventsDirections
import features.FeatureStore
import flavor.FlavorApi
import logging.AppLogger
import menu.MenuDirections
import navigator.ActivityNavigator
import referrer.InstallReferrerManager
import utils.FragmentUtils
import utils.LicenseUtils
import utils.NavigationHelper
import utils.ReportUtils

import javax.inject.Inject

class ActivationActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; setupToolbar and showToolbarTitle read it, so neither may run before
     * setContentView.
     */
    lateinit var binding: ActivityBinding

    @Inject
    lateinit var flavorApi: FlavorApi

    @Inject lateinit var featureStore: FeatureStore

    @Inject
    lateinit var tracker: PrivacyTracker

    @Inject lateinit var preferences: SharedPreferences

    @Inject
    lateinit var utils: ReportUtils

    @Inject
    lateinit var registrationManager: RegistrationManager

    @Inject
    lateinit var installReferrerManager: InstallReferrerManager

    @Inject lateinit var licenseUtils: LicenseUtils

    @Inject lateinit var activityNavigator: ActivityNavigator

    /**
     * Set only by setupNavGraph; every menu navigation goes through it, so menu handling depends
     * on onCreate having finished.
     */
    private lateinit var navController: NavController
    /**
     * Cached flag read by onCreateOptionsMenu; starts true so the menu shows on first launch.
     */
    private var menuVisible = true

    /**
     * Checks only that the key is present, not its value.
     */
    private fun hasActivationCodeExtra(): Boolean {
        val bundle = intent
        return bundle != null && bundle.hasExtra("ACTIVATION_CODE")
    }

    /**
     * Absent extras read as false, as in hasInAppPurchaseExtra below.
     */
    private fun hasEnterActivationCodeExtra(): Boolean {
        val bundle = intent
        return bundle != null && bundle.getBooleanExtra("enter_activation_code", false)
    }

    private fun hasInAppPurchaseExtra(): Boolean {
        val intent = intent
        return intent != null && intent.getBooleanExtra("in_app_purchase", false)
    }

    /**
     * Returns true for every id, including unknown ones, so any selection is reported as handled.
     */
    private fun handleMenuItem(itemId: Int): Boolean {
        when (itemId) {
            R.id.about -> {
                NavigationHelper.navigate(navController, MenuDirections.actionAbout())
                showToolbarTitle(R.string.about)
            }
            R.id.menu_item_share -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title))
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
            }
            R.id.privacy_policy -> {
                // A resource flag picks between opening an outside URL and showing the in-app
                // policy screen.
                if (resources.getBoolean(R.bool.privacy_policy_as_website_document)) {
                    try {
                        utils.openUrl(this, getString(R.string.privacy_policy_link))
                        // Tracked only when openUrl returns without throwing.
                        tracker.trackEvent(2)
                    } catch (e: ActivityNotFoundException) {
                        // Reached when nothing can handle the request; no event is tracked on this
                        // path.
                        utils.showActivityNotFoundMessage(this)
                    }
                } else {
                    NavigationHelper.navigate(navController, MenuDirections.actionPrivacyPolicy())
                    showToolbarTitle(R.string.privacy_policy)
                }
            }
            R.id.report_a_bug -> {
                SendLogActivity.start(this)
            }
            R.id.recent_events -> {
                NavigationHelper.navigate(navController, RecentEventsDirections.actionRecentEvents())
            }
            R.id.action_settings -> {
                NavigationHelper.navigate(navController, MenuDirections.actionSettings())
            }
            else -> {
            }
        }
        return true
    }

    private fun setMenuVisible(visible: Boolean) {
        // Rebuilds the menu only on a real change; invalidateOptionsMenu makes onCreateOptionsMenu
        // run again with the new flag.
        if (visible != menuVisible) {
            menuVisible = visible
            invalidateOptionsMenu()
        }
    }

    private fun showToolbarTitle(titleRes: Int) {
        // Hides the menu for the secondary screen; the else branch of onBackPressed shows it
        // again.
        setMenuVisible(false)
        supportActionBar?.apply {
            t(true)
            u(false)
        }
        binding.toolbar.setTitle(titleRes)
    }

    private fun setupNavGraph(destinationId: Int, args: Bundle?) {
        // The cast throws if the layout has no NavHostFragment with this id, so this must follow
        // setContentView.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        
        // The start destination is replaced on the inflated graph, so one graph serves every entry
        // screen, and args reach that start screen through setGraph.
        val graph = navController.navInflater
            .inflate(R.navigation.registration_nav_graph)
            .apply { setStartDestination(destinationId) }
        
        navController.setGraph(graph, args)
    }

    companion object

    // Picks the first registration screen and its arguments from the license state and the launch extras.
    fun getStartDestination(): Pair<Int, Bundle> {
        return if (!licenseUtils.isLicenseExpired() && !licenseUtils.isTrialExpired()) {
            // Checks run in priority order: an intent carrying both in_app_purchase=true and
            // ACTIVATION_CODE goes to subscription_fragment with restore_purchases copied from the
            // intent. An expired license or trial goes to fragment_subscribe whatever the extras.
            if (hasInAppPurchaseExtra()) {
                R.id.subscription_fragment to Bundle().apply {
                    putBoolean("restore_purchases", shouldRestorePurchases())
                }
            } else if (hasEnterActivationCodeExtra()) {
                R.id.subscription_fragment to Bundle().apply {
                    putBoolean("enter_activation_code", true)
                }
            } else if (hasActivationCodeExtra()) {
                R.id.activation_code_fragment to Bundle()
            } else {
                // Only this default branch sets up the toolbar, as a side effect of choosing the
                // destination.
                setupToolbar()
                flavorApi.getRegistrationStartDestination() to Bundle()
            }
        } else {
            R.id.fragment_subscribe to Bundle()
        }
    }

    fun resetToStartDestination() {
        // Rebuilds the graph at the flavor's default start with empty arguments; unlike the
        // default start path, it does not call setupToolbar.
        setupNavGraph(flavorApi.getRegistrationStartDestination(), Bundle())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log(ActivationActivity::class.java.simpleName + " - onCreate")
        
        (application as ZaApplication).getAppComponent()
            .inject(this)
        
        binding = DataBindingUtil.setContentView<ActivityBinding>(this, R.layout.activity_activation) as ActivityBinding
        
        // Must come after injection, because it reads licenseUtils and flavorApi, and after
        // binding, because its default branch calls setupToolbar.
        val navDestination = getStartDestination()
        
        setupNavGraph(navDestination.first, navDestination.second)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return handleMenuItem(item.itemId)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return if (menuVisible) {
            getMenuInflater().inflate(R.menu.menu_registration, menu)
            true
        } else {
            // Returning false keeps the menu from being shown.
            false
        }
    }

    fun getToolbarTitle(): String {
        // For example, a title of "Guard" with the spaces flag on gives "   Guard". An empty title
        // stays empty, and with should_have_toolbar_title off the result is "" whatever the title.
        if (!resources.getBoolean(R.bool.should_have_toolbar_title)) {
            return ""
        }
        val titleText = getString(R.string.title)
        return if (titleText.isNotEmpty() && resources.getBoolean(R.bool.should_add_spaces_before_title)) {
            "   $titleText"
        } else {
            titleText
        }
    }

    fun shouldRestorePurchases(): Boolean {
        val intent = intent
        // Read when building the subscription arguments in getStartDestination.
        return intent != null && intent.getBooleanExtra("restore_purchases", false)
    }

    fun onRegistrationSuccess() {
        AppLogger.log(ActivationActivity::class.java.simpleName + " RegistrationSuccess")
        
        registrationManager.onRegistrationCompleted(installReferrerManager)
        
        // After an in-app purchase launch the activity stays open instead of moving to the main
        // screen.
        if (!hasInAppPurchaseExtra()) {
            openMainScreen()
        }
    }

    fun openMainScreen() {
        activityNavigator.openMainActivity(this)
    }

    fun setupToolbar() {
        // The title is set on the toolbar before it becomes the support action bar.
        binding.toolbar.setTitle(getToolbarTitle())
        setSupportActionBar(binding.toolbar)
        supportActionBar?.B()
        
        if (resources.getBoolean(R.bool.should_show_icon_toolbar)) {
            supportActionBar!!.v(R.drawable.toolBarIcon)
        } else {
            supportActionBar!!.w(null)
        }
        
        // The toolbar navigation button goes through the same back logic as the system back key.
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        // The partner fragment always closes the activity. The email and SMS flows first get a
        // chance to consume the back press, and the activity finishes only if they decline.
        val currentFragment = FragmentUtils.getCurrentFragment(this)
        
        when (currentFragment) {
            is PartnerRegistrationFragment -> {
                finish()
            }
            is EmailRegistrationFlowFragment -> {
                if (currentFragment.handleBackPressed()) {
                    return
                }
                finish()
            }
            is SMSRegistrationFlowFragment -> {
                if (currentFragment.handleBackPressed()) {
                    return
                }
                finish()
            }
            else -> {
                // Undoes showToolbarTitle, resetting the title and showing the menu again, before
                // default back handling pops the navigation stack.
                binding.toolbar.setTitle(getToolbarTitle())
                supportActionBar?.apply {
                    t(false)
                    u(true)
                }
                setMenuVisible(true)
                super.onBackPressed()
            }
        }
    }
}
