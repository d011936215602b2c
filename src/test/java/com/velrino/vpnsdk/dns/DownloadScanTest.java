package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Downloads on the tunnel are scanned by file reputation and by Threat Emulation (server stand-in); from the app's start; the verdict reaches the device; the SDK's file reputation by hash. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedZaApplication.class, shadows = ShadowVpnServiceBuilder.class)
public class DownloadScanTest {

    @Test
    public void eicarDownloadIsBlockedAndACleanOneAllowed() throws Exception {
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
            // the app's policy names the reputation servers (its device configuration)
            OnpTestHost.startApp((ZaApplication) app);
            String files = "http://127.0.0.1:" + site.getAddress().getPort() + "/";

            // file reputation: EICAR's hash is rated Malware (risk 100)
            assertEquals("BLOCKED " + files + "eicar.com", OnpTestHost.tunnel("DOWNLOAD " + files + "eicar.com"));
            // and asked by hash through the SDK (its binder to the service)
            String[] rated = {null};
            UrlReputationSdk.getFileReputationInfo("275a021bbfb6489e54d471899f7db9d1663fc695ec2fe2a2c4538aabf651fd0f",
                    "/sdcard/Download/eicar.com", r -> rated[0] = r);
            OnpTestHost.await(() -> rated[0] != null);
            assertTrue(rated[0], rated[0].contains("\"Malware\""));
            // Threat Emulation: the file is unknown, uploaded, and emulated
            assertEquals("BLOCKED " + files + "a/eicar.com", OnpTestHost.tunnel("DOWNLOAD_TE " + files + "a/eicar.com"));
            assertEquals("ALLOWED " + files + "notes.txt", OnpTestHost.tunnel("DOWNLOAD_TE " + files + "notes.txt"));
        } finally {
            site.stop(0);
        }
    }
}
