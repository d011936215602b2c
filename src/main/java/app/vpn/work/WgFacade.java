/*
 * Runs one WireGuard proxy tunnel whose state lives in static fields. It takes setup, start, stop
 * and status actions as intents, stores a parsed configuration and a steering domain list, opens
 * the native tunnel on a loopback port, and reports each outcome as a broadcast. handleAction2
 * records the interceptor manager and runs each action on a background thread. Setup must store a
 * config through applyConfig before startTunnel can open the tunnel. While the tunnel runs,
 * analyzeNativeConfig samples native counters and calls failTunnel when handshakes or received
 * bytes stall and a probe fails. The class lock guards the tunnel and config, and monitorLock
 * guards the monitor counters.
 */
package app.vpn.work;

import com.wireguard.config.Peer;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import actions.ActionResult;
import app.service.ServiceActions;
import app.service.VpnServiceLauncher;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.manager.URLFInfo;
import com.velrino.urlrsdk.model.ConnectionState;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.HttpUtils;
import com.velrino.vpnsdk.dns.TrafficInterceptorManager;
import com.velrino.vpnsdk.model.SetupResult;
import com.velrino.vpnsdk.utils.NativeUtils;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;
import com.velrino.wireguard.backend.GoBackend;
import vpn.VpnSetupCallback;
import vpn.VpnSetupCallback.SetupError;
import vpn.VpnSetupCallback.VpnType;

import java.io.ByteArrayInputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;
import com.wireguard.config.InetNetwork;

public class WgFacade
{
    /**
     * Normalised wg-quick text of the stored config. An empty string means not configured, as
     * isConfigured checks.
     */
    private static String wgConfig = "";
    /**
     * Native tunnel handle: -1 means down, and any value >= 0 means running. It is volatile
     * because the monitor and failTunnel read it outside the class lock.
     */
    private static volatile int tunnelHandle = -1;
    /**
     * Loopback port for the native proxy. 0 means not chosen yet; stopTunnel resets it to 0, so
     * each start picks a new port.
     */
    private static int localPort = 0;
    /**
     * Steering domains stored with the config. isConfigChanged compares them in order, and
     * updateSaseProxy passes them on.
     */
    private static final ArrayList<String> steeringFqdns = new ArrayList<>();
    /**
     * True after a start from handleStartAction has triggered a VPN restart. It holds back the
     * start result broadcast until startExtern runs.
     */
    private static boolean restartingVpn = false;
    /**
     * Set on every handleAction2 call. Setup, start, failTunnel and the proxy helpers all read it.
     */
    private static TrafficInterceptorManager interceptorManager = null;
    /**
     * Group 1, trimmed, is the key before the first '='. Group 2 is the rest of the line, because
     * '.' does not match a newline.
     */
    private static final Pattern configLinePattern = Pattern.compile("\\s*([^=]*)=(.*)");
    /**
     * Highest non-zero native handshake time seen so far. It stays 0 until a handshake is
     * observed, which keeps the monitor on its 5 second interval.
     */
    private static long lastHandshakeSec = 0;
    /**
     * Byte counters from the previous sample, used to detect growth between samples.
     */
    private static long lastTxBytes = 0;
    private static long lastRxBytes = 0;
    /**
     * Number of consecutive samples where sent bytes grew but received bytes did not.
     */
    private static int txStallCount = 0;
    /**
     * Number of consecutive samples with a handshake time of 0.
     */
    private static int handshakeStallCount = 0;
    /**
     * Separate lock for the monitor counters and the handler, so the monitor does not wait for
     * WgFacade.class.
     */
    static final Object monitorLock = new Object();

    /**
     * Runs on a background thread. The start counts as a success only if the tunnel was already
     * running or startTunnel succeeded; every other path reports false.
     */
    public static void handleStartAction(TrafficInterceptorManager manager, String action, Context context)
    {
       synchronized (WgFacade.class)
       {
           boolean restartTunnelFromSetup;
           try
           {
               // This uses the interceptorManager field, which handleAction2 sets before it
               // schedules this call.
               if (!interceptorManager.isStarted())
               {
                   UrlReputationSdk.LogE("WGFacade", "handleAction: ONP not started!");
                   restartTunnelFromSetup = false;
               }
               else if (!isConfigured())
               {
                   UrlReputationSdk.LogE("WGFacade", "handleAction: start - not configured");
                   restartTunnelFromSetup = false;
               }
               else if (isRunning())
               {
                   UrlReputationSdk.LogW("WGFacade", "handleAction: start - already running");
                   restartTunnelFromSetup = true;
               }
               else
               {
                   // first reports whether the tunnel came up and passed its probe. second reports
                   // whether a VPN restart was triggered.
                   Pair<Boolean, Boolean> res = startTunnel(manager, true);
                   if (!res.first)
                   {
                       // Tears down a handle that was opened but failed its probe, so isRunning
                       // does not report a broken tunnel.
                       stopTunnel();
                       restartTunnelFromSetup = false;
                       UrlReputationSdk.LogW("WGFacade", "handleAction: start - failed");
                   }
                   else
                   {
                       restartTunnelFromSetup = true;
                       restartingVpn = res.second;
                   }
               }
           }
           catch (Throwable e)
           {
               UrlReputationSdk.LogE("WGFacade", "handleAction(" + action + "): " + e);
               restartTunnelFromSetup = false;
           }

           // If a restart was triggered, no result is sent here; startExtern sends the start
           // result later. A start on an unconfigured service broadcasts false, then
           // NOT_CONFIGURED.
           if (!restartingVpn)
           {
               Intent results = new Intent(ServiceActions.startWgResultAction(context));
               results.putExtra(Intent.EXTRA_RETURN_RESULT, restartTunnelFromSetup);
               ContextHolder.sendBroadcastSecure(context, results);
               sendStatus(context, WgFacade.currentStatus());
           }
       }
    }

    /**
     * Parses and stores a new config, then always broadcasts whether it applied. It can also start
     * the tunnel when the intent asks for auto start.
     */
    public static void handleSetupAction(Intent intent, TrafficInterceptorManager manager, String action, Context context)
    {
        boolean configApplied = false;
        synchronized (WgFacade.class)
        {
            try
            {
                // Requires Android 10 (API 29) or later.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
                {
                    UrlReputationSdk.LogE("WGFacade", "handleAction: incompatible version " + Build.VERSION.SDK_INT);
                    configApplied = false;
                }
                else if (!interceptorManager.isStarted())
                {
                    UrlReputationSdk.LogE("WGFacade", "handleAction: ONP not started!");
                    configApplied = false;
                }
                else if (!GoBackend.initGoBackend())
                {
                    UrlReputationSdk.LogE("WGFacade", "handleAction: WG init failed");
                    configApplied = false;
                }
                else
                {
                    String configuration = intent.getStringExtra("configuration");
                    // Widening runs before the empty check. A missing extra makes split throw, the
                    // method returns null, and the call ends in the empty config branch.
                    configuration = addAllInternetToConfig(configuration);
                    if (TextUtils.isEmpty(configuration))
                    {
                        UrlReputationSdk.LogE("WGFacade", "handleAction: setup - empty config string");
                        configApplied = false;
                    }
                    else
                    {
                        ArrayList<String> fqdns = intent.getStringArrayListExtra("steeringFQDN");
                        // A null list becomes empty. Empty strings are dropped and the rest are
                        // trimmed.
                        fqdns = trimFqdns(fqdns);
                        if (fqdns.isEmpty())
                        {
                            UrlReputationSdk.LogW("WGFacade", "handleAction: setup - no FQDN");
                        }

                        // Compares the widened text with the stored text, which applyConfig
                        // normalised.
                        if (isConfigured() && !isConfigChanged(configuration, fqdns))
                        {
                            UrlReputationSdk.LogW("WGFacade", "handleAction: setup - same config");

                            // An unchanged config still counts as success
                            configApplied = true;
                        }
                        else
                        {
                            configApplied = applyConfig(configuration, fqdns);
                            // Set the config on the interceptor manager
                            if (configApplied)
                            {
                                // The manager gets the raw intent text, without the widened
                                // allowed IPs. updateSaseProxy and applyAddressFamilySupport later
                                // parse this text.
                                manager.setWGConfig(intent.getStringExtra("configuration"));
                            }
                        }
                    }
                }
            }
            catch (Throwable e)
            {
                UrlReputationSdk.LogE("WGFacade", "handleAction(" + action + "): " + e);
                configApplied = false;
            }

            // Send result back to the caller
            Intent results = new Intent(ServiceActions.setupWgResultAction(context));
            // The result is sent even after an exception, so a caller always gets a reply.
            results.putExtra(Intent.EXTRA_RETURN_RESULT, configApplied);
            ContextHolder.sendBroadcastSecure(context, results);

            // Check for auto-start
            if (configApplied && intent.getBooleanExtra("auto_start", false))
            {
                VpnServiceLauncher.startWireGuard(context);
            }
        }
    }

    /**
     * Maps the boolean to SUCCESS or CONFIGURATION_FAILED for the WireGuard type.
     */
    public static void reportSetupResult(VpnSetupCallback vpnSetupListener, boolean success)
    {
        vpnSetupListener.onSetupComplete(VpnType.WIREGUARD,
                success ? SetupResult.SUCCESS : SetupResult.CONFIGURATION_FAILED);
    }

    /**
     * Starts or restarts the tunnel. When restartingVpn is set, it skips starting, clears the flag
     * and broadcasts the start result that handleStartAction held back.
     */
    public static void startExtern(TrafficInterceptorManager manager, String config)
    {
        synchronized (WgFacade.class)
        {
            Context ctx = manager.getApplicationContext();
            if (!restartingVpn)
            {
                try
                {
                    // With no stored config, the given text is widened and stored together with
                    // the current steering list.
                    if (!isConfigured())
                    {
                        // Apply the config and FQDNs
                        config = addAllInternetToConfig(config);
                        ArrayList<String> fqdns = new ArrayList<>(steeringFqdns);
                        if (!applyConfig(config, fqdns))
                        {
                            sendStatus(ctx, WgFacade.currentStatus());
                            return;
                        }
                    }

                    // A running tunnel is stopped first, so this call acts as a restart.
                    if (isRunning())
                    {
                        stopTunnel();
                    }

                    // false means no VPN restart is requested from this path.
                    Pair<Boolean, Boolean> res = startTunnel(manager, false);
                    if (!res.first)
                    {
                        stopTunnel();
                    }
                } catch (Throwable e)
                {
                    UrlReputationSdk.LogE("WGFacade", "startWGExtern " + e);
                }
            }

            if (restartingVpn)
            {
                restartingVpn = false;
                Intent results = new Intent(ServiceActions.startWgResultAction(ctx));
                results.putExtra(Intent.EXTRA_RETURN_RESULT, WgFacade.isRunning());
                ContextHolder.sendBroadcastSecure(ctx, results);
            }
            sendStatus(ctx, WgFacade.currentStatus());
        }
    }

    /**
     * Broadcasts RECONNECTING under the lock, but only when no restart is pending. The reconnect
     * work itself runs on a background thread outside the lock.
     */
    public static void restartExtern(TrafficInterceptorManager manager, String config)
    {
        synchronized (WgFacade.class)
        {
            if (!restartingVpn)
            {
                sendStatus(manager.getApplicationContext(), ConnectionState.RECONNECTING);
            }
        }
        ThreadUtils.executeBackground(new InterceptorNameTask(manager, config));
    }

    /**
     * Forwards a status as a config loaded callback for the WireGuard type.
     */
    public static void reportError(VpnSetupCallback vpnSetupListener, ConnectionState status)
    {
        vpnSetupListener.onConfigLoaded(VpnType.WIREGUARD, status);
    }

    /**
     * Maps true to NO_ERROR and false to ERROR in the connection state callback.
     */
    public static void reportResult(VpnSetupCallback vpnSetupListener, boolean status)
    {
        vpnSetupListener.onConnectionStateChanged(
                VpnType.WIREGUARD,
                status,
                status ? SetupError.NO_ERROR : SetupError.ERROR
        );
    }

    /**
     * Broadcasts NOT_STARTED only if a tunnel was actually running. Otherwise nothing is sent.
     */
    public static void stopExtern(Context ctx)
    {
        synchronized (WgFacade.class)
        {
            try
            {
                if (WgFacade.isRunning())
                {
                    stopTunnel();
                    sendStatus(ctx, ConnectionState.NOT_STARTED);
                }
            } catch (Throwable e)
            {
                UrlReputationSdk.LogE("WGFacade", "stopWGExtern " + e);
            }
        }
    }

    public static void sendCurrentStatus(Context ctx)
    {
        sendStatus(ctx, currentStatus());
    }

    /**
     * Clears both the manager's copy and the local copy of the config before stopping. The class
     * lock is reentrant, so the nested lock in stopExtern does not block.
     */
    public static void clearConfigAndStop(TrafficInterceptorManager manager, Context ctx)
    {
        synchronized (WgFacade.class)
        {
            manager.setWGConfig(null);
            wgConfig = "";
            stopExtern(ctx);
        }
    }

    /**
     * The status travels as its enum name, and handleWgResult turns it back with valueOf.
     */
    private static void sendStatus(Context ctx, ConnectionState status)
    {
        Intent wgStatus = new Intent(ServiceActions.wgStatusResultAction(ctx));
        wgStatus.putExtra(Intent.EXTRA_RETURN_RESULT, status.toString());
        ContextHolder.sendBroadcastSecure(ctx, wgStatus);
    }

    public static boolean isRunning()
    {
        synchronized (WgFacade.class)
        {
            return tunnelHandle >= 0;
        }
    }

    private static boolean isConfigured()
    {
        synchronized (WgFacade.class)
        {
            return !TextUtils.isEmpty(wgConfig);
        }
    }

    /**
     * Checks configuration first, then running. With no config it reports NOT_CONFIGURED even if a
     * handle is somehow set.
     */
    private static ConnectionState currentStatus()
    {

        synchronized (WgFacade.class)
        {
            try
            {
                if (!WgFacade.isConfigured())
                {
                    return ConnectionState.NOT_CONFIGURED;
                } else if (!WgFacade.isRunning())
                {
                    return ConnectionState.NOT_STARTED;
                } else
                {
                    return ConnectionState.STARTED;
                }
            } catch (Throwable e)
            {
                return ConnectionState.NOT_STARTED;
            }
        }
    }

    /**
     * Returns a list of allowed IP addresses (hosts) for all peers in the given configuration
     */
    public static ArrayList<String> getPeerAddresses(String wgConfig)
    {
        ArrayList<String> res = new ArrayList<>();
        synchronized (WgFacade.class)
        {
            try
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(wgConfig.getBytes());
                Config config = Config.parse(bais);
                Iterable<Peer> peers = config.getPeers();
                for (Peer peer : peers)
                {
                    for (InetNetwork allowedAddress : peer.getAllowedIps())
                        res.add(allowedAddress.getAddress().getHostAddress() + "/" + allowedAddress.getMask());
                }
            } catch (Throwable e)
            {
            }
            return res;
        }
    }

    /**
     * Keeps an existing port. A 0 from the native call means no port was obtained.
     */
    private static boolean ensureLocalPort()
    {
        if (localPort == 0)
        {
            localPort = NativeUtils.randomLocalPort();
            if (localPort == 0)
            {
                UrlReputationSdk.LogE("WGFacade", "FAILED for get free port");
                return false;
            }
        }
        return true;
    }

    /**
     * An empty stored config always counts as changed. The config text is compared ignoring case,
     * and the domain lists must match in the same order.
     */
    private static boolean isConfigChanged(String newConfig, ArrayList<String> newSteeringFQDNs)
    {
        synchronized (WgFacade.class)
        {
            if (TextUtils.isEmpty(wgConfig) || !wgConfig.equalsIgnoreCase(newConfig))
            {
                return true;
            }
            if (!Arrays.equals(steeringFqdns.toArray(), newSteeringFQDNs.toArray()))
            {
                return true;
            }
            return false;
        }
    }

    /**
     * Whitespace-only entries pass the isEmpty check and are kept as "". For example [" a.com ",
     * "", null] becomes ["a.com"].
     */
    private static ArrayList<String> trimFqdns(ArrayList<String> fqdns)
    {
        try
        {
            if (fqdns == null)
            {
                return new ArrayList<>();
            }
            ArrayList<String> trimmed = new ArrayList<>();
            for (String fqdn : fqdns)
            {
                if (!TextUtils.isEmpty(fqdn))
                {
                    trimmed.add(fqdn.trim());
                }
            }
            return trimmed;
        } catch (Throwable e)
        {
            UrlReputationSdk.LogE("WGFacade", "trimFQDNs: <" + e + ">");
            return new ArrayList<>();
        }
    }

    /**
     * Builds a copy of the config that is safe to log. Output lines always end in '\n', and a null
     * input gives "".
     */
    private static String redactKeys(String config)
    {
        try
        {
            StringBuilder sb = new StringBuilder();

            for (String line : config.split("\n"))
            {
                if (line.contains("="))
                {
                    String[] tokens = line.split("=");
                    if (tokens.length == 2)
                    {
                        // Only lines that split into exactly two tokens are masked. String.split
                        // drops trailing empty tokens, so a value ending in '=' still gives two.
                        // "PrivateKey = abc" becomes "PrivateKey = ***", one asterisk per
                        // character of the trimmed second token.
                        if (tokens[0].toLowerCase().contains("key"))
                        {
                            sb.append(tokens[0]);
                            sb.append("= ");
                            sb.append(StringRepeater.repeat("*", tokens[1].trim().length()));
                            sb.append('\n');
                        } else
                        {
                            sb.append(line);
                            sb.append('\n');
                        }
                    } else
                    {
                        sb.append(line);
                        sb.append('\n');
                    }
                } else
                {
                    sb.append(line);
                    sb.append("\n");
                }
            }
            return sb.toString();
        } catch (Throwable e)
        {
            return "";
        }
    }

    /**
     * Makes every AllowedIPs line cover all IPv4 and IPv6 traffic. Other lines are copied, and
     * each output line ends in '\n'.
     */
    private static String addAllInternetToConfig(String config)
    {
        try
        {
            StringBuilder sb = new StringBuilder();

            for (String line : config.split("\n"))
            {
                if (line.contains("="))
                {
                    String[] tokens = line.split("=");
                    if (tokens.length == 2)
                    {
                        if (tokens[0].trim().toLowerCase().equalsIgnoreCase("allowedIPs"))
                        {
                            boolean shouldAdd4 = !tokens[1].contains("0.0.0.0/0");
                            String adjusted = tokens[1];
                            if (shouldAdd4)
                                adjusted += ", 0.0.0.0/0";

                            boolean shouldAdd6 = !tokens[1].contains("::/0");
                            if (shouldAdd6)
                                adjusted += ", ::/0";

                            sb.append(tokens[0]);
                            sb.append('=');
                            sb.append(adjusted);
                            sb.append('\n');
                        } else
                        {
                            sb.append(line);
                            sb.append('\n');
                        }
                    } else
                    {
                        sb.append(line);
                        sb.append('\n');
                    }
                } else
                {
                    sb.append(line);
                    sb.append("\n");
                }
            }
            return sb.toString();
        } catch (Throwable e)
        {
            UrlReputationSdk.LogE("WGFacade", "addAllInternetToConfig: <" + e + "> <" + redactKeys(config) + ">");
            // On failure the input is returned unchanged, and a null input comes back as null.
            return config;
        }
    }

    /**
     * Returns true for any config that parses, whether or not it changed. A parse failure returns
     * false and keeps the previous config and domains.
     */
    public static boolean applyConfig(String cfg, ArrayList<String> fqdns)
    {
        synchronized (WgFacade.class)
        {
            try
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(cfg.getBytes());
                Config config = Config.parse(bais);
                // Store the config and FQDNs only if they are different
                cfg = config.toWgQuickString();
                if (isConfigChanged(cfg, fqdns))
                {
                    wgConfig = cfg;
                    steeringFqdns.clear();
                    steeringFqdns.addAll(fqdns);
                    UrlReputationSdk.LogI("WGFacade", "setWGConfig: " + redactKeys(wgConfig));
                    UrlReputationSdk.LogI("WGFacade", "setWGConfig: FQDNs " + steeringFqdns);
                }
                return true;
            }
            catch (BadConfigException configError)
            {
                UrlReputationSdk.LogE("WGFacade",
                        "setWGConfig: section <" + configError.getSection() + "> location <" + configError.getLocation() + "> " + configError.getReason() + " <" + configError.getText() + ">");
            } catch (Throwable e)
            {
                UrlReputationSdk.LogE("WGFacade", "setWGConfig: " + e);
            }
            return false;
        }
    }

    /**
     * Returns the value of the first line whose trimmed key matches, ignoring case. For example
     * "tx_bytes=1234" gives 1234. A missing key or a value that does not parse gives -1.
     */
    private static long getConfigLong(String wgConfig, String key)
    {
        try
        {
             Matcher m = configLinePattern.matcher(wgConfig);
             while (m.find())
             {
                 if (m.group(1).trim().equalsIgnoreCase(key))
                 {
                     return Long.parseLong(m.group(2).trim());
                 }
             }

        }
        catch (Throwable e)
        {
            UrlReputationSdk.LogW("WGFacade", "nativeConfigGetLong(" + key + ") <" + redactKeys(wgConfig) + "> : " + e);
        }
        return -1;
    }

    static long getMonitorInterval()
    {
        synchronized (monitorLock)
        {
            /* Monitor interval
             * - no handshake seen yet : every 5 seconds
             * - else no TX stall counted : every 15 seconds
             * - else : every 10 seconds
             */
            if (lastHandshakeSec <= 0)
            {
                return TimeUnit.SECONDS.toMillis(5);
            }
            else if (txStallCount <= 0)
            {
                return TimeUnit.SECONDS.toMillis(15);
            }
            else
            {
                return TimeUnit.SECONDS.toMillis(10);
            }
        }
    }

    /**
     * Clears the stall counters and pending monitor posts. The byte counters stay; resetStats
     * clears them on the next start.
     */
    private static void cancelMonitor()
    {
        synchronized (monitorLock)
        {
            txStallCount = 0;
            handshakeStallCount = 0;
            if (monitorHandler != null)
                monitorHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Zeroes all counters. Because lastHandshakeSec becomes 0, the reschedule uses the 5 second
     * interval. It only reschedules once the handler exists.
     */
    private static void resetStats()
    {
        synchronized (monitorLock)
        {
            lastHandshakeSec = 0;
            lastTxBytes = 0;
            lastRxBytes = 0;
            txStallCount = 0;
            handshakeStallCount = 0;
            if (monitorHandler != null)
            {
                monitorHandler.removeCallbacksAndMessages(null);
                monitorHandler.postDelayed(monitorTask, getMonitorInterval());
            }
        }
    }

    private static void failTunnel()
    {
        // Runs on a background thread so the monitor never waits for WgFacade.class while it
        // holds monitorLock.
        final int handle = tunnelHandle;
        ThreadUtils.executeBackground(() -> {
            synchronized (WgFacade.class)
            {
                // Skips the teardown if the tunnel was stopped or replaced in the meantime, so a
                // newer tunnel is not torn down.
                if (tunnelHandle != handle)
                {
                    return;
                }
                interceptorManager.setWGConfig(null);
                stopTunnel();
                sendStatus(interceptorManager.getApplicationContext(), ConnectionState.ERROR);
            }
        });
    }

    /**
     * Called under monitorLock by WgMonitorTask. Each call is one sample of the native counters,
     * compared with the previous sample.
     */
    static void analyzeNativeConfig()
    {
        try
        {
            String wgConfig = GoBackend.wgProxyGetConfig(tunnelHandle);
            // An empty reply fails the tunnel, but only if a handle is still set.
            if (TextUtils.isEmpty(wgConfig))
            {
                UrlReputationSdk.LogW("WGFacade", "analyzeNativeConfig: empty config");
                if (tunnelHandle >= 0)
                {
                    failTunnel();
                }
                return;
            }
            long txBytes = getConfigLong(wgConfig, "tx_bytes");
            long rxBytes = getConfigLong(wgConfig, "rx_bytes");
            // A zero sent count returns before anything is updated, including lastTxBytes. A
            // missing key gives -1 and the sample continues.
            if (txBytes == 0)
            {
                return;
            }

            long lastHandshakeTimeSec = getConfigLong(wgConfig, "last_handshake_time_sec");
            if (lastHandshakeTimeSec == 0)
            {
                handshakeStallCount++;
                UrlReputationSdk.LogW("WGFacade", "analyzeNativeConfig: no hs seq=" + handshakeStallCount + " txBytes=" + txBytes + " rxBytes=" + rxBytes + " lastHandshakeTimeSec=" + lastHandshakeTimeSec);
                // The third consecutive zero-handshake sample triggers a probe. If the probe
                // passes, the count is not reset, so every later such sample probes again.
                if (handshakeStallCount >= 3)
                {
                    if (!testConnection())
                    {
                        failTunnel();
                        return;
                    }
                }
            }
            else
            {
                // Reset the stall count
                handshakeStallCount = 0;

                // lastHandshakeTimeSec is only valid if not 0
                if (lastHandshakeTimeSec > lastHandshakeSec)
                {
                    lastHandshakeSec = lastHandshakeTimeSec;
                }
            }

            // Example: the last sample was 1000/500 and this one is 1500/500. txStallCount becomes
            // 1, and the third such sample in a row triggers a probe; a passing probe resets the
            // count.
            if (txBytes > lastTxBytes)
            {
                if (rxBytes > lastRxBytes)
                {
                    txStallCount = 0;
                    UrlReputationSdk.LogV("WGFacade", "analyzeNativeConfig: txBytes=" + txBytes + " rxBytes=" + rxBytes + " lastHandshakeTimeSec=" + lastHandshakeTimeSec);
                } else
                {
                    txStallCount++;
                    UrlReputationSdk.LogW("WGFacade", "analyzeNativeConfig: seq=" + txStallCount + " txBytes=" + txBytes + " rxBytes=" + rxBytes + " lastHandshakeTimeSec=" + lastHandshakeTimeSec);
                    if (txStallCount >= 3)
                    {
                        if (!testConnection())
                        {
                            failTunnel();
                            return;
                        } else {
                            txStallCount = 0;
                        }
                    }
                }
            } else
            {
                UrlReputationSdk.LogV("WGFacade", "analyzeNativeConfig: txBytes=" + txBytes + " rxBytes=" + rxBytes + " lastHandshakeTimeSec=" + lastHandshakeTimeSec);
            }
            // Saved only on paths that do not fail the tunnel.
            lastTxBytes = txBytes;
            lastRxBytes = rxBytes;
        }
        catch (Throwable e)
        {
            UrlReputationSdk.LogW("WGFacade", "analyzeNativeConfig: failed to parse wgProxyGetConfig " + e);
        }
    }

    /**
     * Tests the tunnel with a DNS check, then falls back to an HTTP request through the local HTTP proxy.
     */
    private static boolean testConnection() {
        boolean res = false;
        HttpURLConnection connection = null;
        int oldTag = -1;

        long t1 = System.currentTimeMillis();

        // A DNS check through the tunnel handle comes first, with a 5 second timeout. Success
        // returns at once, skipping the HTTP check.
        if (URLFInfo.testWGConnection(tunnelHandle, (int)TimeUnit.SECONDS.toMillis(5)) == true)
        {
            UrlReputationSdk.LogI("WGFacade", "testConnection: DNS OK, " + (System.currentTimeMillis() - t1) + "MS");
            return true;
        }

        try
        {
            // Tags this thread's traffic for the request. The finally block restores the previous
            // tag.
            oldTag = TrafficStats.getAndSetThreadStatsTag(121212);

            URL url = new URL("http://connectivitycheck.gstatic.com/generate_204");

            // The request goes through the local proxy port, so it travels over the tunnel.
            connection = HttpUtils.openConnection(url, localPort, Proxy.Type.HTTP);
            connection.setInstanceFollowRedirects(false);
            connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(5));
            connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(5));

            int responseCode = HttpUtils.getResponseCodeSafely(connection);
            // Only a 204 response counts as connected. Redirects are not followed, so a portal
            // redirect fails the check.
            res = responseCode == HttpURLConnection.HTTP_NO_CONTENT;

            UrlReputationSdk.LogI("WGFacade", "testConnection: " + responseCode + ", " + (System.currentTimeMillis() - t1) + "MS");
        }
        catch (Throwable th)
        {
            UrlReputationSdk.LogE("WGFacade", "testConnection: " + th.toString() + ", " + (System.currentTimeMillis() - t1) + "MS");
        }
        finally
        {
            try
            {
                // The connection is null if setup failed before it opened. The resulting exception
                // is ignored.
                connection.disconnect();
            } catch (Throwable e)
            {
            }
            TrafficStats.getAndSetThreadStatsTag(oldTag);
        }

        return res;
    }

    /**
     * Opens the native proxy and checks it. A failure returns (false, false) and may leave the
     * handle set, which is why callers then call stopTunnel.
     */
    private static Pair<Boolean, Boolean> startTunnel(TrafficInterceptorManager manager, boolean restartFromHandler)
    {
        synchronized (WgFacade.class)
        {
            if (!ensureLocalPort())
            {
                return new Pair<>(false, false);
            }

            UrlReputationSdk.LogI("WGFacade", "starting, have config " + isConfigured() + ", port " + localPort);
            tunnelHandle = GoBackend.wgProxyTurnOn(wgConfig, "127.0.0.1:" + localPort, "", "" );
            UrlReputationSdk.LogI("WGFacade", "wgProxyTurnOn " + tunnelHandle);

            if (tunnelHandle >= 0)
            {
                // Each socket with a positive descriptor, IPv4 then IPv6, is passed to the
                // manager's protect.
                int socket = GoBackend.wgProxyGetSocketV4(tunnelHandle);
                if (socket > 0)
                {
                    manager.protect(socket);
                }

                socket = GoBackend.wgProxyGetSocketV6(tunnelHandle);
                if (socket > 0)
                {
                    manager.protect(socket);
                }
                applyAddressFamilySupport();

                if (!testConnection())
                {
                    return new Pair<>(false, false);
                }
            }
            else
            {
                return new Pair<>(false, false);
            }

            //set SASE
            updateSaseProxy(true);

            boolean needRestartVPN = false;
            // A VPN restart is requested only for starts coming from handleStartAction, and only
            // when the proxy does not run without the stack.
            if (restartFromHandler == true)
            {
                if (TrafficInterceptorManager.useProxyWithoutStack() == false)
                {
                    UrlReputationSdk.LogI("WGFacade", "restart VPN from SASE");
                    needRestartVPN = true;
                    manager.performRestart();
                }
            }
            // Restarts the stats and the monitor schedule for the new tunnel.
            resetStats();
            return new Pair<>(true, needRestartVPN);
        }
    }

    /**
     * The monitor is cancelled and the proxy cleared first. The handle is set to -1 before the
     * native turn-off, so isRunning is false during teardown, and the port is released for the
     * next start.
     */
    private static void stopTunnel()
    {
        synchronized (WgFacade.class)
        {
            if (tunnelHandle >= 0)
            {
                cancelMonitor();
                updateSaseProxy(false);
                int clean = tunnelHandle;
                tunnelHandle = -1;
                GoBackend.wgProxyTurnOff(clean);
                localPort = 0;
            }
        }
    }

    /**
     * Allowed IPs come from the manager's raw config text, not the widened stored one. The
     * steering domains come from steeringFqdns. Disabling passes -1 and null values.
     */
    private static void updateSaseProxy(boolean enable)
    {
        if (enable)
        {
            try
            {
                ByteArrayInputStream bais = new ByteArrayInputStream(interceptorManager.getWGConfig().getBytes());
                Config config = Config.parse(bais);
                ArrayList<String> _allowedIPs = new ArrayList<>();
                Iterable<Peer> peers = config.getPeers();
                for (Peer peer : peers)
                {
                    for (InetNetwork allowedAddress : peer.getAllowedIps())
                        _allowedIPs.add(allowedAddress.getAddress().getHostAddress() + "/" + allowedAddress.getMask());
                }
                URLFInfo.setSASEProxy(tunnelHandle, "127.0.0.1", localPort, 1, _allowedIPs.toArray(new String[0]), steeringFqdns.toArray(new String[0]));
            }
            catch (Throwable e)
            {
                UrlReputationSdk.LogE("WGFacade", "setWGProxy " + e);
            }
        }
        else
        {
            URLFInfo.setSASEProxy(-1, null, -1, -1, null, null);
        }
    }

    private static void applyAddressFamilySupport()
    {
        try
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(interceptorManager.getWGConfig().getBytes());
            Config config = Config.parse(bais);
            boolean allow4 = false;
            boolean allow6 = false;
            for (InetNetwork host : config.getInterface().getAddresses())
            {
                String hs = host.toString();
                if (hs.contains(":"))
                {
                    allow6 = true;
                }
                if (hs.contains("."))
                {
                    allow4 = true;
                }
            }
            URLFInfo.setSASEAddressFamilySupport(allow4, allow6);
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Created on first need in WgMonitorTask and read under monitorLock.
     */
    static Handler monitorHandler = null;
    private static final Runnable monitorTask = new WgMonitorTask();

    /**
     * Does nothing unless a tunnel is running.
     */
    public static void bumpSockets()
    {
        synchronized (WgFacade.class)
        {
            if (isRunning())
            {
                GoBackend.wgBumpSockets(tunnelHandle);
            }
        }
    }

    /**
     * Returns -1 when no tunnel is running, even if a port is still held.
     */
    public static int getLocalPort()
    {
        synchronized (WgFacade.class)
        {
            if (isRunning())
            {
                return localPort;
            }
            else
            {
                return -1;
            }
        }
    }

    /**
     * Returns HANDLED for the four WireGuard actions, each scheduled on a background thread, and
     * NOT_HANDLED for anything else. A start broadcasts CONNECTING before it is queued.
     */
    public static ActionResult handleAction2(TrafficInterceptorManager manager, Intent i, String action)
    {
        synchronized (WgFacade.class)
        {
            interceptorManager = manager;
        }

        Context ctx = manager.getApplicationContext();
        if ((ServiceActions.setupWgAction(ctx)).equals(action))
        {
            UrlReputationSdk.LogV("WGFacade", "handleAction: " + action);
            ThreadUtils.executeBackground(() -> handleSetupAction(i, manager, action, ctx));
            return ActionResult.HANDLED;
        } else if ((ServiceActions.startWgAction(ctx)).equals(action))
        {
            UrlReputationSdk.LogV("WGFacade", "handleAction: " + action);
            sendStatus(ctx, ConnectionState.CONNECTING);
            ThreadUtils.executeBackground(() -> handleStartAction(manager, action, ctx));
            return ActionResult.HANDLED;
        } else if ((ServiceActions.stopWgAction(ctx)).equals(action))
        {
            UrlReputationSdk.LogV("WGFacade", "handleAction: " + action);
            ThreadUtils.executeBackground(new InterceptorContextTask(manager, ctx));
            return ActionResult.HANDLED;
        } else if ((ServiceActions.wgStatusAction(ctx)).equals(action))
        {
            UrlReputationSdk.LogV("WGFacade", "handleAction: " + action);
            ThreadUtils.executeBackground(new ContextTask(ctx));
            return ActionResult.HANDLED;
        }
        return ActionResult.NOT_HANDLED;
    }

    /**
     * Returns false for an empty or unknown action. Otherwise it forwards the result to the
     * listener on the main thread, or logs when no listener is given.
     */
    public static boolean handleWgResult(Context ctx, Intent i, VpnSetupCallback listener)
    {
        Bundle extras;
        String action = i.getAction();
        if (TextUtils.isEmpty(action))
        {
            return false;
        }
        if ((ServiceActions.setupWgResultAction(ctx)).equals(action))
        {
            extras = i.getExtras();
            UrlReputationSdk.LogI("WGFacade", "handleWGResult: " + action + " <" + Utils.bundle2String(extras) + ">");
            boolean success = i.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false);
            if (listener != null)
            {
                ThreadUtils.runOnMainThread(new FlagSetTask(listener, success));
            } else
            {
                UrlReputationSdk.LogE("WGFacade", "handleWGResult: no listener " + action);
            }
        } else if ((ServiceActions.startWgResultAction(ctx)).equals(action))
        {
            extras = i.getExtras();
            UrlReputationSdk.LogI("WGFacade", "handleWGResult: " + action + " <" + Utils.bundle2String(extras) + ">");
            boolean success = i.getBooleanExtra(Intent.EXTRA_RETURN_RESULT, false);
            if (listener != null)
            {
                ThreadUtils.runOnMainThread(new FlagClearTask(listener, success));
            } else
            {
                UrlReputationSdk.LogE("WGFacade", "handleWGResult: no listener " + action);
            }
        } else if ((ServiceActions.wgStatusResultAction(ctx)).equals(action))
        {
            extras = i.getExtras();
            UrlReputationSdk.LogI("WGFacade", "handleWGResult: " + action + " <" + Utils.bundle2String(extras) + ">");
            // Enum.valueOf throws on a null or unknown name.
            ConnectionState status = ConnectionState.valueOf(i.getStringExtra(Intent.EXTRA_RETURN_RESULT));
            if (listener != null)
            {
                ThreadUtils.runOnMainThread(new ModelTask(listener, status));
            } else
            {
                UrlReputationSdk.LogE("WGFacade", "handleWGResult: no listener " + action);
            }
        } else
        {
            return false;
        }
        return true;
    }
}
