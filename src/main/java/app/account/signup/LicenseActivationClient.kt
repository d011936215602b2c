package app.account.signup

import app.callback.ProgressListener
import app.core.AppUtils
import app.core.DeviceIdProvider
import app.core.LicenseManager
import app.licensing.ErrorConverter
import app.licensing.LicenseApi
import app.log.Logger
import app.obvetro.ConsentEvents
import app.threat2.PurchaseRecord
import com.google.gson.JsonObject
import com.velrino.za.licensing.model.ActivationRequest
import com.velrino.za.licensing.model.ActivationResponse
import com.velrino.za.licensing.model.DeviceDetails
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Licence server calls behind activation (code, partner token, purchase, e-mail) and licence
 * refresh. A stored licence comes only from an answer the server gave; every failure reaches the
 * listener as onProgress(code):
 * 1 code used before, 3 code invalid or expired, 4 licence not active, 0 no answer (network),
 * any other value the HTTP status of the refusal.
 */
class LicenseActivationClient(
    private val licenseApi: LicenseApi,
    private val errorConverter: ErrorConverter,
    private val licenseManager: LicenseManager,
    private val deviceIdProvider: DeviceIdProvider,
    private val utils: AppUtils,
) {

    private fun activationRequest(oem: String) =
        ActivationRequest(DeviceDetails(deviceIdProvider.deviceId, licenseManager.deviceLabel), oem = oem)

    /** Activation code typed on the activation screen, or taken from a deep link. */
    fun activateWithOtp(code: String, listener: ProgressListener) {
        Logger.info("activateWithOtp")
        licenseApi.activate(activationRequest(OEM), code, utils.generateUserAgent())
            .enqueue(ActivationCallback(listener))
    }

    /** Carrier token from getTokenFromOte2; vendor is the partner's oem. */
    fun activateWithToken(token: String, vendor: String, listener: ProgressListener) {
        Logger.info("activateWithToken: vendor=$vendor")
        licenseApi.activate(activationRequest(vendor), token, utils.generateUserAgent())
            .enqueue(ActivationCallback(listener))
    }

    fun activateWithPurchaseToken(fromRestore: Boolean, purchase: PurchaseRecord, listener: ProgressListener) {
        Logger.info("activateWithPurchaseToken: restore=$fromRestore")
        licenseApi.activatePurchase(purchase.toJson(), fromRestore, utils.generateUserAgent())
            .enqueue(ActivationCallback(listener))
    }

    fun activateWithEmail(email: String, password: String, listener: ProgressListener) {
        Logger.info("activateWithEmail")
        val body = JsonObject().apply {
            addProperty("email", email)
            addProperty("password", password)
            addProperty("device_id", deviceIdProvider.deviceId)
            addProperty("device_name", licenseManager.deviceLabel)
            addProperty("oem", OEM)
        }
        licenseApi.activateWithEmail(body, utils.generateUserAgent()).enqueue(ActivationCallback(listener))
    }

    /** Asks the server for the licence behind reToken and stores its answer. */
    fun updateLicense(listener: ProgressListener, reToken: String) {
        Logger.info("updateLicense")
        licenseApi.refreshLicense(reToken, utils.generateUserAgent()).enqueue(ActivationCallback(listener, refresh = true))
    }

    /** Carrier token through header enrichment: works on the partner's mobile network only. */
    fun getTokenFromOte2(events: ConsentEvents) {
        licenseApi.carrierToken(utils.generateUserAgent()).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val token = response.body()?.string()
                when {
                    response.isSuccessful && !token.isNullOrEmpty() -> events.onLink(token)
                    response.code() == 403 -> events.onError(ConsentEvents.ErrorType.USER_NOT_ELIGIBLE)
                    else -> events.onError(ConsentEvents.ErrorType.UNKNOWN_ERROR)
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Logger.warnWithThrowable("getTokenFromOte2: request failed", t)
                events.onError(ConsentEvents.ErrorType.NETWORK_ERROR)
            }
        })
    }

    /** On a refresh, a refusal (401, 403, 404) means the licence is gone: 4. */
    private inner class ActivationCallback(
        private val listener: ProgressListener,
        private val refresh: Boolean = false,
    ) : Callback<ActivationResponse> {
        override fun onResponse(call: Call<ActivationResponse>, response: Response<ActivationResponse>) {
            Logger.info("licence server: response=${response.code()}")
            val body = response.body()
            val code = when {
                response.isSuccessful && body != null ->
                    if (licenseManager.saveActivationResponse(body)) {
                        listener.onFinished()
                        return
                    } else 4
                refresh && response.code() in 401..404 -> 4
                response.code() == 409 -> 1
                response.code() == 404 && errorConverter.convert(response)?.key == "X-Activation-Token" -> 3
                response.isSuccessful -> 4
                else -> response.code()
            }
            listener.onProgress(code)
        }

        override fun onFailure(call: Call<ActivationResponse>, t: Throwable) {
            Logger.warnWithThrowable("licence server: request failed", t)
            listener.onProgress(0)
        }
    }

    companion object {
        private const val OEM = "za"

        /** The licence server's paths all start with license/ (LicenseApi). */
        @JvmStatic
        fun isRegistrationUrl(url: String): Boolean = url.contains("/license/")
    }
}
