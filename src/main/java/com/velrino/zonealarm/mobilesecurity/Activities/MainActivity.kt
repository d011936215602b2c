/*
 * Hosts the app's main navigation graph and toolbar, and routes menu choices, notification intents
 * and the VPN permission result to screens or managers. Navigation goes through the controller of
 * nav_host_fragment, and a destination-changed listener keeps the toolbar title and the options
 * menu in step with the current screen. On every resume the activity re-registers its SDK status
 * receiver and reads its current intent: a subscribe request starts activation, a disabled client
 * forces the disabled screen, and otherwise notification extras open or close screens. Extras that
 * have been handled are cleared or the intent is nulled, so that a later resume does not act on
 * them again.
 */
package com.velrino.zonealarm.mobilesecurity.Activities

import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.setupWithNavController

import analytics.Tracker

import com.velrino.za.logs.ui.SendLogActivity
import com.velrino.za.ui.about.AboutFragment
import com.velrino.za.ui.registration.ActivationActivity
import com.velrino.zonealarm.mobilesecurity.Apps.AppsManager
import com.velrino.zonealarm.mobilesecurity.Notifications.ZaNotificationManager
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.fragments.ClientIsDisabledFragment
import com.velrino.zonealarm.mobilesecurity.fragments.HideNotificationFragment
import com.velrino.zonealarm.mobilesecurity.fragments.MainScreenFragmentDirections
import com.velrino.zonealarm.mobilesecurity.fragments.SettingsFragment
import com.velrino.zonealarm.mobilesecurity.history.RecentEventsFragment
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager

import consent.ConsentDirections

import databinding.ActivityMainBinding

import javax.inject.Inject

import logging.Logger

import permissions.PermissionAppListDirections

import receivers.SdkStatusReceiver

import res.R

import security.RootChecker

import storage.AppDataStore

import urls.UrlType
import urls.UserUrlProvider

import util.FragmentUtils
import util.Utils
import util.navigateSafe

open class MainActivity : AppCompatActivity() {
    /**
     * Holds the hide-notification dialog, but only after onResume has shown it; it stays null
     * until then.
     */
    private var dialogFragment: DialogFragment? = null
    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var utils : Utils
    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var zaNotificationManager: ZaNotificationManager

    @Inject
    lateinit var rootChecker: RootChecker

    @Inject
    lateinit var dataStore: AppDataStore

    @Inject
    lateinit var appsManager: AppsManager

    @Inject
    lateinit var urlFilteringManager: UrlFilteringManager

    @Inject
    lateinit var userUrlProvider: UserUrlProvider

    /**
     * Read by onCreateOptionsMenu. The destination listener sets it to true only on the main
     * screen, so the menu is shown only there.
     */
    private var menuEnabled = true

    /**
     * Registered in onResume and unregistered in onPause, so it only receives while the activity
     * is in the foreground.
     */
    private val sdkStatusReceiver: BroadcastReceiver = SdkStatusReceiver()

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false keeps the menu from showing at all. When it is shown, the settings item
        // is hidden while the client is disabled.
        return if(menuEnabled) {
            menuInflater.inflate(R.menu.menu_main, menu)
            val hideMenu = utils.isClientDisabled()
            menu.findItem(R.id.action_settings)?.isVisible = !hideMenu
            true
        }
        else
            false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reports false for ids it does not handle, which lets the framework pass the selection on
        // to other handlers.
        return handleMenuItem(item.itemId)
    }

    /**
     * Does nothing if the dialog was never shown. Dismissing while allowing state loss means this
     * may also be called after the state has been saved.
     */
    fun dismissHideNotificationDialog() = dialogFragment?.dismissAllowingStateLoss()

    fun setOptionsMenuVisible(visible: Boolean){
        menuEnabled = visible
        // Invalidating makes onCreateOptionsMenu run again, so the new flag takes effect right
        // away.
        invalidateOptionsMenu()
    }

    fun showConsentFragment(){
        findNavController().navigateSafe(ConsentDirections.actionToConsent())
    }

    fun showPermissionApps(permissionName: String, appsList: ArrayList<PackageInfo>){
        // The list is turned into an array because that is the argument type the navigation action
        // takes.
        findNavController().navigateSafe(PermissionAppListDirections.actionToPermissionAppList(permissionName, appsList.toTypedArray()))
    }

    fun startActivation(finish : Boolean) {
        Logger.info(LOG_TAG, "moving to activation activity")
        val newIntent = Intent(this, ActivationActivity::class.java)
        startActivity(newIntent)
        // When finish is true this activity closes behind the activation screen; when false the
        // user can come back to it.
        if (finish)
            finish()
    }

    /**
     * Open so that subclasses can add or replace items. Each branch it handles falls through to
     * return true, and only unknown ids reach the else branch and return false.
     */
    protected open fun handleMenuItem(itemId : Int): Boolean {
        when(itemId) {
            R.id.menu_item_share -> {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_title))
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text))
                shareIntent.putExtra(Intent.EXTRA_TITLE, getString(R.string.share_via))
                // Passing null for the chooser title leaves the chooser with its default heading.
                startActivity(Intent.createChooser(shareIntent, null))
            }
            R.id.action_settings -> {
                findNavController().navigateSafe(MainScreenFragmentDirections.actionToSettings())
            }
            R.id.recent_events -> {
                findNavController().navigateSafe(MainScreenFragmentDirections.actionToRecentEvents())
            }
            R.id.about -> {
                val action = MainScreenFragmentDirections.actionToAbout()
                findNavController().navigateSafe(action)
            }
            R.id.privacy_policy -> {
                try {
                    utils.openUrl(this, userUrlProvider.getUrl(UrlType.PrivacyPolicy))
                    // The event is tracked only if openUrl returns; when no browser can handle the
                    // URL, the catch shows a message instead and nothing is tracked.
                    tracker.trackEvent(2)
                }
                catch (e : ActivityNotFoundException){
                    utils.showNoBrowserMessage(this)
                }
            }
            R.id.report_a_bug -> {
                SendLogActivity.start(this)
            }
            else -> {
                return false
            }
        }
        return true
    }


    fun setToolbarTitle(title : String) {
        binding.toolbar.title = title
    }

    private fun findNavController(): NavController {
        return Navigation.findNavController(this, R.id.nav_host_fragment)
    }

    /**
     * Returns an empty title when the resource flag is off. Otherwise the title may get three
     * leading spaces: "Home" becomes "   Home", but an empty string stays empty.
     */
    private fun getToolbarTitle() =
        if (!resources.getBoolean(R.bool.should_have_toolbar_title))
             ""
        else {
            var title = getString(R.string.title)
            if (title.isNotEmpty() && resources.getBoolean(R.bool.should_add_spaces_before_title))
                title = "   $title"
            title
        }

    companion object {
        private const val LOG_TAG = "MainActivity"

        /**
         * The view argument is unused. The tap goes through the back dispatcher, so it takes the
         * same path as the system back button.
         */
        private fun navigateUp(activity: MainActivity, v : View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Runs on every navigation. On the main screen it sets the app title and turns hideTitle
         * on; the permission app list keeps whatever title it already had; every other screen
         * shows its destination label, if it has one.
         */
        private fun onDestinationChanged(activity: MainActivity, controller: NavController, destination: NavDestination, arguments: Bundle?){
            Logger.debug(LOG_TAG, "moving to: " + destination.label)
            var hideTitle = false
            val chosenDestination = destination.id
            if (chosenDestination == R.id.main_screen_fragment) {
                activity.setToolbarTitle(activity.getToolbarTitle())
                hideTitle = true
            }
            else if (chosenDestination == R.id.permission_app_list_overview_fragment) {
                // Deliberately empty
            }
            else
                destination.label?.let {
                    activity.setToolbarTitle(it.toString()) }

            // hideTitle is true only on the main screen, so the options menu is enabled there and
            // disabled on every other screen.
            activity.setOptionsMenuVisible(hideTitle)

            val actionBar = activity.supportActionBar
            actionBar?.r(!hideTitle)
            actionBar?.s(hideTitle)
        }
    }

    /**
     * Returns true when it has redirected to the client-disabled screen, and onResume then skips
     * all intent handling. The menu is invalidated so that the settings item gets hidden.
     */
    private fun navigateIfRequired() : Boolean {
        if (utils.isClientDisabled()){
            invalidateOptionsMenu()
            findNavController().navigateSafe(MainScreenFragmentDirections.actionToClientIsDisabled())
            return true
        }
        return false
    }

    private fun handleNotificationIntent(intent: Intent, settingsVisible: Boolean, aboutVisible:Boolean, recentEventsVisible: Boolean) {
        // -10 is the fallback for a missing extra; later code uses it to tell "no screen
        // requested" apart from a request.
        val requestedFragment = intent.getIntExtra("open_fragment_from_notification", -10)
        // For a request of 40 the screen stack ends on recent events: it goes back first if
        // settings or about is open, opens recent events if it is not already showing, and then
        // clears the intent.
        if (requestedFragment == 40){
            when {
                settingsVisible || aboutVisible -> {
                    onBackPressedDispatcher.onBackPressed()
                    handleMenuItem(R.id.recent_events)
                }
                !recentEventsVisible ->{
                    handleMenuItem(R.id.recent_events)
                }
                //else: don't do anything, as we're already in recent events.
            }
            setIntent(null)
            return
        }

        // For other requests, and for plain notification taps, it only goes back when settings,
        // about or recent events is showing. The intent is cleared only in the FROM_NOTIFICATION
        // case.
        if (settingsVisible || aboutVisible || recentEventsVisible) {
            if (requestedFragment != -10)
                onBackPressedDispatcher.onBackPressed()
            else if (intent.getBooleanExtra("FROM_NOTIFICATION", false)) {
                onBackPressedDispatcher.onBackPressed()
                setIntent(null)
            }
            return
        }
    }

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        // This has to run after setupActionBar has installed the toolbar and after the navigation
        // host is in the layout.
        toolbar.setupWithNavController(findNavController())

        // Add a on destination changed listener in order to change the upper title.
        findNavController().addOnDestinationChangedListener { controller, destination, arguments ->
            onDestinationChanged(this, controller, destination, arguments)
        }
    }

    private fun setupActionBar(){
        binding.toolbar.title = getToolbarTitle()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.z()

        if (resources.getBoolean(R.bool.should_show_icon_toolbar)) {
            // The !! relies on setSupportActionBar having been called just above.
            val toolbar = supportActionBar!!
            toolbar.t(R.drawable.toolBarIcon)
        }
        else
            supportActionBar!!.u(null)

        // On click listener for the left back button on the toolbar.
        binding.toolbar.setNavigationOnClickListener { navigateUp(this, it) }
    }

    private fun registerSdkStatusReceiver() {
        Logger.info(LOG_TAG, "register sdk status change receiver")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(
            this,
            sdkStatusReceiver,
            IntentFilter("com.velrino.app_protect.action.RISK_STATUS_CHANGED"),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    private fun unregisterSdkStatusReceiver() {
        try {
            // Unregistering a receiver that is not registered throws, so the failure is logged
            // instead of crashing onPause.
            unregisterReceiver(sdkStatusReceiver)
        } catch (e: Exception) {
            Logger.warning(LOG_TAG, "Failed to unregister sdk receiver", e)
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1010 is handled as the VPN permission result: on approval the filtering
        // switch is turned on, filtering starts, and notification 11 is cancelled.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                Logger.info(LOG_TAG, "VPN permission allowed (main)")
                urlFilteringManager.setUrlFilteringSwitchStatus(true)
                urlFilteringManager.startFiltering()
                zaNotificationManager.cancelNotification(11)
            } else {
                Logger.info(LOG_TAG, "VPN permission not allowed (main)")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
       (application as ZaApplication).appComponent.inject(this)
        super.onCreate(savedInstanceState)
        Logger.info(LOG_TAG, "onCreate")

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // On the client-disabled screen, back closes the activity instead of returning to
                // the screen underneath.
                if (FragmentUtils.isFragmentVisible(this@MainActivity, ClientIsDisabledFragment::class.java)) {
                    finish()
                    return
                }

                // navigateUp returns false when there is nothing left to pop, and the activity
                // then finishes.
                if (!findNavController().navigateUp())
                    finish()
            }
        })

        setupActionBar()
        setupToolbar()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent is needed because onResume reads getIntent(), and without
        // this it would still see the old one.
        setIntent(intent)
    }

    override fun onSaveInstanceState(savedInstanceState : Bundle){
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Logger.info(LOG_TAG, "onResume")
        // Registration happens before any early return, so that onPause always has something to
        // unregister.
        registerSdkStatusReceiver()

        if (intent != null && intent.getBooleanExtra("notification_action_subscribe", false)) {
            // No activation is started while one is already in progress, and the intent is then
            // handled like any other.
            if (!Utils.isActivationInProgress(intent)) {
                Logger.info(LOG_TAG, "start subscription process (from notification)")
                // The flag is cleared before activation starts, so a later resume does not start
                // it a second time.
                setIntent(intent.putExtra("notification_action_subscribe", false))
                startActivation(true)
                return
            }
        }

        // These visibility checks are taken before navigateIfRequired, which may change the
        // current screen.
        val settingsVisible = FragmentUtils.isFragmentVisible(this, SettingsFragment::class.java)
        val recentEventsVisible = FragmentUtils.isFragmentVisible(this, RecentEventsFragment::class.java)
        val aboutVisible = FragmentUtils.isFragmentVisible(this, AboutFragment::class.java)
        if (!navigateIfRequired()){
            if(intent != null) {
                if (intent.getBooleanExtra("hide_foreground_service_dialog", false)){
                    // Checking isShowing keeps a second copy of the dialog from being stacked on
                    // top of the first.
                    if (!HideNotificationFragment.isShowing()) {
                        dialogFragment = HideNotificationFragment.newInstance()
                        dialogFragment?.show(supportFragmentManager, HideNotificationFragment.getDialogTag())
                    }
                    // The extra is removed so that the dialog is not shown again on the next
                    // resume.
                    intent.removeExtra("hide_foreground_service_dialog")
                }
                else {
                    val aboutscreen = FragmentUtils.isFragmentVisible(this, AboutFragment::class.java)
                    handleNotificationIntent(intent, settingsVisible, aboutscreen, recentEventsVisible)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.info(LOG_TAG, "onPause")

        try {
            // This call matches the registration in onResume, so each foreground period registers
            // the receiver once and unregisters it once.
            unregisterSdkStatusReceiver()
        } catch (ex: Exception) {
            Logger.error(ex.toString())
        }
    }

}
