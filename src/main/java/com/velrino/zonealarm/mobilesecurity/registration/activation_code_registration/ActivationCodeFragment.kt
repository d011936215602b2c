/*
 * Shows the activation code screen in Compose, prefilled with the ACTIVATION_CODE string extra
 * from the host activity's launch intent. When the code is accepted, it hides the soft keyboard
 * and asks the hosting ActivationActivity to open the main screen.
 */
package com.velrino.zonealarm.mobilesecurity.registration.activation_code_registration

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.velrino.zonealarm.mobilesecurity.registration.ActivationActivity

import screens.ActivationCodeScreen
import theme.AppTheme
import utils.FragmentUtils

class ActivationCodeFragment : Fragment() {

    private fun hideSoftInput() {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        val currentFocusedView = requireActivity().getCurrentFocus()
        if (currentFocusedView != null) {
            val imm = requireActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }
    }

    override 
    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read once when the view is created; it is null when the launch intent lacks the extra.
        val activationCode = requireActivity().getIntent().getStringExtra("ACTIVATION_CODE")
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    ActivationCodeScreen(
                        activationCode = activationCode,
                        onActivationCodeAccept = {
                            hideSoftInput()
                            val activity = FragmentUtils.getHostActivity(this@ActivationCodeFragment) as ActivationActivity
                            activity.openMainScreen()
                        }
                    )
                }
            }
        }
    }

    companion object
}
