package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.ServiceStatus;
import com.velrino.vpnsdk.interfaces.LogListener;
import com.velrino.zonealarm.mobilesecurity.R;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.ZaOnpAdapter;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.service.ServiceActions;

/**
 * Plays Android's part for the network protection tests (Robolectric runs one process): a Wi-Fi
 * network, the ":externalONPProcess" start ZaApplication does there, the VPN service started by its
 * CONNECT action, the bind of the app process to it, and the device's traffic on the tunnel
 * (ShadowVpnServiceBuilder).
 */
public final class OnpTestHost {
    private OnpTestHost() {
    }

    /** A Wi-Fi network with an IPv4 address and a DNS server, as the VPN service expects. */
    public static void wifi(Application app) throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        LinkProperties lp = new LinkProperties();
        lp.setInterfaceName("wlan0");
        lp.addLinkAddress(new LinkAddress(InetAddress.getByName("192.168.1.10"), 24));
        lp.addDnsServer(InetAddress.getByName("192.168.1.1"));
        Shadows.shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), lp);
    }

    /**
     * The SDK start ZaApplication.initUrlReputationSdk makes in the service process, then the VPN
     * service started as VpnServiceLauncher.connect starts it; returns once its tunnel is up.
     */
    public static TrafficInterceptorManager startService(Application app) throws Exception {
        // the server stand-in first: ThreatEmulation reads its address once, when the policy first loads it
        server.StandInServer.start();
        wifi(app);
        // the user accepted the VPN request (VpnService.prepare)
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:activate_vpn",
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowApplication.setProcessName(app.getPackageName() + ":externalONPProcess");
        if (UrlReputationSdk.getStatus().getState() != ServiceStatus.ServiceState.Not_Initialized && !UrlReputationSdk.isServiceProcess()) {
            UrlReputationSdk.setStatus(new ServiceStatus(ServiceStatus.ServiceState.Not_Initialized));
        }
        UrlReputationSdk.init(app, R.string.onp_block_page, R.string.onp_badssl_page, R.string.onp_block_download,
                R.string.onp_zp_block_page, R.string.onp_block_page, R.string.onp_block_page,
                R.string.onp_block_page, R.string.onp_block_page, app.getString(R.string.long_app_name), "");
        TrafficInterceptorManager service = Robolectric.buildService(TrafficInterceptorManager.class,
                new Intent(ServiceActions.connectAction(app))).create().startCommand(0, 1).get();
        await(service::isStarted);
        // Android lists it among the running services
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, TrafficInterceptorManager.class);
        Shadows.shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        return service;
    }

    /**
     * The app process: the VPN service's binder is what bindService connects to, then the SDK is
     * started as the app starts it (ZaOnpAdapter).
     */
    public static void bindApp(Application app, TrafficInterceptorManager service, IUrlReputationSdkEvents events) throws ReflectiveOperationException {
        ShadowApplication.setProcessName(app.getPackageName());
        // Robolectric keeps the SDK's statics from test to test: forget an earlier test's binder.
        for (String name : new String[] {"mIRemoteService", "bindStarted"}) {
            java.lang.reflect.Field field = UrlReputationSdk.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("bindStarted") ? (Object) false : null);
        }
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrafficInterceptorManager.class), service.onBind(new Intent("bind")));
        UrlReputationSdk.setStatus(new ServiceStatus(ServiceStatus.ServiceState.Not_Initialized));
        new ZaOnpAdapter(app).start(events, (LogListener) (level, msg) -> android.util.Log.println(android.util.Log.INFO, "SDK", msg));
    }

    /** Hands the service the intents the app started it with since (Robolectric only records them). */
    public static void deliverStartedServices(Application app, TrafficInterceptorManager service) {
        Intent intent;
        int id = 2;
        while ((intent = Shadows.shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, id++);
        }
    }

    /**
     * A device configuration (what UrlFilteringManager reads from asset onp_exclusions.json) naming
     * the reputation servers under base.
     */
    public static String deviceConfiguration(String base) {
        return "{\"ptcUrlfClientKey\":\"zonealarm-onp\",\"ptcUrlfTokenAddr\":\"" + base + "/urlf/token\","
                + "\"ptcUrlfUrlReputationAddr\":\"" + base + "/urlf/reputation\","
                + "\"ptcUrlfFileReputationAddr\":\"" + base + "/urlf/file-reputation\","
                + "\"ptcUrlfIpReputationAddr\":\"" + base + "/urlf/ip-reputation\"}";
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The device sends one request line into the tunnel; returns the first line that comes back. */
    public static String tunnel(String request) throws Exception {
        FileOutputStream out = new FileOutputStream(ShadowVpnServiceBuilder.deviceEnd());
        out.write((request + "\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(ShadowVpnServiceBuilder.deviceEnd()), StandardCharsets.UTF_8));
        return in.readLine();
    }
}
