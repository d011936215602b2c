package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.model.ServiceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Executors;

/** Job 2: the VPN service builds its tunnel for the native responder; the app's SDK binds to it, pushes the policy and stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class TrafficInterceptorManagerTest {

    @Test
    public void serviceBuildsTunnelAndAnswersTheAppThroughItsBinder() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TrafficInterceptorManager service = OnpTestHost.startService(app);

        // the tunnel: the interceptor's own address, the fake DNS servers the responder answers on
        assertEquals(Collections.singletonList("10.255.255.254/32"), ShadowVpnServiceBuilder.last.addresses);
        assertTrue(ShadowVpnServiceBuilder.last.dnsServers.contains("203.0.113.1"));
        assertEquals(1500, ShadowVpnServiceBuilder.last.mtu);

        RecordingEvents events = new RecordingEvents();
        OnpTestHost.bindApp(app, service, events);
        OnpTestHost.await(() -> events.events.contains("initFinished true"));

        UrlReputationSdk.setPolicy(new Policy.Builder().setEnabled(true)
                .setBlockedCategories(Collections.singleton(6)).build(),
                OnpTestHost.deviceConfiguration("http://127.0.0.1:9"));
        assertEquals(ServiceStatus.ServiceState.Ready, UrlReputationSdk.getStatus().getState());
        // the service applied it (the binder's answer) and the tunnel keeps running
        assertTrue(((app.service.ServiceAidlImpl) service.onBind(new android.content.Intent("bind"))).isPolicyApplied());
        assertEquals("6.0.22.0-SNAPSHOT",
                Executors.newSingleThreadExecutor().submit(UrlReputationSdk::GetVersionName).get());

        // the stop: the service takes the tunnel down
        assertTrue(UrlReputationSdk.stop());
        OnpTestHost.deliverStartedServices(app, service);
        OnpTestHost.await(() -> !service.isStarted());
        // the device's end finds the tunnel closed
        assertThrows(IOException.class, () -> OnpTestHost.tunnel("GET http://fine.example/"));
    }
}
