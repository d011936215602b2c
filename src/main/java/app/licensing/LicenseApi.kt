package app.licensing

import com.google.gson.JsonObject
import com.velrino.za.licensing.model.ActivationRequest
import com.velrino.za.licensing.model.ActivationResponse
import com.velrino.za.licensing.model.SmsOtpRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The licence server (Retrofit, base URL from BaseUrlConfig). Every path is under license/. */
interface LicenseApi {
    /** Activation code, SMS one-time code or partner token, sent as X-Activation-Token. */
    @POST("license/activate")
    fun activate(
        @Body request: ActivationRequest,
        @Header("X-Activation-Token") otp: String,
        @Header("User-Agent") userAgent: String,
    ): Call<ActivationResponse>

    @POST("license/sms-otp")
    fun requestSmsOtp(@Body request: SmsOtpRequest, @Header("User-Agent") userAgent: String): Call<Void>

    @GET("license/refresh")
    fun refreshLicense(
        @Header("Authorization") reToken: String,
        @Header("User-Agent") userAgent: String,
    ): Call<ActivationResponse>

    @POST("license/purchase")
    fun activatePurchase(
        @Body purchase: JsonObject,
        @Query("restore") restore: Boolean,
        @Header("User-Agent") userAgent: String,
    ): Call<ActivationResponse>

    @POST("license/email")
    fun activateWithEmail(@Body body: JsonObject, @Header("User-Agent") userAgent: String): Call<ActivationResponse>

    @GET("license/carrier-token")
    fun carrierToken(@Header("User-Agent") userAgent: String): Call<ResponseBody>

    companion object {
        /**
         * Seconds to wait from a RateLimit header: a plain number, or the reset=N field of
         * "limit=10, remaining=0, reset=60". Anything else is 0.
         */
        @JvmStatic
        fun parseRateLimit(value: String): Int {
            value.trim().toIntOrNull()?.let { return it }
            return Regex("""reset\s*=\s*(\d+)""").find(value)?.groupValues?.get(1)?.toIntOrNull() ?: 0
        }
    }
}
