package com.velrino.zonealarm.mobilesecurity.urlfiltering

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.Uri
import android.security.KeyChain
import androidx.test.core.app.ApplicationProvider
import app.blocking.BlockedCategory
import app.service.ServiceActions
import app.service.ServiceAidlImpl
import com.velrino.urlrsdk.UrlReputationSdk
import com.velrino.urlrsdk.model.ServiceStatus
import com.velrino.vpnsdk.dns.OnpTestHost
import com.velrino.vpnsdk.dns.ShadowVpnServiceBuilder
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication
import com.velrino.zonealarm.mobilesecurity.ZaApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetAddress
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList

/** Jobs 1-3 and 6 from the app's start: UrlFilteringManager starts the SDK and reaches the VPN service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartedZaApplication::class, shadows = [ShadowVpnServiceBuilder::class])
class UrlFilteringManagerTest {
    private val app: ZaApplication = ApplicationProvider.getApplicationContext()
    private val manager get() = app.urlFilteringManager

    /** Jobs 1 and 2: the SDK starts in both processes, the policy goes through the binder, the service builds its tunnel. */
    @Test fun startsTheServiceWhichTheLicenceCheckStopsAgain() {
        val service = OnpTestHost.startApp(app)
        // init pushed the policy through the binder and, the user's switch being on, started the service
        assertTrue((service.onBind(Intent("bind")) as ServiceAidlImpl).isPolicyApplied)
        assertEquals(listOf("10.255.255.254/32"), ShadowVpnServiceBuilder.last.addresses)
        // the service reports the start (onpStarted); with no valid licence the app stops filtering
        OnpTestHost.await { UrlReputationSdk.getStatus().state == ServiceStatus.ServiceState.Ready }
        OnpTestHost.deliverStartedServices(app, service)
        OnpTestHost.await { !service.isStarted }
    }

    /** A lookup follows the link's redirect; a blocked visit gets the block page and reaches the history. */
    @Test fun lookupFollowsRedirectsAndABlockedVisitReachesTheHistory() {
        OnpTestHost.startApp(app)
        val base = server.StandInServer.start()
        val link = base + "redirect?to=" + URLEncoder.encode(base + "landing", "UTF-8")
        val answers = CopyOnWriteArrayList<String>()
        manager.getReputationInfo(link, answers::add)
        OnpTestHost.await { answers.isNotEmpty() }
        val info = JSONObject(answers[0])
        assertEquals(link, info.getString("resource"))
        assertEquals(base + "landing", info.getString("redirect_to"))

        // the blocked-categories chooser blocks phishing
        manager.changeFilteringCategories(BlockedCategory.PHISHING.id, true)
        assertTrue(OnpTestHost.tunnel("GET http://login.phishing.test/account").contains("This site is blocked"))
        assertEquals("ALLOWED http://example.com/", OnpTestHost.tunnel("GET http://example.com/"))
        // the block event reaches the app, which records the site (after 1.5 s) in the history
        val expected = app.getString(com.velrino.zonealarm.mobilesecurity.R.string.harmful_site_blocked_event, "phishing.test")
        OnpTestHost.await { app.eventDBHandler.events.any { it.message == expected } }
    }

    /** The web screen's CA install intent carries the service's root CA; another VPN taking over stops inspection. */
    @Test fun caInstallIntentAndAnotherVpnTakingOver() {
        val service = OnpTestHost.startApp(app)
        // it asks the service: never from the UI thread
        val intent = Executors.newSingleThreadExecutor().submit<Intent> { manager.certificateInstallIntent }.get()
        assertEquals(KeyChain.createInstallIntent().action, intent.action)
        // the title is the CN of a CA the service made under the name the app asked for
        assertEquals(app.getString(com.velrino.zonealarm.mobilesecurity.R.string.long_app_name), intent.getStringExtra(KeyChain.EXTRA_NAME))
        val ca = CertificateFactory.getInstance("X.509")
            .generateCertificate(ByteArrayInputStream(intent.getByteArrayExtra(KeyChain.EXTRA_CERTIFICATE))) as X509Certificate
        assertEquals(ca.issuerX500Principal, ca.subjectX500Principal)
        // the CA's private key never reaches the preferences in plain text (here no key store can encrypt it)
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        assertFalse(prefs.all.values.any { it.toString().contains("PRIVATE KEY") })

        val cm = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED))
        service.onRevoke()
        assertFalse(service.isStarted)
        // the app polls 3 s after the revoke, finds the other VPN and marks inspection stopped
        ShadowLooper.idleMainLooper()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        OnpTestHost.await { !manager.isVpnInspectionConnected }
    }

    /** Saving the CA to the file the user chose, while the SDK has none to hand out (not started), writes nothing. */
    @Test fun savingTheCaBeforeTheSdkStartsWritesNothing() {
        UrlReputationSdk.setStatus(ServiceStatus(ServiceStatus.ServiceState.Not_Initialized))
        val uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3Aca.crt")
        val written = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(uri, written)
        manager.saveCertificateToFile(uri, app)
        assertEquals(0, written.size())
    }

    /** The service watches the network; a network moving onto the tunnel's address gets a new tunnel. */
    @Test fun networkMovingOntoTheTunnelAddressRebuildsTheTunnel() {
        OnpTestHost.startApp(app)
        val first = ShadowVpnServiceBuilder.last
        // the device joins a Wi-Fi network on the tunnel's address range, which becomes the default
        // (the watcher acts on a new network; a known network's link changes only count for its proxy)
        joinWifi("10.255.255")
        OnpTestHost.await { ShadowVpnServiceBuilder.last !== first }
        assertFalse(ShadowVpnServiceBuilder.last.addresses.contains("10.255.255.254/32"))
    }

    /** A Wi-Fi network behind a captive portal stops the tunnel; the portal poll asks for it again once the portal lets the device through. */
    @Test fun captivePortalStopsTheTunnelUntilThePortalLetsTheDeviceThrough() {
        val service = OnpTestHost.startApp(app)
        server.StandInServer.captivePortal = true
        joinWifi("192.168.50")
        OnpTestHost.await { !service.isStarted }
        // signed in: a poll (every 5 s) finds no portal and asks the service to connect again
        server.StandInServer.captivePortal = false
        OnpTestHost.await {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            shadowOf(app).allStartedServices.any { it.action == ServiceActions.connectAction(app) }
        }
    }

    /** A Wi-Fi network on subnet.0/24 (the device at .10, DNS at .1) becomes the default; its capabilities reach the network callbacks. */
    private fun joinWifi(subnet: String) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val wifi = cm.activeNetwork!!
        shadowOf(cm).setLinkProperties(wifi, LinkProperties().apply {
            interfaceName = "wlan0"
            addLinkAddress(LinkAddress(InetAddress.getByName("$subnet.10"), 24))
            addDnsServer(InetAddress.getByName("$subnet.1"))
        })
        shadowOf(cm).setNetworkCapabilities(wifi, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED)
        })
    }
}
