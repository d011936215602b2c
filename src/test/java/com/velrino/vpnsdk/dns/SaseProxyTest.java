package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import app.service.ServiceActions;
import app.service.VpnServiceLauncher;
import proxy.LocalProxyServer;
import proxy.SaseFacade;

/**
 * The app asks the VPN service to start a SASE gateway; a gateway it cannot reach is reported back as such, also when
 * asked for its status after it failed for many sites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class SaseProxyTest {

    @Test
    public void unreachableGatewayIsReportedToTheApp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TrafficInterceptorManager service = OnpTestHost.startService(app);
        RecordingEvents events = new RecordingEvents();
        OnpTestHost.bindApp(app, service, events);
        OnpTestHost.await(() -> events.events.contains("initFinished true"));

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Policy.ServerEntry gateway = new Policy.ServerEntry("gw", Policy.ServerType.HTTPProxy, "127.0.0.1", closedPort,
                Policy.AuthType.mHTTPBasic, "{\"user\":\"u\",\"password\":\"p\"}", false, true);
        UrlReputationSdk.setPolicy(new Policy.Builder().setEnabled(true).setServers(Collections.singletonList(gateway)).build(),
                OnpTestHost.deviceConfiguration("http://127.0.0.1:9"));

        assertEquals(SaseFacade.SaseStatus.ERROR, UrlReputationSdk.SASEStart("not-in-policy"));
        assertEquals(SaseFacade.SaseStatus.CONNECTING, UrlReputationSdk.SASEStart("gw"));
        OnpTestHost.deliverStartedServices(app, service);
        OnpTestHost.await(() -> events.events.contains("sase gw ERROR ServiceUnreachable"));
    }

    @Test
    public void gatewayAskedForBeforeTheServiceStartsIsNamedInTheReply() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TrafficInterceptorManager service = OnpTestHost.createService(app);
        Policy.ServerEntry gateway = new Policy.ServerEntry("gw", Policy.ServerType.HTTPProxy, "127.0.0.1", 8080,
                Policy.AuthType.mHTTPBasic, "{\"user\":\"u\",\"password\":\"p\"}", false, true);

        VpnServiceLauncher.startSase(app, gateway);
        VpnServiceLauncher.getSaseStatus(app, "gw");
        OnpTestHost.deliverStartedServices(app, service);

        List<String> replies = new ArrayList<>();
        for (Intent reply : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (ServiceActions.saseStatusResultAction(app).equals(reply.getAction())) {
                replies.add(reply.getStringExtra("SASE_VENDORID") + " " + SaseFacade.SaseStatus.fromInt(reply.getIntExtra("SASE_STATUS", -1)));
            }
        }
        assertEquals(Arrays.asList("gw NOT_STARTED", "gw NOT_STARTED"), replies);
    }

    @Test
    public void gatewayFailingElevenSitesInAMinuteIsAnsweredAsErrorWhenAsked() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TrafficInterceptorManager service = OnpTestHost.startService(app);
        RecordingEvents events = new RecordingEvents();
        OnpTestHost.bindApp(app, service, events);
        OnpTestHost.await(() -> events.events.contains("initFinished true"));

        // a gateway that tunnels the credential check to its own TLS end for the check's site, which answers 204
        File keys = new File(System.getProperty("java.io.tmpdir"), "gateway" + System.nanoTime() + ".p12");
        keys.deleteOnExit();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(), "-storepass", "secret",
                "-dname", "CN=clients3.google.com", "-ext", "SAN=dns:clients3.google.com", "-keyalg", "RSA").start().waitFor();
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(new FileInputStream(keys), "secret".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(store, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("gateway", store.getCertificate("mykey"));
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(trusted);
        SSLContext device = SSLContext.getInstance("TLS");
        device.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(device.getSocketFactory());
        ServerSocket gateway = new ServerSocket(0);
        new Thread(() -> {
            while (!gateway.isClosed()) {
                try (Socket socket = gateway.accept()) {
                    while (!LocalProxyServer.readLine(socket.getInputStream()).isEmpty()) { }
                    socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                    SSLSocket inner = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, socket.getPort(), true);
                    inner.setUseClientMode(false);
                    while (!LocalProxyServer.readLine(inner.getInputStream()).isEmpty()) { }
                    inner.getOutputStream().write("HTTP/1.1 204 No Content\r\n\r\n".getBytes());
                    inner.getOutputStream().flush();
                } catch (Exception ignored) {
                    // the reachability probe sends nothing
                }
            }
        }).start();
        Policy.ServerEntry entry = new Policy.ServerEntry("down", Policy.ServerType.HTTPProxy, "127.0.0.1", gateway.getLocalPort(),
                Policy.AuthType.mHTTPBasic, "{\"user\":\"u\",\"password\":\"p\"}", false, true);
        UrlReputationSdk.setPolicy(new Policy.Builder().setEnabled(true).setServers(Collections.singletonList(entry)).build(),
                OnpTestHost.deviceConfiguration("http://127.0.0.1:9"));
        assertEquals(SaseFacade.SaseStatus.CONNECTING, UrlReputationSdk.SASEStart("down"));
        OnpTestHost.deliverStartedServices(app, service);
        OnpTestHost.await(() -> events.events.contains("sase down STARTED NoError"));

        // the gateway goes away; eleven sites are asked for through it within the minute, again every 10 s until the
        // service broadcasts ERROR (in one full run under load a single round got no ERROR)
        gateway.close();
        BooleanSupplier errorSent = () -> new ArrayList<>(Shadows.shadowOf(app).getBroadcastIntents()).stream().anyMatch(sent ->
                ServiceActions.saseStatusResultAction(app).equals(sent.getAction()) && sent.getIntExtra("SASE_STATUS", -1) == SaseFacade.SaseStatus.ERROR.value());
        for (int tick = 0; tick < 1800 && !errorSent.getAsBoolean(); tick++) {
            for (int i = 1; i <= 11 && tick % 200 == 0; i++) {
                try (Socket client = new Socket("127.0.0.1", SaseFacade.getLocalPort("down"))) {
                    client.getOutputStream().write(("CONNECT site" + i + ".example:443 HTTP/1.1\r\n\r\n").getBytes());
                    client.getInputStream().read();
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(errorSent.getAsBoolean());

        VpnServiceLauncher.getSaseStatus(app, "down");
        OnpTestHost.deliverStartedServices(app, service);
        Intent reply = null;
        for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
            if (ServiceActions.saseStatusResultAction(app).equals(sent.getAction())) {
                reply = sent;
            }
        }
        assertEquals(SaseFacade.SaseStatus.ERROR, SaseFacade.SaseStatus.fromInt(reply.getIntExtra("SASE_STATUS", -1)));
    }
}
