package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.velrino.urlrsdk.UrlReputationSdk;

import org.json.JSONObject;
import com.velrino.zonealarm.mobilesecurity.StartedZaApplication;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** YARA rules given to the SDK reach the service started from the app's start, which scans the files the app names (libyara). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedZaApplication.class, shadows = ShadowVpnServiceBuilder.class)
public class YaraScanTest {

    @Test
    public void serviceScansFilesWithTheRulesTheAppSet() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        OnpTestHost.startApp((ZaApplication) app);

        String rules = "rule eicar_test { strings: $a = \"EICAR-STANDARD-ANTIVIRUS-TEST-FILE\" condition: $a }";
        File bad = new File(app.getFilesDir(), "eicar.com");
        Files.write(bad.toPath(), "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*".getBytes(StandardCharsets.US_ASCII));
        File clean = new File(app.getFilesDir(), "notes.txt");
        Files.write(clean.toPath(), "nothing to see".getBytes(StandardCharsets.US_ASCII));

        // the rules are set on another thread: scan until the service answers with them
        JSONObject yara = scan(bad, rules, "RULE_MATCH").getJSONObject("yara");
        assertEquals("eicar_test", yara.getJSONArray("rules").getString(0));

        JSONObject answer = scan(clean, null, "");
        assertEquals("NO_MATCH", answer.getJSONObject("yara").getString("status"));
        // only the YARA scan was asked for: no reputation lookup
        assertEquals(0, answer.getJSONObject("reputation").length());
    }

    /**
     * Sets the rules (unless null) and scans the file as the app does, one scan at a time, until an
     * answer holds wanted; a call made while a service call runs on another thread counts as the
     * service process's own and is dropped, so one left unanswered for a second is made again.
     */
    private static JSONObject scan(File file, String rules, String wanted) throws Exception {
        List<String> results = new CopyOnWriteArrayList<>();
        int[] asked = {0, 0}; // answers awaited, ticks since the last call
        OnpTestHost.await(() -> {
            if (!results.isEmpty() && results.get(results.size() - 1).contains(wanted)) {
                return true;
            }
            if (results.size() >= asked[0] || ++asked[1] == 20) {
                asked[0] = results.size() + 1;
                asked[1] = 0;
                if (rules != null) UrlReputationSdk.setYaraRules(rules);
                UrlReputationSdk.scanFile(file.getPath(), UrlReputationSdk.SCAN_FILE_YARA, results::add);
            }
            return false;
        });
        return new JSONObject(results.get(results.size() - 1));
    }
}
