package com.velrino.za.licensing.model

// The licence server's request and answer bodies (Gson, field names in snake_case:
// NetworkModule.createRetrofit uses LOWER_CASE_WITH_UNDERSCORES).

class DeviceDetails(val id: String?, val name: String?)

class ActivationRequest @JvmOverloads constructor(
    val device: DeviceDetails,
    val oem: String,
    val msisdn: String? = null,
)

class SmsOtpRequest(val msisdn: String, val oem: String)

class License(
    val isActive: Boolean = false,
    val state: String? = null,
    val expirationTimeMs: Long = 0L,
)

class ActivationResponse(
    val userId: String? = null,
    val apiToken: String? = null,
    val oem: String? = null,
    val license: License? = null,
) {
    /** An answer the app can store: it names the user, the token and a licence. */
    fun isValid(): Boolean = userId != null && apiToken != null && license != null
}

class ErrorResult(val key: String? = null, val message: String? = null)
