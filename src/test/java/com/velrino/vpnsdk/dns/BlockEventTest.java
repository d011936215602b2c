package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.model.UrlrStatistics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/** Job 3: a blocked site visited through the tunnel gets the block page, and the block reaches the app and the history. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class BlockEventTest {

    @Test
    public void blockedSiteGetsBlockPageAndIsReportedToTheApp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TrafficInterceptorManager service = OnpTestHost.startService(app);
        RecordingEvents events = new RecordingEvents();
        OnpTestHost.bindApp(app, service, events);
        OnpTestHost.await(() -> events.events.contains("initFinished true"));
        UrlReputationSdk.setPolicy(new Policy.Builder().setEnabled(true).build(),
                OnpTestHost.deviceConfiguration("http://127.0.0.1:9"));
        assertTrue(UrlReputationSdk.syncDomainRules("blocked.example", false));

        assertTrue(OnpTestHost.tunnel("GET http://blocked.example/login").contains("This site is blocked"));
        assertEquals("ALLOWED http://fine.example/", OnpTestHost.tunnel("GET http://fine.example/"));

        OnpTestHost.await(() -> events.events.contains("securityEvent blocked.example"));
        List<UrlrStatistics> history = UrlReputationSdk.getActionHistoryList();
        UrlrStatistics block = history.get(history.size() - 1);
        assertEquals("http://blocked.example/login", block.resource);
        assertEquals(UrlrStatistics.Reason.DomainBlacklisted, block.reason);
        assertEquals(Collections.emptySet(), block.categories);
    }
}
