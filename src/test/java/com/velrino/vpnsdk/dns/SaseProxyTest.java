package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;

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

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.service.ServiceActions;
import app.service.VpnServiceLauncher;
import proxy.SaseFacade;

/** The app asks the VPN service to start a SASE gateway; a gateway it cannot reach is reported back as such. */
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
}
