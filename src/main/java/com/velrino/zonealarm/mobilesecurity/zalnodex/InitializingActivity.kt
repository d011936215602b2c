/*
 * Startup screen that shows loading, no-connection or failure states while launch services
 * initialize on a background thread, then moves to the next screen once components are ready.
 * Readiness arrives by two paths: a finish-action broadcast whose boolean extra reports success,
 * and a check in onResume of whether components are already initialized. Both paths go through
 * navigateOnce, whose AtomicBoolean lets navigateNext run at most once for each activity instance.
 * The receiver is hooked up in onResume and released in onPause, and the retry listener is set in
 * onStart and cleared in onStop.
 */
package com.velrino.zonealarm.mobilesecurity.zalnodex

import a3.a_2
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import logging.BugReporter
import logging.Logger
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import network.NetworkUtils
import utils.Utils
import kotlinx.coroutines.launch
import databinding.ActivityInitializingBinding
import sdk.SdkClientWrapper
import navigation.ActivityNavigator
import initialization.LaunchServices
import linkscanning.LinkScanningManager
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class InitializingActivity : AppCompatActivity() {
    @Inject
    lateinit var networkUtils: NetworkUtils

    @Inject lateinit var utils: Utils
    @Inject lateinit var localBroadcastManager: a_2
    @Inject lateinit var activityNavigator: ActivityNavigator
    @Inject lateinit var launchServices: LaunchServices
    @Inject lateinit var sdkClientWrapper: SdkClientWrapper
    @Inject lateinit var linkScanningManager: LinkScanningManager
    private lateinit var binding: ActivityInitializingBinding
    /**
     * Set to true by the first read of isFirstAttempt and never reset, so later success signals in
     * this instance do not navigate again.
     */
    private val initializationStarted = AtomicBoolean(false)

    companion object {
        private val TAG: String = InitializingActivity::class.java.simpleName
    }

    private val initializingReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            Logger.info(TAG + " - initializingReceiver.onReceive")
            val initializeSuccess =
                intent.getBooleanExtra("data_components_initialize_successfully", false)
            if (initializeSuccess) {
                navigateOnce()
            } else {
                binding.setState(InitializingState.Failure)
            }
        }
    }

    private val isInitialized: Boolean
        get() = utils.areComponentsInitialized()

    /**
     * Called from both the broadcast and onResume, and whichever call comes first is the one that
     * navigates.
     */
    private fun navigateOnce() {
        if (isFirstAttempt) {
            activityNavigator.navigateNext(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ZaApplication).component().inject(this)

        super.onCreate(savedInstanceState)
        Logger.info("$TAG - onCreate")
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_initializing)
        binding.setState(InitializingState.Loading)
        setupToolbar()

        linkScanningManager.setEnabled(true)

        // onCreate returns without waiting for initialization, and the screen stays in Loading
        // until onResume or the receiver changes it.
        val initializingThread = Thread { launchServices.initialize() }
        initializingThread.start()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_initializing, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.report_a_bug) {
            BugReporter.reportBug(this)
        } else {
            Logger.warn(
                "$TAG - item menu (" + item.title + ") should not be displayed here"
            )
        }
        return true
    }

    private fun setupToolbar() {
        binding.toolbar.setTitle("")
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.z()
    }

    override fun onStart() {
        super.onStart()
        // Retrying shows the loading state again and reruns the launch services
        binding.retryButton.setOnClickListener {
            binding.setState(InitializingState.Loading)
            // The retry runs in lifecycleScope, so its coroutine is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                launchServices.retryInitialize(sdkClientWrapper)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.info("$TAG - onResume")
        registerReceiver()
        // Not initialized with no network shows NoConnection, and initialized navigates. Not
        // initialized with a network leaves the current state as it is, waiting for the broadcast.
        if (needsInitialization()) {
            binding.setState(InitializingState.NoConnection)
        } else if (isInitialized) {
            navigateOnce()
        }
    }

    private fun needsInitialization(): Boolean {
        return !isInitialized && !networkUtils.isNetworkAvailable()
    }

    override fun onPause() {
        super.onPause()
        Logger.info("$TAG - onPause")
        unregisterReceiver()
    }

    override fun onStop() {
        super.onStop()
        binding.retryButton.setOnClickListener(null)
    }

    private fun registerReceiver() {
        Logger.info("$TAG - register receiver")
        // The receiver is passed with a filter for the finish action only, which is the one
        // initializingReceiver reads.
        localBroadcastManager.c(
            initializingReceiver,
            IntentFilter("action_components_finish_initialize")
        )
    }

    // True only for the first caller, so navigation happens once
    private val isFirstAttempt: Boolean
        get() {
            // getAndSet returns the old value while storing true in one atomic step. The first
            // read sees false and yields true, and every later read, from any thread, yields
            // false.
            return !initializationStarted.getAndSet(true)
        }

    private fun unregisterReceiver() {
        Logger.info("$TAG - unregister receiver")
        // This pairs with the registration in onResume. Components that finish while the activity
        // is paused are then caught by onResume's isInitialized check.
        localBroadcastManager.e(initializingReceiver)
    }
}
