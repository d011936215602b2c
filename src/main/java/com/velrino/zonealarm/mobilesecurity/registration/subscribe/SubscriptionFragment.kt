/*
 * Shows the subscription step of the activation flow as a Compose screen inside a fragment. On
 * attach the fragment injects itself through the application's component. Its view is a
 * ComposeView that draws SubscriptionScreen under AppTheme. Each result code the screen reports
 * goes to dispatchResult, which either navigates through the toLoginFragment direction or ends the
 * hosting activity.
 */
package com.velrino.zonealarm.mobilesecurity.registration.subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import b6.AppLogger
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.registration.ActivationActivity
import i6.requireHostActivity
import i6.safeNavigate
import l5.AppTheme
import p5.SubscriptionScreen

class SubscriptionFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ZaApplication).appComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    SubscriptionScreen { dispatchResult(it) }
                }
            }
        }
    }

    // 1 moves on to the next screen, 2 closes the activation flow
    private infix fun dispatchResult(what: Int) {
        // Any code other than 1 or 2 matches no branch, so nothing happens.
        when (what) {
            1 -> {
                val direction =
                    SubscriptionFragmentDirections.toLoginFragment()
                findNavController().safeNavigate(direction)
            }
            2 -> {
                // This cast needs the fragment to be hosted by ActivationActivity, and any other
                // host throws ClassCastException.
                val activity = requireHostActivity() as ActivationActivity
                AppLogger.log("closing activation activity")
                // onRegistrationSuccess runs before finish, while the activity is still open.
                activity.onRegistrationSuccess()
                activity.finish()
            }
        }
    }

    companion object
}
