package app.licensing

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.serverconfig.BaseUrlConfig
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.velrino.za.licensing.model.ActivationRequest
import com.velrino.za.licensing.model.DeviceDetails
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import server.StandInServer

/** The licence calls reach the stand-in at the address the app's setting gives, and come back refused. */
@RunWith(RobolectricTestRunner::class)
class LicenseServerTest {
    // Built as NetworkModule.createRetrofit builds it (that module is not in the build yet).
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder().baseUrl(baseUrl).client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create(
            GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
        .build()

    @Test
    fun activationCodeAndLicenceRefreshAreRefused() {
        val started = StandInServer.start()
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ZoneAlarm", 0)
        val baseUrl = BaseUrlConfig(prefs).baseUrl
        assertEquals(started, baseUrl)
        assertTrue(baseUrl.startsWith("http://127.0.0.1:"))

        val retrofit = retrofit(baseUrl)
        val api = retrofit.create(LicenseApi::class.java)
        val activation = api.activate(ActivationRequest(DeviceDetails("device-1", "Pixel"), "za"), "123456", "ZA").execute()
        assertEquals(404, activation.code())
        assertNull(activation.body())
        assertEquals("X-Activation-Token", ErrorConverter(retrofit).convert(activation)?.key)

        val refresh = api.refreshLicense("re-token", "ZA").execute()
        assertEquals(401, refresh.code())
        assertNull(refresh.body())
    }
}
