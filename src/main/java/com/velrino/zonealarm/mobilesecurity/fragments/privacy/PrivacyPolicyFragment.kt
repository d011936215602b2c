/*
 * Shows the privacy policy screen by handing view building and resume work to a
 * PrivacyPolicySharedUi. That helper gets the fragment's simple class name, the tracker and the
 * repo. Injection in onAttach must come first, since onCreateView passes the injected fields to
 * it. Each onCreateView builds a new helper, and onResume forwards to the latest one.
 */
package com.velrino.zonealarm.mobilesecurity.fragments.privacy

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import b6.AppLogger
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import javax.inject.Inject
import m7.PrivacyTracker
import s6.PrivacyPolicyRepo
import s6.PrivacyPolicySharedUi

class PrivacyPolicyFragment : Fragment() {

    companion object {
        /**
         * Passed to the shared UI and used as the prefix in log lines.
         */
        private val NAME = PrivacyPolicyFragment::class.java.simpleName
    }

    private lateinit var privacyPolicySharedUi: PrivacyPolicySharedUi

    @Inject
    lateinit var tracker: PrivacyTracker

    @Inject
    lateinit var privacyPolicyRepo: PrivacyPolicyRepo

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as ZaApplication).appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new instance is made for each view, so resume always talks to the helper that owns the
        // current view.
        privacyPolicySharedUi = PrivacyPolicySharedUi(NAME, tracker, privacyPolicyRepo)

        return privacyPolicySharedUi.createView(container, requireActivity()).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log("$NAME - return back (onDestroyView)")
    }

    override fun onResume() {
        super.onResume()
        // Requires onCreateView to have run first, because the lateinit helper is only set there.
        privacyPolicySharedUi.resume()
        AppLogger.log("$NAME - onResume")
    }
}
