/*
 * Runs the onboarding pager: it builds the list of tutorial pages, shows them in a ViewPager with
 * dot indicators, and shrinks and lowers a shared icon as the user swipes off the first page.
 * onCreate injects dependencies, restores saved state and then starts a coroutine that builds the
 * fragment list through TutorialIndexer before the adapter, indicators and screen metrics are set
 * up. Page changes flow through pageChangeListener, which records the position, reports a screen
 * id to Tracker, starts or stops page animations and recolours the skip button. Activation pages
 * call onFragmentFinished to advance, and the VPN permission result re-enters that flow through
 * showStep.
 */
package com.velrino.zonealarm.mobilesecurity.Activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager

import logging.Logger

import utils.DisplayUtils
import utils.ResourceUtils

import adapters.TutorialPagerAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import databinding.ActivityTutorialBinding

import navigation.ActivityNavigator

import tracking.Tracker

import tutorial.ActivationPage
import tutorial.FirstTutorialFragment
import tutorial.SecondTutorialFragment
import tutorial.ThirdTutorialFragment
import tutorial.TutorialIndexer

import pages.TutorialPage

class ActivityTutorial : AppCompatActivity() {

    /**
     * These values live in the companion object, so they are shared by every instance of the
     * screen, and setupScreenMetrics overwrites them each time it runs.
     */
    companion object {

        private val TAG = ActivityTutorial::class.java.simpleName
        private const val INDICATOR_SIZE_DP = 8

        private var iconScale = 3.4f
        private var iconTranslationUp = -1f

        /**
         * Read-only view of the icon's upward offset, as last computed by
         * computeIconTranslationUp.
         */
        val translationYValue: Float
            get() = iconTranslationUp
    }

    private lateinit var binding: ActivityTutorialBinding

    lateinit var tutorialIndexer: TutorialIndexer
    lateinit var tracker: Tracker
    private var fromSettings = false

    private var currentPosition = 0
    private var pagerAdapter: TutorialPagerAdapter? = null
    /**
     * True from restoreState until the next onResume; while it is set, onPageSelected records the
     * position and tracks it but skips indicator, animation and skip-button updates.
     */
    private var isRestoring = false
    /**
     * Page index restored from saved state; initScrollListener adds screenWidth times this value
     * to the scroll offset, and it is reset to 0 on the first page change that is not made while
     * restoring.
     */
    private var restoredPosition = 0
    private var screenWidth = 0
    private var scrollFactor = 0f
    /**
     * Last icon scale applied while dragging off the first page.
     */
    private var currentScale = 4f
    lateinit var urlFilteringManager: UrlFilteringManager

    lateinit var activityNavigator: ActivityNavigator

    private val indicatorViews = ArrayList<View>()

    /**
     * Fragments that should be shown to the user
     */
    private val mFragments = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (applicationContext as ZaApplication).appComponent.inject(this)
        Logger.info("$TAG - onCreate")
        // The intent extra is read first, so a saved FROM_SETTINGS value from restoreState
        // replaces it on recreation.
        readFromSettingsExtra()
        restoreState(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tutorial)
        binding.skipButton.setOnClickListener { onSkipClick() }
        binding.loadingView.j()


        // The coroutine builds the page list before any view that depends on it is set up; only
        // the certificate check inside setFragmentList leaves the main thread.
        lifecycleScope.launch {
            setFragmentList()

            withContext(Dispatchers.Main) {
                pagerAdapter = TutorialPagerAdapter(supportFragmentManager, mFragments)
                binding.viewPager.adapter = pagerAdapter
                binding.viewPager.addOnPageChangeListener(pageChangeListener)
                binding.loadingView.e()
                setupIndicators(mFragments.size)
                // Screen metrics are set up after the adapter, and they also attach the scroll
                // listener that animates the icon.
                setupScreenMetrics()
                // The notification permission is requested only on API 33 and above, and only when
                // it is not already granted.
                if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                    if(needsNotificationPermission())
                    {
                        Logger.info("$TAG - onResume: post notifications permission is required")
                        postNotificationLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }
        }
    }

    /**
     * Creates one dot per page with a fixed dp size, then marks the first dot as selected.
     */
    private fun setupIndicators(count: Int) {

        val indicatorSize = DisplayUtils.dpToPx(INDICATOR_SIZE_DP)
        val mIcons = binding.pageIndicatorLayout
        mIcons.removeAllViews()

        // With zero or one page the layout is left empty, so highlightIndicator finds no dots to
        // colour.
        if (count <= 1) return

        for (i in 0 until count) {
            val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(15, 0, 15, 0)
                height = indicatorSize
                width = indicatorSize
            }

            View(this).apply {
                setBackgroundResource(R.drawable.non_selected_item)
                indicatorViews.add(this)
                mIcons.addView(this, layoutParams)

            }
        }

        highlightIndicator(0)
    }

    /**
     * Reads the display size, loads the icon scale from resources and derives the upward offset,
     * then applies them for the current page.
     */
    private fun setupScreenMetrics() {
        val dm = windowManager.defaultDisplay
        val size = Point()
        dm.getSize(size)

        screenWidth = size.x
        val height = size.y

        iconScale = ResourceUtils.getFloat(this, R.dimen.tutorial_icon_scale)
        iconTranslationUp = computeIconTranslationUp(height)
        applyIconState()
        initScrollListener()
    }

    private fun applyIconState() {
        // Only the first page shows the enlarged, offset icon; every other page, including a
        // restored one, shows it at its normal size and place.
        if (currentPosition == 0) {
            binding.tutorialIcon.translationY = iconTranslationUp
            binding.tutorialIcon.scaleY = iconScale
            binding.tutorialIcon.scaleX = iconScale
        } else {
            binding.tutorialIcon.translationY = 0f
            binding.tutorialIcon.scaleY = 1f
            binding.tutorialIcon.scaleX = 1f
        }
    }

    /**
     * Uses integer division, so with a height of 2000 the tablet case gives 1000 - 166 = 834, the
     * large-icon case 1000 - 200 = 800, and the case without moving gives 1000.
     */
    private fun computeIconTranslationUp(screenHeight: Int) =
        if (resources.getBoolean(R.bool.moveTutorialIconUp)) {
            if (resources.getBoolean(R.bool.locateTutorialIconInTablet)) {
                (screenHeight / 2 - screenHeight / 12).toFloat()
            } else if (resources.getBoolean(R.bool.largeTutorialIcon)) {
                (screenHeight / 2 - screenHeight / 10).toFloat()
            } else {
                (screenHeight / 2 - screenHeight / resources.getInteger(R.integer.tutorial_icon_y_axis_up)).toFloat()
            }
        } else {
            (screenHeight / 2).toFloat()
        }

    /**
     * Maps horizontal scroll across the first page width onto icon scale and offset. With
     * iconScale 3.4 and width 1000, scrollFactor is 2.4 / 1000 = 0.0024, so at x = 500 the scale
     * is 3.4 - 1.2 = 2.2 and the offset is half of iconTranslationUp.
     */
    private fun initScrollListener() {
        scrollFactor = ((iconScale - 1) / screenWidth)
        binding.viewPager.setOnScrollChangeListener { _, xLocation, _, _, _ ->

            var xLocationValue = xLocation
            // The restored page's width offset is added, so after recreation on a later page the
            // value starts at or beyond the screen width and the icon is not enlarged again.
            if (restoredPosition > 0) {
                xLocationValue += (screenWidth * restoredPosition)
            }

            // At zero or below nothing changes, and offsets above one screen width leave the icon
            // as it was last set.
            if (xLocationValue > 0) {
                if (xLocationValue < screenWidth) {
                    binding.tutorialIcon.translationY =
                        iconTranslationUp - (iconTranslationUp /
                                screenWidth * xLocationValue)
                    currentScale = iconScale - (scrollFactor * xLocationValue)
                    binding.tutorialIcon.scaleY = currentScale
                    binding.tutorialIcon.scaleX = currentScale
                } else if (xLocationValue == screenWidth) {
                    binding.tutorialIcon.translationY = 0f
                    binding.tutorialIcon.scaleY = 1f
                    binding.tutorialIcon.scaleX = 1f.toFloat()
                }
            }
        }
    }

    /**
     * Page animations are stopped before the state is saved; the keys written here are the ones
     * that restoreState reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Logger.info("onSaveInstanceState")
        if (mFragments.size > 1) {
            val secondTutorialFragment = mFragments[1] as SecondTutorialFragment?
            val thirdTutorialFragment = mFragments[2] as ThirdTutorialFragment?
            secondTutorialFragment?.stopAnimation()
            thirdTutorialFragment?.stopAnimation()
        }

        outState.apply {
            putInt("CURRENT_POSITION", currentPosition)
            putBoolean("FROM_SETTINGS", fromSettings)
        }

    }

    override fun onStop() {
        Logger.error("$TAG- onStop")
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.statusBarColor = ContextCompat.getColor(this, R.color.primary_dark)

        // Clearing the flag here lets later page selections update indicators and animations
        // again.
        isRestoring = false
        tracker.trackScreen(stepId(currentPosition))
    }

    /**
     * Does nothing on a fresh start; otherwise it restores the position and the settings flag and
     * marks the screen as restoring.
     */
    private fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            isRestoring = true
            currentPosition = savedInstanceState.getInt("CURRENT_POSITION", 0)
            restoredPosition = currentPosition
            fromSettings = savedInstanceState.getBoolean("FROM_SETTINGS", false)
        }
    }

    private fun readFromSettingsExtra() {
        fromSettings = intent?.getBooleanExtra("FROM_SETTINGS", false) ?: false
    }

    /**
     * Screen id that is reported to the tracker for the page at [position]
     */
    private fun stepId(position: Int): Int {
        if (tutorialIndexer.isActivationStep(position)) {
            return when (tutorialIndexer.getStep(position).ordinal) {
                0 -> 15
                1 -> 21
                2 -> 17
                else -> -1
            }
        }
        return when (position) {
            0 -> 10
            1 -> 11
            2 -> 12
            else -> -1
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        private fun trackStep(position: Int) {
            tracker.trackScreen(stepId(position))
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {}

        // Tracking and currentPosition are updated on every selection, even while restoring.
        override fun onPageSelected(position: Int) {

            trackStep(position)

            currentPosition = position

            if (!isRestoring) {

                restoredPosition = 0
                highlightIndicator(position)

                // The second and third pages are always at indices 1 and 2 because setFragmentList
                // adds them first; both animations are stopped before the selected one is
                // restarted.
                val secondTutorialFragment = mFragments[1] as SecondTutorialFragment?
                val thirdTutorialFragment = mFragments[2] as ThirdTutorialFragment?

                secondTutorialFragment?.stopAnimation()
                thirdTutorialFragment?.stopAnimation()

                try {
                    when(position)
                    {
                        0 -> {
                            binding.skipButton.setTextColor(
                                ContextCompat.getColor(
                                    this@ActivityTutorial,
                                    R.color.tutorial_welcome_skip_text_color
                                )
                            )
                        }
                        1 ->
                        {
                            secondTutorialFragment?.startAnimation()
                            binding.skipButton.setTextColor(
                                ContextCompat.getColor(
                                    this@ActivityTutorial,
                                    R.color.tutorial_skip_text_color
                                )
                            )
                        }

                        2 -> {
                            thirdTutorialFragment?.startAnimation()
                            binding.skipButton.setTextColor(
                                ContextCompat.getColor(
                                    this@ActivityTutorial,
                                    R.color.tutorial_skip_text_color
                                )
                            )
                        }
                        else -> {
                            binding.skipButton.setTextColor(
                                ContextCompat.getColor(
                                    this@ActivityTutorial,
                                    R.color.tutorial_skip_text_color
                                )
                            )
                        }
                    }

                } catch (ex: Exception) {
                }
                // The skip button is hidden on activation pages, so activation steps cannot be
                // skipped from here.
                binding.skipButton.visibility = if (tutorialIndexer.isActivationStep(position)) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    /**
     * Negative positions are clamped to 0, and one position, set by a resource integer, uses the
     * alternate pair of drawables for all dots.
     */
    private fun highlightIndicator(position: Int) {

        val validatedPosition = if (position <= 0) 0 else position
        val homescreenIndicatiorColorIsDifferent = (validatedPosition == resources.getInteger(R.integer.tutorialScreenDifferentColor))
        val selectedDrawable : Int
        val nonSelectedDrawable : Int
        if(homescreenIndicatiorColorIsDifferent) {
            selectedDrawable = R.drawable.selected_item_diff_color
            nonSelectedDrawable = R.drawable.non_selected_item_diff_color
        }
        else {
            selectedDrawable = R.drawable.selected_item
            nonSelectedDrawable = R.drawable.non_selected_item
        }

        // A position beyond the last dot leaves all dots unchanged.
        if (validatedPosition <= indicatorViews.size - 1) {
            indicatorViews.forEachIndexed { i, iv ->
                iv.setBackgroundResource(
                    if (i == validatedPosition)
                        selectedDrawable
                    else
                        nonSelectedDrawable
                )
            }
        }
    }

    /**
     * Called by activation pages when they are done; it moves to the page after the finished step.
     */
    fun onFragmentFinished(finishedFragment: TutorialIndexer.Step) {
        val finishedFragmentIndex = tutorialIndexer.getIndex(finishedFragment)
        openFragment(finishedFragmentIndex)

    }

    /**
     * Advances to the next page, or wraps to page 0 when the given index is the last one; with 5
     * pages, index 2 goes to 3 and index 4 goes to 0.
     */
    private fun openFragment(index: Int) {
        //if the final fragment is reached- open first fragment
        if (index + 1 == mFragments.size) {
            Logger.warn("Trying to open fragment. Index is out of bound of fragment array")
            runOnUiThread { resetIconAndGoTo(0, true) }
            return
        }
        runOnUiThread { resetIconAndGoTo(index + 1, true) }
    }

    /*
        Shows the step to the user, otherwise skips it and moves to the next step.
     */
    private fun showStep(index: Int) {

        // The page must be a TutorialPage, and a skipped page must also be an ActivationPage, for
        // these casts to succeed.
        val page = mFragments[index] as TutorialPage?
        if (tutorialIndexer.shouldShowStep(index)) {
            page?.onPageShown()
        } else {
            (page as ActivationPage?)?.onPageSkipped()
            // A step that should not be shown is reported as skipped and the pager moves past it
            // by the same rule as onFragmentFinished.
            openFragment(index)
        }
    }

    private fun trackSkipAndFinish() {
        tracker.trackSkip(currentPosition)
        finishAnimated()
    }

    private fun onSkipClick() {
        trackSkipAndFinish()
    }


    private fun finishAnimated() {
        // Jumps straight to page index 3 with no smooth scroll, after putting the icon back to its
        // normal size and place.
        runOnUiThread { resetIconAndGoTo(3, false) }
    }

    /**
     * The icon is reset before the jump because a programmatic page change may skip the scroll
     * values that would otherwise shrink it.
     */
    private fun resetIconAndGoTo(position: Int, smoothScroll: Boolean) {
        binding.tutorialIcon.translationY = 0f
        binding.tutorialIcon.scaleY = 1f
        binding.tutorialIcon.scaleX = 1f
        binding.viewPager.setCurrentItem(position, smoothScroll)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // VPN permission request
        if (requestCode == 1010) {
            // On approval the filtering switch is stored as on and filtering starts; on refusal
            // nothing is enabled.
            if (resultCode == Activity.RESULT_OK) {
                Logger.info("VPN permission allowed (tutorial)")
                urlFilteringManager.setUrlFilteringSwitchStatus(true)
                urlFilteringManager.startFiltering()
            } else {
                Logger.info("VPN permission not allowed (tutorial)")
            }
            // Either way the pager continues from the VPN step through showStep.
            showStep(tutorialIndexer.getIndex(TutorialIndexer.Step.VPN))
        }
    }

    /**
     * Determine whether the Certificate activation step should be displayed
     * Only required for devices running below Android 11
     *
     * @return True if should be displayed -(because certificate does not appear as installed) False otherwise
     */
    private fun needsCaCertificate(): Boolean {
        // All three conditions must hold; this is called on the IO dispatcher from
        // setFragmentList.
        return urlFilteringManager.isSslInspectionSupported() &&
                !urlFilteringManager.isCertificateInstalled() &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.R
    }

    private fun needsNotificationPermission(): Boolean {
        return (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)) != PackageManager.PERMISSION_GRANTED
    }

    override fun onBackPressed() {
        finish()

    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * registerForActivityResult requires; the result is only logged.
     */
    private val postNotificationLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            Logger.info("$TAG: got post notifications permission result: $isGranted")
        }

    /**
     * Always adds the three fixed pages first, then lets TutorialIndexer add the VPN and
     * certificate steps when their conditions hold, and the finish step last.
     */
    private suspend fun setFragmentList() {

        mFragments.add(FirstTutorialFragment())
        mFragments.add(SecondTutorialFragment())
        mFragments.add(ThirdTutorialFragment())

        // Add vpn activation fragment if a VPN permission can be requested
        var shouldShowVpnPermissionFragment = urlFilteringManager.canRequestVpnPermission()
        Logger.info("$TAG should show vpn permission fragment")
        tutorialIndexer.addStep(shouldShowVpnPermissionFragment, TutorialIndexer.Step.VPN, mFragments)

        // Only the certificate check runs on the IO dispatcher; mFragments is changed there as
        // well before the main thread reads it.
        withContext(Dispatchers.IO) {
            // Add ssl inspection (certificate) fragment if the certificate is needed
            shouldShowVpnPermissionFragment = needsCaCertificate()
            Logger.info("$TAG should show ca certificate fragment")
            tutorialIndexer.addStep(shouldShowVpnPermissionFragment, TutorialIndexer.Step.CA_CERTIFICATE, mFragments)
        }

        // The progress bar is hidden only when neither activation step was added.
        val shouldHideProgressBar = !tutorialIndexer.hasActivationSteps()
        tutorialIndexer.addFinishStep(shouldHideProgressBar, mFragments, fromSettings)

    }

}
