/*
 * Runs a two-step email-then-password registration screen by drawing whatever state
 * EmailRegistrationViewModel publishes in its state LiveData. onCreateView inflates the binding,
 * gets the view model and observes its state, and renderState sends each state class to one UI
 * handler. User actions such as the Next button, dialog buttons and password typing go back to the
 * view model, which then emits the next state. Every handler reads the binding and viewModel
 * fields, so onCreateView must set both first. Handlers that start activation, finish the flow or
 * report failure cast the host to ActivationActivity.
 */
package com.velrino.zonealarm.mobilesecurity.registration.email_registration

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.velrino.zonealarm.mobilesecurity.R
import com.velrino.zonealarm.mobilesecurity.registration.ActivationActivity
import i6.FeatureChecks
import i6.FragmentUtils
import o6.FragmentEmailRegistrationFlowBinding
import q7.ViewAnimations
import b6.AppLogger

class EmailRegistrationFlowFragment : Fragment() {

    /**
     * Got through ViewModelProvider(this), so the instance is scoped to this fragment rather than
     * shared with the activity.
     */
    private lateinit var viewModel: EmailRegistrationViewModel
    private lateinit var binding: FragmentEmailRegistrationFlowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Assigned before the observer is registered, because every renderState handler reads this
        // binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_email_registration_flow, container, false)

        viewModel = ViewModelProvider(this).get(EmailRegistrationViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so handlers
        // never touch a stale binding.
        viewModel.state.observe(viewLifecycleOwner) { renderState(it) }

        // Unless FeatureChecks says to skip it, the activity gets a callback that passes its
        // Boolean to animateFieldsTransition.
        if (!FeatureChecks.shouldSkipKeyboardListener()) {
            // Animate the fields whenever the listener reports a change
            fj.b_2.c(activity) { shown -> animateFieldsTransition(shown) }
        }
        binding.emailEditText.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // The same two-line title is rebuilt in showWelcome, so the email step always shows it
        // again.
        binding.titleText.text = String.format("%s\n%s", getString(R.string.welcome), getString(R.string.to))
        binding.nextButton.setOnClickListener { onNextPressed() }

        return binding.root
    }

    /**
     * The result comes straight from the view model; this fragment adds no logic of its own.
     */
    fun onBackPressed(): Boolean = viewModel.onBackPressed()

    @Suppress("detekt.MagicNumber")
    private fun renderState(state: EmailRegistrationFlowFragmentState) {
        AppLogger.d("rendering state - $state")

        // Each state class goes to exactly one handler. For example, EmailConfirmationState opens
        // the confirm-email dialog with its email, and TimeoutState clears the password field. Any
        // other state is only logged as an error.
        when (state) {
            is EmailRegistrationFlowFragmentState.EmailState -> showWelcome(state.showAnimations)
            is EmailRegistrationFlowFragmentState.SubmittingState -> showEmailRequired()
            is EmailRegistrationFlowFragmentState.LoadingState -> showPasswordStep()
            is EmailRegistrationFlowFragmentState.IdleState -> startActivation()
            is EmailRegistrationFlowFragmentState.CancelledState -> showPasswordRequired()
            is EmailRegistrationFlowFragmentState.EmailConfirmationState -> showInvalidEmailDialog(state.email)
            is EmailRegistrationFlowFragmentState.SuccessState -> showErrorState()
            is EmailRegistrationFlowFragmentState.RegistrationFailedState -> showRegistrationFailedDialog(state.errorMessage)
            is EmailRegistrationFlowFragmentState.CompletedState -> navigateBack()
            is EmailRegistrationFlowFragmentState.TimeoutState -> clearPasswordField()
            is EmailRegistrationFlowFragmentState.ResentState -> showNoInternetDialog()
            else -> AppLogger.e("Cannot render state")
        }
    }

    private fun showWelcome(showAnimations: Boolean) {
        binding.titleText.text = String.format("%s\n%s", getString(R.string.welcome), getString(R.string.to))
        binding.emailLayout.visibility = View.VISIBLE

        if (showAnimations) {
            // The slide offset is the email layout width plus 100 pixels, so a 600-pixel layout
            // gives 700. Both layouts share that distance and pass opposite Boolean flags.
            ViewAnimations.slide(binding.emailLayout, false, -(binding.emailLayout.width + 100), 0, 250, 0L, null, null)
            ViewAnimations.slide(binding.passwordLayout, true, binding.emailLayout.width + 100, 0, 250, 0L, null, null)
        }

        with(binding.nextButton) {
            visibility = View.VISIBLE
            setText(R.string.next)
        }
    }

    private fun showErrorState() {
        hideSoftKeyboard()

        binding.emailLayout.visibility = View.GONE
        binding.passwordLayout.visibility = View.GONE
        // Only the loader stays visible; both input layouts and the button are removed from the
        // layout with GONE.
        binding.loader.visibility = View.VISIBLE
        binding.nextButton.visibility = View.GONE
    }

    private fun hideSoftKeyboard() {
        val currentFocusedView = requireActivity().currentFocus
        // Without a focused view there is no window token to pass, so the keyboard is left alone.
        if (currentFocusedView != null) {
            val inputManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }
    }

    private fun showEmailRequired() {
        Toast.makeText(requireContext(), R.string.please_insert_email_address, Toast.LENGTH_LONG).show()

        // Clears the in-progress flag so the user can try the email step again after the toast.
        viewModel.setInProgress(false)
    }

    private fun showNoInternetDialog() {
        with(binding) {
            loader.visibility = View.GONE

            // The dialog can be cancelled, and its OK button only dismisses it. The view model is
            // set back in progress right after the dialog is shown, not when it closes.
            AlertDialog.Builder(requireContext()).setTitle(R.string.internet_connectivity)
                .setMessage(R.string.subscription_check_internet).setCancelable(true)
                .setNeutralButton(R.string.ok) { dialog, which -> onDialogNeutral(dialog, which) }
                .show()
        }

        viewModel.setInProgress(true)
    }

    private fun startActivation() {
        // The cast fails with ClassCastException unless the host is an ActivationActivity.
        val activationActivity = FragmentUtils.getHostActivity(this) as ActivationActivity
        viewModel.startActivation(activationActivity)
    }

    private fun navigateBack() {
        val activationActivity = FragmentUtils.getHostActivity(this) as ActivationActivity

        // The non-null assertion throws if the host has no support action bar, unlike the safe
        // call in showRegistrationFailedDialog.
        activationActivity.supportActionBar!!.hide()
        activationActivity.onRegistrationSuccess()
    }

    private fun onNextPressed() {
        val userInput = Bundle()

        AppLogger.d("current state - ${viewModel.state.value}")
        // The bundle depends on the current state. The email step stores the typed address, and
        // the password step stores only whether a password was typed, never its text. In any other
        // state a warning is logged and an empty bundle is still sent on.
        viewModel.state.value.let {
            when (it) {
                is EmailRegistrationFlowFragmentState.EmailState -> {
                    // Email step
                    val email = binding.emailEditText.text.toString()
                    userInput.putString("EMAIL_ADDRESS", email)
                }
                is EmailRegistrationFlowFragmentState.LoadingState -> {
                    // Password step
                    val password = binding.passwordEditText.text.toString()
                    userInput.putBoolean("PASSWORD", password.isNotEmpty())
                }
                else -> {
                    AppLogger.w("OnNextPressed with wrong state - ${viewModel.state.value}")
                }
            }
        }
        viewModel.onNextPressed(userInput)
    }

    private fun showPasswordStep() {
        // Hide email layout and show password layout
        binding.passwordLayout.translationX = binding.emailLayout.width + 100f
        binding.passwordLayout.visibility = View.VISIBLE

        ViewAnimations.slide(binding.emailLayout, true, -(binding.emailLayout.width + 100), 0, 250, 0L, null, null)
        ViewAnimations.slide(binding.passwordLayout, false, binding.emailLayout.width + 100, 0, 250, 0L, null, null)
        binding.passwordLayout.requestFocus()

        // Each keystroke sends the whole current text to the view model. A new watcher is attached
        // every time this state is drawn.
        binding.passwordEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // NOP
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // NOP
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.onPasswordChanged(s.toString())
                }
            }
        )

        with(binding.titleText) {
            // The title here comes from the view model, not from string resources.
            text = viewModel.getTitle()
        }
        with(binding.nextButton) {
            visibility = View.VISIBLE
            setText(R.string.sign_in)
        }
    }

    private fun showPasswordRequired() {
        Toast.makeText(requireContext(), R.string.please_insert_password, Toast.LENGTH_LONG).show()

        viewModel.resetPassword()
    }

    @Suppress("detekt.MagicNumber")
    private fun showInvalidEmailDialog(email: String) {
        // The email is put into the resource string, and the result is parsed as legacy-mode HTML
        // for the message.
        val message = String.format(requireActivity().getString(R.string.validate_email_address), email)

        // The dialog cannot be cancelled, so it closes only through Yes or No.
        AlertDialog.Builder(requireActivity()).setTitle(R.string.email_address)
            .setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)).setCancelable(false)
            .setPositiveButton(R.string.yes) { dialog, which -> onEmailDialogConfirmed(dialog, which) }
            .setNegativeButton(R.string.no) { dialog, which -> onEmailDialogCancelled(dialog, which) }
            .show()
        hideSoftKeyboard()
    }

    private fun onEmailDialogConfirmed(dialog: DialogInterface?, which: Int) {
        // Reads the email field again when Yes is tapped, instead of using the email carried by
        // the state.
        val email = binding.emailEditText.text.toString()

        viewModel.submitEmail(email)
    }

    private fun onEmailDialogCancelled(dialog: DialogInterface?, which: Int) {
        dismissDialogAndReset(dialog)
    }

    private fun dismissDialogAndReset(dialog: DialogInterface?) {
        dialog?.dismiss()

        // Clears the in-progress flag so the email can be edited and sent again.
        viewModel.setInProgress(false)
    }

    private fun showRegistrationFailedDialog(message: String?) {
        val activity = FragmentUtils.getHostActivity(this) as ActivationActivity

        activity.supportActionBar?.hide()
        binding.loader.visibility = View.GONE
        // The dialog cannot be cancelled. Its only button, OK, sets the view model back in
        // progress, and AlertDialog closes itself after a button click.
        AlertDialog.Builder(activity).setTitle(R.string.registration_failed).setMessage(message).setCancelable(false)
            .setNeutralButton(R.string.ok) { dialog, which -> onRetryConfirmed(dialog, which) }.show()
    }

    private fun onRetryConfirmed(dialog: DialogInterface?, which: Int) {
        viewModel.setInProgress(true)
    }

    private fun onDialogNeutral(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    @Suppress("detekt.MagicNumber")
    private fun animateFieldsTransition(showAnimations: Boolean) {
        // Offsets for the content layout and the logo
        val (viewsOffset, logoOffset) = viewModel.getAnimationOffsets()

        if (showAnimations) {
            // The true branch moves the content and logo by the negative offsets and shrinks the
            // logo to 0.75 over 150. The false branch passes the same values in reverse order.
            ViewAnimations.translateX(binding.contentLayout, 0f, -viewsOffset, 150L)
            ViewAnimations.translateX(binding.logo, 0f, -logoOffset, 150L)
            ViewAnimations.scale(binding.logo, 1f, 0.75f, 150, 0, 0L, null, null)
        } else {
            ViewAnimations.translateX(binding.contentLayout, -viewsOffset, 0f, 150L)
            ViewAnimations.translateX(binding.logo, -logoOffset, 0f, 150L)
            ViewAnimations.scale(binding.logo, 0.75f, 1f, 150, 0, 0L, null, null)
        }
    }

    private fun clearPasswordField() {
        // Observers run on the main thread, and runOnUiThread runs its block at once when already
        // on that thread. So the password is read and submitted before the field is cleared below.
        requireActivity().runOnUiThread { submitPassword() }
        // Clearing the field also fires any attached TextWatcher, which sends an empty password to
        // onPasswordChanged.
        binding.passwordEditText.setText("")
    }

    private fun submitPassword() {
        val password = binding.passwordEditText.text.toString()

        viewModel.submitPassword(password)
    }
}
