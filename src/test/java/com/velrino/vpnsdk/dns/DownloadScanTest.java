package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import server.StandInServer;

/** Job 5: downloads on the tunnel are scanned by file reputation and by Threat Emulation (server stand-in); the verdict reaches the device and the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class DownloadScanTest {

    @Test
    public void eicarDownloadIsBlockedAndACleanOneAllowed() throws Exception {
        String base = StandInServer.start();
        // the web site the device downloads from
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().endsWith("eicar.com")
                    ? "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*" : "nothing to see")
                    .getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        try {
            Application app = ApplicationProvider.getApplicationContext();
            TrafficInterceptorManager service = OnpTestHost.startService(app);
            RecordingEvents events = new RecordingEvents();
            OnpTestHost.bindApp(app, service, events);
            OnpTestHost.await(() -> events.events.contains("initFinished true"));
            UrlReputationSdk.setPolicy(new Policy.Builder().setEnabled(true).build(),
                    OnpTestHost.deviceConfiguration(base.substring(0, base.length() - 1)));
            String files = "http://127.0.0.1:" + site.getAddress().getPort() + "/";

            // file reputation: EICAR's hash is rated Malware (risk 100)
            assertEquals("BLOCKED " + files + "eicar.com", OnpTestHost.tunnel("DOWNLOAD " + files + "eicar.com"));
            // Threat Emulation: the file is unknown, uploaded, and emulated
            assertEquals("BLOCKED " + files + "a/eicar.com", OnpTestHost.tunnel("DOWNLOAD_TE " + files + "a/eicar.com"));
            assertEquals("ALLOWED " + files + "notes.txt", OnpTestHost.tunnel("DOWNLOAD_TE " + files + "notes.txt"));
            OnpTestHost.await(() -> events.events.contains("teReady " + files + "a/eicar.com blocked")
                    && events.events.contains("teReady " + files + "notes.txt allowed"));
        } finally {
            site.stop(0);
        }
    }
}
