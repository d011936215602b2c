package com.velrino.vpnsdk.dns;

import static org.junit.Assert.assertTrue;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;

import com.velrino.urlrsdk.IUrlReputationSdkEvents;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.ServiceStatus;
import com.velrino.vpnsdk.interfaces.LogListener;
import com.velrino.zonealarm.mobilesecurity.ZaApplication;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.ZaOnpAdapter;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVpnService;
import org.robolectric.util.ReflectionHelpers;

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
     * The service process (ZaApplication started in ":externalONPProcess" starts the SDK there) and
     * the VPN service created in it, as binding to it creates it; not started yet.
     */
    public static TrafficInterceptorManager createService(Application app) throws Exception {
        // the server stand-in first: ThreatEmulation reads its address once, when the policy first loads it
        server.StandInServer.start();
        wifi(app);
        // the user accepted the VPN request (VpnService.prepare)
        Shadows.shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:activate_vpn",
                android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ShadowVpnService.setPrepareResult(null);
        ShadowApplication.setProcessName(app.getPackageName() + ":externalONPProcess");
        if (UrlReputationSdk.getStatus().getState() != ServiceStatus.ServiceState.Not_Initialized && !UrlReputationSdk.isServiceProcess()) {
            UrlReputationSdk.setStatus(new ServiceStatus(ServiceStatus.ServiceState.Not_Initialized));
        }
        ZaApplication serviceProcess = new ZaApplication();
        ReflectionHelpers.callInstanceMethod(serviceProcess, "attachBaseContext", ReflectionHelpers.ClassParameter.from(Context.class, app));
        serviceProcess.onCreate();
        TrafficInterceptorManager service = Robolectric.buildService(TrafficInterceptorManager.class).create().get();
        // Android lists it among the running services
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, TrafficInterceptorManager.class);
        Shadows.shadowOf(app.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
        return service;
    }

    /** The service process, then the VPN service started as VpnServiceLauncher.connect starts it; returns once its tunnel is up. */
    public static TrafficInterceptorManager startService(Application app) throws Exception {
        TrafficInterceptorManager service = createService(app);
        service.onStartCommand(new Intent(ServiceActions.connectAction(app)), 0, 1);
        await(service::isStarted);
        return service;
    }

    /**
     * The app process: the VPN service's binder is what bindService connects to, then the SDK is
     * started as the app starts it (ZaOnpAdapter), unless events is null.
     */
    public static void bindApp(Application app, TrafficInterceptorManager service, IUrlReputationSdkEvents events) throws ReflectiveOperationException {
        ShadowApplication.setProcessName(app.getPackageName());
        // Robolectric keeps the SDK's statics from test to test: forget an earlier test's binder.
        for (String name : new String[] {"mIRemoteService", "bindStarted"}) {
            java.lang.reflect.Field field = UrlReputationSdk.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, name.equals("bindStarted") ? (Object) false : null);
        }
        ITrafficInterceptorManager binder = (ITrafficInterceptorManager) service.onBind(new Intent("bind"));
        // each call runs in the service process: the SDK's process flag says so while any call
        // runs (calls overlap on background threads: the last one out sets it back)
        java.lang.reflect.Field flag = UrlReputationSdk.class.getDeclaredField("serviceProcess");
        flag.setAccessible(true);
        boolean[] was = {false};
        int[] running = {0};
        Object inService = java.lang.reflect.Proxy.newProxyInstance(ITrafficInterceptorManager.class.getClassLoader(),
                new Class<?>[] {ITrafficInterceptorManager.class}, (proxy, method, args) -> {
                    synchronized (running) {
                        if (running[0]++ == 0) was[0] = flag.getBoolean(null);
                        flag.setBoolean(null, true);
                    }
                    try {
                        return method.invoke(binder, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    } finally {
                        synchronized (running) {
                            if (--running[0] == 0) flag.setBoolean(null, was[0]);
                        }
                    }
                });
        android.os.Binder served = new android.os.Binder();
        served.attachInterface((android.os.IInterface) inService, "com.velrino.vpnsdk.dns.ITrafficInterceptorManager");
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TrafficInterceptorManager.class), served);
        UrlReputationSdk.setStatus(new ServiceStatus(ServiceStatus.ServiceState.Not_Initialized));
        if (events != null) new ZaOnpAdapter(app).start(events, (LogListener) (level, msg) -> android.util.Log.println(android.util.Log.INFO, "SDK", msg));
    }

    /**
     * Network protection started as the app starts it, behind the licence check (LaunchServices):
     * the service process, then UrlFilteringManager.init, whose SDK start binds to the service,
     * pushes the policy and asks the service to start; returns the service once its tunnel is up.
     */
    public static TrafficInterceptorManager startApp(ZaApplication app) throws Exception {
        TrafficInterceptorManager service = createService(app);
        bindApp(app, service, null);
        Boolean[] initialized = {null};
        app.getUrlFilteringManager().init(ok -> initialized[0] = ok);
        await(() -> initialized[0] != null);
        assertTrue(initialized[0]);
        deliverStartedServices(app, service);
        await(service::isStarted);
        // each connect handed over before the first start is done builds a tunnel in the background: the device uses the last
        for (int seen = -1; seen != ShadowVpnServiceBuilder.established; ) {
            seen = ShadowVpnServiceBuilder.established;
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
        }
        return service;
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
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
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
