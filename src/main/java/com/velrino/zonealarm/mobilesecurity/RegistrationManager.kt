/*
 * Turns token-based license activation into progress codes for a caller's ProgressListener, and
 * refreshes the license from a stored token. requestToken asks the activation client for a token.
 * A token goes to registerLicense, whose RegistrationCallback passes the activation results on,
 * while token errors become codes in handleTokenError. updateLicenseAfterSuspend reads the stored
 * token, fetches the license and, on success, clears the registration key held by the referrer
 * manager.
 */
package com.velrino.zonealarm.mobilesecurity

import app.account.signup.LicenseActivationClient
import app.callback.ProgressListener
import app.obvetro.ConsentEvents
import app.core.LicenseManager
import app.log.Logger
import app.net.FetchResult
import app.net.LicenseFetcher
import app.registration.InstallReferrerManager
import javax.inject.Inject

class RegistrationManager @Inject constructor(
    private val licenseUtils: LicenseManager,
    private val licenseRestClientUsage: LicenseActivationClient,
    private val licenseSyncApi: LicenseFetcher,
    private val installReferrerManager: InstallReferrerManager
) {
    private fun handleTokenError(
        errorType: ConsentEvents.ErrorType,
        listener: ProgressListener?
    ) {
        // Not eligible gives code 102, and network and unknown errors both give 110. With a null
        // listener, only the log line is written.
        when (errorType) {
            ConsentEvents.ErrorType.USER_NOT_ELIGIBLE -> {
                Logger.info("Got user not ELIGBLE from get token...")
                listener?.onProgress(102)
            }
            ConsentEvents.ErrorType.NETWORK_ERROR -> {
                Logger.info("Got network error while getting token...")
                listener?.onProgress(110)
            }
            ConsentEvents.ErrorType.UNKNOWN_ERROR -> {
                Logger.info("Got unknown error while getting token...")
                listener?.onProgress(110)
            }
        }
    }

    fun refreshReferrer() {
        installReferrerManager.clearRegistrationKey()
    }

    private fun registerLicense(
        token: String,
        vendor: String,
        listener: ProgressListener?
    ) {
        licenseRestClientUsage.activateWithToken(
            token,
            vendor,
            RegistrationCallback(listener)
        )
    }

    fun requestToken(listener: ProgressListener?) {
        // The token request is made only when isFlagSet(4) returns true. Otherwise only a warning
        // is logged and the listener is never called.
        if (ZaApplication.isFlagSet(4)) {
            licenseRestClientUsage.getTokenFromOte2(object : ConsentEvents {
                override fun onLink(token: String) {
                    Logger.info("Got the token")
                    registerLicense(token, "CM", listener)
                }

                override fun onError(errorType: ConsentEvents.ErrorType) {
                    handleTokenError(errorType, listener)
                }
            })
        } else {
            Logger.warning("Vendor is unknown: za")
        }
    }

    suspend fun updateLicenseAfterSuspend(): FetchResult {
        Logger.info("updateLicenseAfterSuspend - start")
        val reToken = licenseUtils.getReToken()
        // Null and empty tokens both return Fail with reason 0 and make no fetch.
        if (reToken.isNullOrEmpty()) {
            Logger.debug("no auth token found")
            return FetchResult.Fail(0)
        }

        val fetchResult = licenseSyncApi.fetchLicense(reToken)
        // Only a successful fetch clears the registration key. In either case the fetch result is
        // returned unchanged.
        when (fetchResult) {
            is FetchResult.Success -> refreshReferrer()
            is FetchResult.Fail ->
                Logger.warning("License is still invalid (failed reason: ${fetchResult.reason})")
        }

        return fetchResult
    }

    class RegistrationCallback internal constructor(private val listener: ProgressListener?) : ProgressListener {
        override fun onProgress(status: Int) {
            Logger.info("Got error in registerWithToken: $status")
            if (listener != null) {
                // Status 0 is remapped to 111 before it reaches the listener, and other codes pass
                // through. For example, 0 becomes 111 and 110 stays 110.
                if (status == 0) {
                    listener.onProgress(111)
                } else {
                    listener.onProgress(status)
                }
            }
        }

        override fun onFinished() {
            Logger.info("Got success in registerWithToken")
            listener?.onFinished()
        }
    }
}
