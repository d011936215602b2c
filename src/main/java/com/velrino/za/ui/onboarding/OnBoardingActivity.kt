/*
 * Hosts the onboarding Compose screen inside the app theme and, when that screen reports
 * completion, hands control to the injected router to choose the next screen. Injection runs in
 * onCreate before setContent, so activityNavigator is set by the time the completion callback can
 * fire.
 */
package com.velrino.za.ui.onboarding

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import app.log.Logger
import app.di4.LaunchRouter
import app.onboarding.OnBoardingScreen
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject
import ui.ZaMainTheme

class OnBoardingActivity : ComponentActivity() {
    @Inject
    lateinit var activityNavigator: LaunchRouter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = applicationContext as ZaApplication
        app.zaComponent.inject(this)
        Logger.info("OnBoardingActivity - onCreate")
        // Back press finishes this activity at once, without calling the router.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        setContent {
            ZaMainTheme {
                OnBoardingScreen {
                    finishOnboarding()
                }
            }
        }
    }

    private fun finishOnboarding() {
        Logger.info("onboarding is finished")
        activityNavigator.route(this@OnBoardingActivity)
    }
}
