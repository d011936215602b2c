/*
 * Starts activation from the intent that launched the hosting ActivationActivity and shows the
 * outcome on screen. onCreateView builds the binding and the view model, wires the button,
 * observes the activation state and only then triggers activateFromDeepLink. Each state passes
 * through renderState, showMessage and animateMessage, which set the status text and cross-fade
 * the button and the progress bar. The button normally finishes activation, but after an error it
 * is rewired to leave this screen through navigateUp. The action bar is hidden while this fragment
 * is created and shown again on navigateUp.
 */
package com.velrino.zonealarm.mobilesecurity.registration.deeplink_activation_fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import com.velrino.zonealarm.mobilesecurity.registration.ActivationActivity
import c5.Logger
import j5.ActivityUtils
import j5.NavigationUtils
import k6.DeepLinkActivationViewModelFactory
import q5.DeepLinkActivationFragmentBinding
import z6.ViewAnimations

class DeepLinkActivationFragment : Fragment() {


    private lateinit var binding: DeepLinkActivationFragmentBinding
    private lateinit var viewModel: DeepLinkActivationViewModel
    /**
     * companion object
     */
    companion object {
        private val TAG = DeepLinkActivationFragment::class.java.simpleName
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ZaApplication).appComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Logger.i("on $TAG")
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.deep_link_activation_fragment,
            container,
            false
        )

        //ViewModel initialization
        val factory =
            DeepLinkActivationViewModelFactory(requireActivity().application)
        // The provider is keyed on this fragment, so a recreated view gets the same view model
        // instance while the fragment is retained.
        viewModel = ViewModelProvider(this, factory).get(DeepLinkActivationViewModel::class.java)

        //Listener Setup
        setupListeners()

        /** Register state observation */
        viewModel.getActivationState().observe(viewLifecycleOwner, { renderState(it) })

        Logger.i("$TAG trying to activate from deep link")
        // This reads the activity's intent rather than fragment arguments, so the deep link data
        // must reach the hosting activity.
        viewModel.activateFromDeepLink(requireActivity().intent)
        (ActivityUtils.getActivity(this) as ActivationActivity).supportActionBar?.hide()

        return binding.root
    }


    /**
     * Click listeners methods
     */

    private fun setupListeners() {
        with(binding) {
            //Set the listener to the activation button
            activationButton.setOnClickListener {
                // This is the default action, which animateMessage replaces when an error state
                // arrives.
                finishActivation()
            }
        }

    }

    private fun getFirstView(p: Pair<View, View>) = p.first

    private fun getSecondView(p: Pair<View, View>) = p.second

    private fun navigateUp() {
        (ActivityUtils.getActivity(this) as ActivationActivity).supportActionBar?.show()
        NavigationUtils.safeNavigate(
            findNavController(),
            DeepLinkActivationFragmentDirections.actionExitDeepLinkActivation()
        )
    }

    private fun finishActivation() {
        (ActivityUtils.getActivity(this) as ActivationActivity).finishActivation()
    }

    /**
     * State and Messages
     */

    private fun renderState(state: ActivationState) {
        // Flags per state: Activating is blocking with no failure, Error is non-blocking with a
        // failure, and Success and AlreadyActivated are non-blocking with no failure.
        when (state) {
            is ActivationState.Activating -> {
                showMessage(getString(R.string.activating), true, false)
            }
            is ActivationState.Error -> {
                showMessage(getString(state.errorMsgId), false, true)
            }
            is ActivationState.Success -> { //Success
                showMessage(getString(R.string.activation_code_success), false, false)
            }

            is ActivationState.AlreadyActivated -> {
                showMessage(getString(R.string.activation_code_already_activated), false, false)
            }
        }
    }

    private fun showMessage(message: String, blocking: Boolean, activationFailure: Boolean) {
        // The views are only touched on the UI thread, even when the state arrives on another
        // thread.
        requireActivity().runOnUiThread {
            animateMessage(blocking, message, activationFailure)
        }
    }

    // Fades out the first view of the pair and fades in the second one
    private fun animateMessage(blocking: Boolean, message: String, activationFailure: Boolean) {
        with(binding) {
            val views: Pair<View, View> =
                if (blocking) Pair(activationButton, progressBar) else Pair(progressBar, activationButton)
            statusText.text = message
            ViewAnimations.animateAlpha(getFirstView(views), false, 1.0f, 0.0f, 300, 0L, null)
            ViewAnimations.animateAlpha(getSecondView(views), false, 0.0f, 1.0f, 300, 0L, null)
            // No other branch resets the listener, so after an error it keeps calling navigateUp
            // for any later state.
            if (activationFailure) {
                activationButton.setOnClickListener {
                    navigateUp()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.i("$TAG - onResume")
    }
}
