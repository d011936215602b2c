package app.vpn.work

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.vpnsdk.dns.OnpTestHost
import com.velrino.vpnsdk.dns.RecordingEvents
import com.velrino.vpnsdk.dns.ShadowVpnServiceBuilder
import com.velrino.vpnsdk.dns.TrafficInterceptorManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velrino.urlrsdk.model.ConnectionState
import com.velrino.vpnsdk.model.SetupResult
import vpn.VpnSetupCallback
import java.util.concurrent.CopyOnWriteArrayList

/** A WireGuard configuration given to the SDK is set up in the VPN service (WgFacade, Go backend stand-in); the result comes back to the caller. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class WgFacadeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val results = CopyOnWriteArrayList<String>()
    private val callback = object : VpnSetupCallback {
        override fun onSetupComplete(type: VpnSetupCallback.VpnType, result: SetupResult) { results.add("$type $result") }
        override fun onConnectionStateChanged(type: VpnSetupCallback.VpnType, isConnected: Boolean, error: VpnSetupCallback.SetupError) { results.add("$type $isConnected") }
        override fun onConfigLoaded(type: VpnSetupCallback.VpnType, state: ConnectionState) { results.add("$type $state") }
    }

    /** Nothing in the app sets WireGuard up: the SDK is started as ZaOnpAdapter starts it, with the service running, and set up with a valid configuration. */
    private fun setUp(): TrafficInterceptorManager {
        val service = OnpTestHost.startService(app)
        val events = RecordingEvents()
        OnpTestHost.bindApp(app, service, events)
        OnpTestHost.await { events.events.contains("initFinished true") }
        val config = "[Interface]\nPrivateKey = yAnz5TF+lXXJte14tji3zlMNq+hd2rYUIgJBgB3fBmk=\nAddress = 10.9.0.2/32\n" +
            "[Peer]\nPublicKey = xTIBA5rboUvnH4htodjb6e697QjLERt1NAB4mZqp8Dg=\nEndpoint = 127.0.0.1:51820\nAllowedIPs = 10.9.0.0/24\n"
        UrlReputationSdk.setupWG(app, config, arrayListOf("intranet.example"), callback)
        OnpTestHost.deliverStartedServices(app, service)
        OnpTestHost.await { results.contains("WIREGUARD SUCCESS") }
        return service
    }

    @Test fun setupResultsReachTheCaller() {
        val service = setUp()
        // a configuration that does not parse is refused
        UrlReputationSdk.setupWG(app, "[Interface]\nPrivateKey = nonsense\n", arrayListOf(), callback)
        OnpTestHost.deliverStartedServices(app, service)
        OnpTestHost.await { results.contains("WIREGUARD CONFIGURATION_FAILED") }
    }

    /** Start, status and stop from the SDK reach the service, and the answers reach the setup callback. */
    @Test fun startStatusAndStopReachTheService() {
        val service = setUp()
        results.clear()
        UrlReputationSdk.startWG()
        OnpTestHost.deliverStartedServices(app, service)
        OnpTestHost.await { results.contains("WIREGUARD STARTED") }
        results.clear()
        UrlReputationSdk.getWGStatus()
        OnpTestHost.deliverStartedServices(app, service)
        OnpTestHost.await { results.contains("WIREGUARD STARTED") }
        results.clear()
        UrlReputationSdk.stopWG()
        OnpTestHost.deliverStartedServices(app, service)
        OnpTestHost.await { results.contains("WIREGUARD NOT_STARTED") }
        results.clear()
        UrlReputationSdk.getWGStatus()
        OnpTestHost.deliverStartedServices(app, service)
        OnpTestHost.await { results.contains("WIREGUARD NOT_CONFIGURED") }
    }
}
