package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.ZaOnpAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

/** Job 3: the app looks up links; the service answers with the server's rating and the policy's decision, following redirects. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class ReputationLookupTest {

    @Test
    public void lookupFollowsTheRedirectAndRatesItsTarget() throws Exception {
        String base = StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        TrafficInterceptorManager service = OnpTestHost.startService(app);
        RecordingEvents events = new RecordingEvents();
        OnpTestHost.bindApp(app, service, events);
        OnpTestHost.await(() -> events.events.contains("initFinished true"));
        UrlReputationSdk.setPolicy(new Policy.Builder().setEnabled(true).setBlockedCategories(Collections.singleton(6)).build(),
                OnpTestHost.deviceConfiguration(base.substring(0, base.length() - 1)));

        ZaOnpAdapter adapter = new ZaOnpAdapter(app);
        List<String> answers = new CopyOnWriteArrayList<>();
        adapter.getReputationInfo("http://login.phishing.test/account", answers::add);
        OnpTestHost.await(() -> !answers.isEmpty());
        JSONObject info = new JSONObject(answers.get(0));
        assertEquals("Phishing", info.getString("classification"));
        assertEquals(90, info.getInt("risk"));
        // phishing (category 6) is blocked by the policy
        assertEquals("Disabled category", info.getString("onp_decision"));

        // a link that redirects is rated where it leads, and the answer names both
        String target = base + "landing";
        String link = base + "redirect?to=" + URLEncoder.encode(target, "UTF-8");
        answers.clear();
        adapter.getReputationInfo(link, answers::add);
        OnpTestHost.await(() -> !answers.isEmpty());
        info = new JSONObject(answers.get(0));
        assertEquals(link, info.getString("resource"));
        assertEquals(target, info.getString("redirect_to"));
        assertEquals("Unclassified", info.getString("classification"));
    }
}
