package app.protect.api;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.utils.SynchronousExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StandInServer;

/**
 * The SDK's first start as AppProtectInitializer runs it (create, then initialize): the policy comes
 * from the server stand-in and the host app hears AUTHORIZATION_COMPLETE with success.
 */
@RunWith(RobolectricTestRunner.class)
public class AppProtectStartTest {

    @Test
    public void firstStartDownloadsThePolicyAndAuthorizes() throws Exception {
        StandInServer.start();
        Application app = ApplicationProvider.getApplicationContext();
        // What the manifest's androidx.startup WorkManagerInitializer does on a device.
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());

        AppProtectImpl.create(app, "test-api-key").initialize(null);

        Intent authorization = null;
        long deadline = System.currentTimeMillis() + 30_000;
        while (authorization == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            for (Intent sent : shadowOf(app).getBroadcastIntents()) {
                if (AppProtect.ACTION_AUTHORIZATION_COMPLETE.equals(sent.getAction())) {
                    authorization = sent;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("no AUTHORIZATION_COMPLETE broadcast", authorization);
        assertTrue(authorization.getStringExtra(AppProtect.EXTRA_AUTHORIZATION_FAILURE_MESSAGE),
                authorization.getBooleanExtra(AppProtect.EXTRA_AUTHORIZATION_SUCCESS, false));
    }
}
