package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.Intent;
import android.security.KeyChain;

import androidx.test.core.app.ApplicationProvider;

import com.velrino.urlrsdk.UrlReputationSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.Executors;

/** Job 6: the app asks the SDK for the intent that installs the service's root CA for SSL inspection. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowVpnServiceBuilder.class)
public class SslInspectionTest {

    @Test
    public void caInstallIntentCarriesTheServiceRootCaUnderItsCommonName() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TrafficInterceptorManager service = OnpTestHost.startService(app);
        RecordingEvents events = new RecordingEvents();
        OnpTestHost.bindApp(app, service, events);
        OnpTestHost.await(() -> events.events.contains("initFinished true"));

        // it calls the service: never from the UI thread
        assertThrows(IllegalStateException.class, () -> UrlReputationSdk.getCertificateInstallIntent(app));

        Intent intent = Executors.newSingleThreadExecutor().submit(() -> UrlReputationSdk.getCertificateInstallIntent(app)).get();
        assertEquals(KeyChain.createInstallIntent().getAction(), intent.getAction());
        // the title is the CN out of a subject with more than one name
        assertEquals("ZoneAlarm Stand-in Root CA", intent.getStringExtra(KeyChain.EXTRA_NAME));
        X509Certificate ca = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(intent.getByteArrayExtra(KeyChain.EXTRA_CERTIFICATE)));
        assertEquals(ca.getIssuerX500Principal(), ca.getSubjectX500Principal());
        assertEquals(2, ca.getSubjectX500Principal().getName().split(",").length);
    }
}
