/*
 * Coordinates several kinds of tunnel across three parts: a core VPN manager that creates tunnels,
 * a tunnel splitter that receives each tunnel's upstream socket, routes and the tun descriptor,
 * and a traffic interceptor that supplies the URLR configuration and establishes the tun
 * interface. Registered tunnels live in mTunnels, keyed by numeric id. start() must succeed once
 * before tunnels added later are wired into the splitter and core at once; before that, addTunnel
 * only records them. setTrafficIntMngr must be called before addTunnel, setupMitmMitigation,
 * startMitmMitigation, isStarted or the DNS listener methods, because mTrafficIntMngr is used
 * there without a null check. The Nemo tunnel follows its own order: setupMitmMitigation registers
 * it, startMitmMitigation establishes it and schedules re-authentication, and stopMitmMitigation
 * removes it.
 */
package com.velrino.vpnsdk;

import android.content.Context;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.MitmMitigationStatus;
import com.velrino.urlrsdk.utils.BroadcastUtils;
import com.velrino.urlrsdk.utils.LogUtils;
import com.velrino.vpnsdk.core.EventWrapper;
import com.velrino.vpnsdk.core.LogHandler;
import com.velrino.vpnsdk.core.VpnCoreManager;
import com.velrino.vpnsdk.demuxer.TunnelSplitterManager;
import com.velrino.vpnsdk.dns.TrafficInterceptorManager;
import com.velrino.vpnsdk.interfaces.LogListener;
import com.velrino.vpnsdk.interfaces.VpnCallbacks;
import com.velrino.vpnsdk.log.LogController;
import com.velrino.vpnsdk.model.DnsParams;
import com.velrino.vpnsdk.model.NemoParameters;
import com.velrino.vpnsdk.model.NetworkRoutes;
import com.velrino.vpnsdk.model.RouteDestination;
import com.velrino.vpnsdk.model.SetupResult;
import com.velrino.vpnsdk.model.TunnelConfiguration;
import com.velrino.vpnsdk.model.TunnelDetails;
import com.velrino.vpnsdk.model.TunnelType;
import com.velrino.vpnsdk.model.VpnConfiguration;
import com.velrino.vpnsdk.model.VpnStatus;
import com.velrino.vpnsdk.utils.ExecutorUtils;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import config.NemoConfigBuilder;
import events.DnsChangeNotifier;
import events.LinkScanningArgs;
import events.NetworkEventListener;

import org.json.JSONObject;

/**
 * responsible to hold all vpn manager, common interface for VPN manager
 */
public class VpnSdkManager implements LogListener, DnsChangeNotifier {
    private static final String TAG = "VpnSdkManager";
    /**
     * The core manager assigns no id to URLR tunnels, so this fixed negative value is their key in
     * mTunnels, and a second URLR add overwrites the first entry.
     */
    private static final int URLR_SPECIAL_ID = -999;
    /**
     * String id given to the Nemo tunnel in setupMitmMitigation; the splitter calls that take
     * strId use it for that tunnel.
     */
    private static final String MITM_TUNNEL_ID = "mitm_tunnel";

    /**
     * All-zero addresses that fill whichever address family a tunnel's om address lacks; see
     * calcIfAddresses and start.
     */
    public static final byte[] emptyV4 = {0, 0, 0, 0};
    public static final byte[] emptyV6 = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    private final VpnCoreManager mVpnManager;
    private final TunnelSplitterManager mTunnelSplitterManager;
    /**
     * Not synchronized; only the Mitm methods lock on this. Entries are added by addTunnel and
     * setupMitmMitigation, removed by removeTunnel, and cleared by stopAll.
     */
    private final Map<Integer, TunnelDetails> mTunnels;
    /**
     * True only after start() got success from the splitter; addTunnel and removeTunnel check it
     * to decide whether to wire changes into the splitter at once.
     */
    private final AtomicBoolean mStarted = new AtomicBoolean(false);

    private ScheduledFuture<?> mReauthFuture;

    /**
     * Assigned only through setTrafficIntMngr, never by the constructor.
     */
    private TrafficInterceptorManager mTrafficIntMngr;

    /**
     * Builds both managers and initializes LogController with the context before initializing the
     * core manager. A failed core init is only logged, so the object is still constructed.
     */
    public VpnSdkManager(Context context) {
        UrlReputationSdk.LogV(TAG, "created");
        this.mVpnManager = new VpnCoreManager();
        this.mTunnelSplitterManager = new TunnelSplitterManager();
        this.mTunnels = new HashMap<>();

        LogController.Init(context);

        initVpnManager();
    }

    private static AddressPair calcIfAddresses(TunnelConfiguration tunCfg) throws UnknownHostException {
        InetAddress addr1, addr2;

        final InetAddress omAddrType = tunCfg.getOmAddr().toInetAddress();
        if (omAddrType instanceof Inet4Address) {
            addr1 = omAddrType;
            addr2 = InetAddress.getByAddress(emptyV6);
        } else {
            addr1 = InetAddress.getByAddress(emptyV4);
            addr2 = omAddrType;
        }

        return new AddressPair(addr1, addr2);
    }

    /**
     * Linear scan that returns null when no tunnel has the type. If several tunnels share a type,
     * which one is returned depends on HashMap iteration order, which is unspecified.
     */
    private TunnelDetails findTunnelByType(TunnelType type) {
        TunnelDetails ret = null;
        for (Map.Entry<Integer, TunnelDetails> entry : this.mTunnels.entrySet()) {
            final TunnelDetails tunnelDetails = entry.getValue();
            if (tunnelDetails.type != null && tunnelDetails.type == type) {
                ret = entry.getValue();
                break;
            }
        }
        return ret;
    }

    static private TunnelConfiguration fixCgcRoutes(TunnelConfiguration tunCfg, DnsParams dnsParams) throws UnknownHostException {
        int count = 0;
        for (InetAddress addr : dnsParams.dnsServers) {
            if (addr != null) {
                ++count;
            }
        }

        int i = 0;
        final String[] addrs = new String[count];

        for (InetAddress addr : dnsParams.dnsServers) {
            if (addr != null) {
                addrs[i] = com.velrino.urlrsdk.utils.IpUtils.Address.fromInetAddress(addr).toString();
                ++i;
            }
        }

        return tunCfg.addExcludedNetworks(addrs);
    }

    /**
     * URLR has no core-manager tunnel, so its configuration comes from the traffic interceptor;
     * every other type is looked up by id.
     */
    private TunnelConfiguration getConfigurationByTypeAndId(TunnelType tunType, int tunId) throws UnknownHostException {
        TunnelConfiguration config;
        if (tunType == TunnelType.URLR) {
            config = this.mTrafficIntMngr.getUrlrConfiguration();
        } else {
            config = this.mVpnManager.getConfigurationForId(tunId);
        }
        return config;
    }

    private void initVpnManager() {
        if (!this.mVpnManager.init(new LogHandler())) {
            UrlReputationSdk.LogW(TAG, "failed to initialize VpnCoreManager");
        }
    }

    /**
     * A pair of two addresses.
     */
    static class AddressPair {
        /**
         * First address of pair.
         */
        public final InetAddress tunnelAddress;
        /**
         * Second address of pair.
         */
        public final InetAddress emptyAddress;

        /**
         * Constructor, creates a pair of two addresses.
         * @param tunnelAddress first address
         * @param emptyAddress second address
         */
        public AddressPair(
                InetAddress tunnelAddress,
                InetAddress emptyAddress) {
            this.tunnelAddress = tunnelAddress;
            this.emptyAddress = emptyAddress;
        }
    }


    /**
     * Logs each route as address/prefix at verbose level.
     */
    static void printRoutes(List<RouteDestination> routes) {
        for (RouteDestination route : routes) {
            UrlReputationSdk.LogV(TAG,"route: " + route.getAddress() + "/" + route.getPrefix());
        }
    }

    /**
     * Expiration is in epoch seconds, hence the ×1000 before it is compared with
     * currentTimeMillis. Re-auth runs five minutes before expiry, or five seconds before it when
     * less time is left. A negative result becomes 1 second. Examples: 1000 s left gives 700, 120
     * s gives 115, 3 s gives -2 and so 1. A null or unsuccessful config schedules nothing.
     */
    private void scheduleReAuth(TunnelConfiguration config) {
        if (config != null && config.getStatus() == TunnelConfiguration.Status.SUCCESS) {
            final long seconds = (config.getExpiration() * 1000L - System.currentTimeMillis()) / 1000L;
            long delaySeconds;

            if (seconds > TimeUnit.MINUTES.toSeconds(5)) {
                delaySeconds = seconds - TimeUnit.MINUTES.toSeconds(5);
            } else {
                delaySeconds = seconds - 5;
                if (delaySeconds < 0) {
                    delaySeconds = 1;
                }
            }

            UrlReputationSdk.LogV(TAG,String.format(Locale.US, "scheduling re-authentication in %d seconds", delaySeconds));
            mReauthFuture = ExecutorUtils.schedule(reuath, TimeUnit.SECONDS.toMillis(delaySeconds));
        }
    }


    /**
     * Needs a Nemo tunnel and skips re-auth while its status is CONNECTED. A successful re-auth
     * calls scheduleReAuth again, so the chain repeats. It ends when re-auth fails, when the
     * tunnel is missing, or when stopAll cancels it; nothing is retried.
     */
    private final Runnable reuath = new Runnable() {
        @Override
        public void run() {
            TunnelDetails tc = findTunnelByType(TunnelType.NEMO);
            if (tc == null) {
                UrlReputationSdk.LogW(TAG,"In reauth: failed to find a Nemo tunnel");
                return;
            }

            VpnStatus status = mVpnManager.getStatus(tc.id, false);
            if (status.getStatus() == VpnStatus.Status.CONNECTED) {
                UrlReputationSdk.LogW(TAG,"can't re-auth while under MITM attack");
                return;
            }

            TunnelConfiguration cfg = mVpnManager.reAuth(tc.id);
            if (cfg != null && cfg.getStatus() == TunnelConfiguration.Status.SUCCESS) {
                scheduleReAuth(cfg);
            }

        }
    };

    /**
     * The re-auth task is cancelled first so it cannot run against tunnels being torn down. &=
     * evaluates both stops whatever the first returns, and ret is true only if both return true.
     * After that, the started flag is cleared and every tunnel's sockets are closed before the map
     * is emptied.
     */
    private boolean stopAll() {
        boolean ret = true;

        UrlReputationSdk.LogI(TAG,"stopAll: begin");

        if (mReauthFuture != null) {
            mReauthFuture.cancel(true);
            mReauthFuture = null;
        }

        ret &= stopTunnelSplitter();
        ret &= stopVpn();
        mStarted.set(false);
        for (Map.Entry<Integer, TunnelDetails> e : mTunnels.entrySet()) {
            e.getValue().closeSockets();
        }
        mTunnels.clear();
        UrlReputationSdk.LogI(TAG,"stopAll: done");
        return ret;
    }

    private boolean stopTunnelSplitter() {
        if (mTunnelSplitterManager == null) {
            return true;
        }
        return mTunnelSplitterManager.stop();
    }

    // Null-safe wrapper around VpnCoreManager.stop().
    private boolean stopVpn() {
        if (mVpnManager == null) {
            return true;
        }
        return mVpnManager.stop();
    }

    /**
     * Delegates to the traffic interceptor.
     */
    @Override
    public void addDnsChangeListener(NetworkEventListener listener) {
        mTrafficIntMngr.addDnsChangeListener(listener);
    }

    /**
     * Returns the tunnel id, or the core manager's negative code unchanged when it fails. When the
     * manager is already started, a non-URLR tunnel is added to the splitter, the splitter is
     * force-stopped, the core tunnel is started on the downstream socket, and a new tun descriptor
     * from ensureRoutes is handed to the splitter. A URLR tunnel just gives its downstream socket
     * to the interceptor. When the manager is not started, the tunnel is only recorded.
     */
    public <T extends VpnConfiguration> int addTunnel(
            TunnelType tunType, int priority, String strId, T cfg, VpnCallbacks cb) throws IOException {
        TunnelConfiguration tunCfg;
        int tunId;

        if (tunType != TunnelType.URLR) {
            // Gives the core manager the traffic interceptor before it creates the tunnel.
            mVpnManager.setService(mTrafficIntMngr);
            tunId = mVpnManager.addTunnel(tunType, cfg, cb);
            if (tunId <= -1) {
                return tunId;
            }
            tunCfg = this.mVpnManager.getConfigurationForId(tunId);
        } else {
            tunId = URLR_SPECIAL_ID;
            tunCfg = this.mTrafficIntMngr.getUrlrConfiguration();
        }

        // TunnelDetails supplies the upstream and downstream sockets used below.
        mTunnels.put(tunId, new TunnelDetails(tunType, tunId, priority, strId));
        TunnelDetails td = mTunnels.get(tunId);
        if (td == null) {
            return -1;
        }

        UrlReputationSdk.LogV(TAG,"addTunnel: " + tunType + ", sockets =[" + td.getUpstream() + ", " + td.getDownstream() + "]");

        // Computed before the started check, so the om address must resolve even when nothing is
        // wired yet.
        AddressPair addrPair = calcIfAddresses(tunCfg);

        if (mStarted.get()) {
            if (tunType != TunnelType.URLR) {
                // For OPENVPN, the URLR DNS servers are excluded from the routes given to the
                // splitter.
                if (tunType == TunnelType.OPENVPN) {
                    tunCfg = fixCgcRoutes(tunCfg, this.mTrafficIntMngr.getUrlrConfiguration().getDnsParams());
                }

                if (!this.mTunnelSplitterManager.addTunnel(priority, td.getUpstream(),
                        tunCfg.getRoutes().toArray(new RouteDestination[0]),
                        tunCfg.getExcludedRoutes().toArray(new RouteDestination[0]),
                        addrPair.tunnelAddress, addrPair.emptyAddress, strId)) {
                    // The tunnel stays in mTunnels when this is thrown.
                    throw new IllegalStateException("failed to add tunnel " + strId);
                }

                this.mTunnelSplitterManager.forceStop();

                this.mVpnManager.startTunnel(tunId, td.getDownstream());

                LogUtils.logRoutes(TAG, "addTunnel", "includedRoutes", tunCfg.getRoutes());
                // The settings carry the interceptor's current IPv4 and IPv6 availability. On a
                // null descriptor the IOException leaves the tunnel registered and its core tunnel
                // already started.
                final ParcelFileDescriptor tun = mTrafficIntMngr.ensureRoutes(tunCfg.toSettings(tunType, mTrafficIntMngr.haveIPv4(), mTrafficIntMngr.haveIPv6()));
                if (tun == null) {
                    throw new IOException("establish failed");
                }

                this.mTunnelSplitterManager.setTunFd(tun);
            } else {
                // A URLR tunnel shares the interceptor's stack through the downstream socket
                // instead of going through the splitter.
                this.mTrafficIntMngr.setStackSocket(td.getDownstream());
            }
        } else {
            // WARNING: NO SOCKET SET UP
            UrlReputationSdk.LogW(TAG,"addTunnel: added, but not started!");
        }

        return tunId;
    }

    /**
     * Maps the Nemo tunnel's core status: NOT_INITIALIZED and NOT_CONFIGURED become
     * NOT_CONFIGURED, DISCONNECTED becomes NOT_STARTED, STARTED and CONNECTED become STARTED, and
     * RECONNECTING stays RECONNECTING. No Nemo tunnel, or any other status, gives NOT_CONFIGURED.
     */
    public MitmMitigationStatus getMitmMitigationStatus() {
        if (this.mVpnManager == null) {
            return MitmMitigationStatus.NOT_CONFIGURED;
        }
        TunnelDetails tc = findTunnelByType(TunnelType.NEMO);
        if (tc == null) {
            return MitmMitigationStatus.NOT_CONFIGURED;
        }
        VpnStatus status = mVpnManager.getStatus(tc.id, false);
        switch (status.getStatus()) {
            case NOT_INITIALIZED:
            case NOT_CONFIGURED:
                return MitmMitigationStatus.NOT_CONFIGURED;
            case DISCONNECTED:
                return MitmMitigationStatus.NOT_STARTED;
            case STARTED:
            case CONNECTED:
                return MitmMitigationStatus.STARTED;
            case RECONNECTING:
                return MitmMitigationStatus.RECONNECTING;
            default:
                break;
        }
        return MitmMitigationStatus.NOT_CONFIGURED;
    }

    public NemoConfigBuilder getNemoConfigurationBuilder() {
        if (this.mVpnManager != null) {
            return this.mVpnManager.getConfigurationBuilder();
        }
        return null;
    }

    /**
     * Returns the URLR tunnel's downstream socket, or -1 when no URLR tunnel is registered.
     */
    public int getOnpSocket() {
        TunnelDetails tc = this.findTunnelByType(TunnelType.URLR);
        if (tc == null) {
            return -1;
        }
        return tc.getDownstream();
    }

    /**
     * Returns null for an unknown id or when resolving the configuration throws
     * UnknownHostException.
     */
    public TunnelConfiguration getTunnelConfiguration(int tunnelId) {
        TunnelDetails tc = this.mTunnels.get(tunnelId);
        if (tc == null) {
            return null;
        }
        try {
            return getConfigurationByTypeAndId(tc.type, tunnelId);
        } catch (UnknownHostException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Only registered ids reach the core manager; for a URLR tunnel it is asked about -999.
     */
    public VpnStatus getTunnelStatus(int tunnelId) {
        TunnelDetails tc = this.mTunnels.get(tunnelId);
        if (tc == null) {
            return null;
        }
        return this.mVpnManager.getStatus(tunnelId, false);
    }

    public boolean haveONP() {
        return this.findTunnelByType(TunnelType.URLR) != null;
    }

    /**
     * True only when both the interceptor and this manager report started.
     */
    public boolean isStarted() {
        return this.mTrafficIntMngr.isStarted() && this.mStarted.get();
    }

    public void killConnecting(TunnelType type) {
        this.mVpnManager.killConnecting(type);
    }

    public void onError() {
        UrlReputationSdk.LogD(TAG,"onError()");
    }

    /**
     * Levels outside 1 to 5 are dropped without logging.
     */
    @Override
    public void onLog(int logLevel, String logMessage) {
        final String tag = "onLog";
        // 1 = error, 2 = warning, 3 = info, 4 = debug, 5 = verbose
        switch (logLevel) {
            case 1:
                UrlReputationSdk.LogE(tag, logMessage);
                break;
            case 2:
                UrlReputationSdk.LogW(tag, logMessage);
                break;
            case 3:
                UrlReputationSdk.LogI(tag, logMessage);
                break;
            case 4:
                UrlReputationSdk.LogD(tag, logMessage);
                break;
            case 5:
                UrlReputationSdk.LogV(tag, logMessage);
                break;
        }
    }

    /**
     * Tears everything down first, then broadcasts the revoke action.
     */
    public void onRevoke() {
        UrlReputationSdk.LogD(TAG,"onRevoke()");
        stopAll();
        BroadcastUtils.sendBroadcast(new Intent(BroadcastUtils.getRevokeAction()));
    }

    public boolean removeDnsChangeListener(NetworkEventListener listener) {
        return mTrafficIntMngr.removeDnsChangeListener(listener);
    }

    /**
     * While started, a non-URLR configuration is read before the tunnel is removed, so its
     * settings can be passed to tunnelRemoved afterwards, and the splitter entry is removed by
     * strId. The core manager is asked to remove only non-URLR tunnels.
     */
    public void removeTunnel(int tunId) {
        UrlReputationSdk.LogD(TAG,"removeTunnel: id=" + tunId);
        TunnelDetails td = this.mTunnels.get(tunId);
        if (td == null) {
            UrlReputationSdk.LogE(TAG,"failed to find tunnel with id = " + tunId);
            return;
        }

        TunnelConfiguration removedTunCfg = null;
        if (mStarted.get()) {
            if (td.type != TunnelType.URLR) {
                removedTunCfg = this.mVpnManager.getConfigurationForId(td.id);
            }

            this.mTunnelSplitterManager.removeTunnel(td.strId);
        }
        boolean res = false;
        if (td.type != TunnelType.URLR) {
            res = this.mVpnManager.removeTunnel(tunId);
        }

        if (!res) {
            UrlReputationSdk.LogW(TAG,"failed to remove tunnel " + td.type + ", with id = " + tunId);
        }

        // The entry is dropped even when the core removal reported failure.
        this.mTunnels.remove(tunId);

        if (mStarted.get() && removedTunCfg != null) {
            mTrafficIntMngr.tunnelRemoved(removedTunCfg.toSettings(td.type, mTrafficIntMngr.haveIPv4(), mTrafficIntMngr.haveIPv6()));
        }

        // Thrown after all removal steps, so removing the last tunnel leaves state updated but
        // still raises to the caller, including stopMitmMitigation.
        if (this.mTunnels.isEmpty()) {
            throw new IllegalStateException("no tunnels!");
        }
    }

    /**
     * Does nothing for an unknown id or while the splitter is not started.
     */
    public void resumeTunnel(int tunnelId) {
        TunnelDetails tc = this.mTunnels.get(tunnelId);
        if (tc == null) {
            return;
        }

        if (this.mTunnelSplitterManager.isStarted()) {
            this.mTunnelSplitterManager.resumeTunnel(tc.strId);
        }
    }

    public void setTrafficIntMngr(TrafficInterceptorManager trafficIntMngr) {
        mTrafficIntMngr = trafficIntMngr;
    }

    public void setTun(ParcelFileDescriptor tun) {
        mTunnelSplitterManager.setTunFd(tun);
    }

    /**
     * The same warning is logged when the id is unknown.
     */
    public void setTunnelDns(int tunId, JSONObject dns) {
        final TunnelDetails td = this.mTunnels.get(tunId);
        if (td != null && mTunnelSplitterManager.isStarted()) {
            mTunnelSplitterManager.setTunnelDns(td.strId, dns);
        } else {
            UrlReputationSdk.LogW(TAG, "setTunnelDns: tunnel splitter not started");
        }
    }

    /**
     * Locks on this, like start/stopMitmMitigation. It refuses when an existing Nemo tunnel is
     * CONNECTED or RECONNECTING. An IOException leaves resCode at -2, which maps to
     * NEGOTIATION_FAILED. The tunnel is registered with priority 255 and MITM_TUNNEL_ID, but it is
     * not wired until startMitmMitigation.
     */
    public SetupResult setupMitmMitigation(NemoParameters parameters, LinkScanningArgs onpCallbacks) {
        synchronized (this) {
            final TunnelType tunType = TunnelType.NEMO;
            TunnelDetails td = this.findTunnelByType(tunType);
            if (td != null) {
                VpnStatus.Status status = mVpnManager.getStatusForId(td.id);
                if (status == VpnStatus.Status.CONNECTED || status == VpnStatus.Status.RECONNECTING) {
                    UrlReputationSdk.LogW(TAG,"setupMitmMitigation(): already started");
                    return SetupResult.INTERNAL_ERROR;
                }
            }

            int resCode = -2;
            mVpnManager.setService(mTrafficIntMngr);
            try {
                resCode = mVpnManager.addTunnel(tunType, parameters, new EventWrapper(onpCallbacks, tunType));
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (resCode < 0) {
                UrlReputationSdk.LogE(TAG,"connect failed");
                return SetupResult.NEGOTIATION_FAILED;
            }

            this.mTunnels.put(resCode, new TunnelDetails(TunnelType.NEMO, resCode, 255, MITM_TUNNEL_ID));
            return SetupResult.SUCCESS;
        }
    }

    /**
     * Returns true at once when already started. The tun descriptor is set before the id is
     * checked, so an unknown id throws IllegalArgumentException after the splitter already holds
     * it. The address pair follows the same rule as calcIfAddresses. mStarted takes the splitter
     * result, so false lets a later call try again.
     */
    public boolean start(ParcelFileDescriptor tun, int tunId) throws UnknownHostException {
        if (mStarted.get()) {
            return true;
        }

        UrlReputationSdk.LogD(TAG,"start");

        mTunnelSplitterManager.setTunFd(tun);

        TunnelDetails td = this.mTunnels.get(tunId);
        if (td == null) {
            throw new IllegalArgumentException(String.format("id %d doesn't correspond to any known tunnel", tunId));
        }

        final TunnelConfiguration tunCfg = getConfigurationByTypeAndId(td.type, tunId);
        printRoutes(tunCfg.getRoutes());


        final InetAddress omAddrType = tunCfg.getOmAddr().toInetAddress();
        final InetAddress emptyAddr;
        final InetAddress addr;
        if (omAddrType instanceof Inet4Address) {
            addr = omAddrType;
            emptyAddr = InetAddress.getByAddress(emptyV6);
        } else {
            addr = InetAddress.getByAddress(emptyV4);
            emptyAddr = omAddrType;
        }

        final boolean res = this.mTunnelSplitterManager.startTunnel(td.priority, td.getUpstream(),
                tunCfg.getRoutes().toArray(new RouteDestination[0]),
                tunCfg.getExcludedRoutes().toArray(new RouteDestination[0]),
                addr, emptyAddr, td.strId);

        mStarted.set(res);

        return res;
    }

    /**
     * Fails when there is no Nemo tunnel, or when now is at or past its expiration (epoch seconds
     * ×1000). The splitter is stopped and the Nemo tunnel added to it only if the manager is
     * already started. Otherwise it goes straight to establishing the interface.
     */
    public boolean startMitmMitigation() throws UnknownHostException {
        synchronized (this) {
            final TunnelType tunType = TunnelType.NEMO;
            TunnelDetails td = this.findTunnelByType(tunType);
            ParcelFileDescriptor fd;

            if (td != null) {
                final TunnelConfiguration cfg = this.mVpnManager.getConfigurationForId(td.id);
                if (System.currentTimeMillis() >= (cfg.getExpiration() * 1000L)) {
                    UrlReputationSdk.LogE(TAG,"startMitmMitigation() called, but tunnel expired");
                    return false;
                }
                if (this.mStarted.get()) {
                    this.mTunnelSplitterManager.forceStop();
                    final AddressPair addrPair = calcIfAddresses(cfg);
                    final boolean res = this.mTunnelSplitterManager.addTunnel(td.priority, td.getUpstream(),
                            cfg.getRoutes().toArray(new RouteDestination[0]),
                            cfg.getExcludedRoutes().toArray(new RouteDestination[0]),
                            addrPair.tunnelAddress, addrPair.emptyAddress, td.strId);
                    if (!res) {
                        return false;
                    }
                }
                LogUtils.logRoutes(TAG, "startMitmMitigation", "routes", cfg.getRoutes());
                // Only the first element of the pair returned by establish is used as the new tun
                // descriptor.
                fd = this.mTrafficIntMngr.establish(cfg.toSettings(tunType, mTrafficIntMngr.haveIPv4(), mTrafficIntMngr.haveIPv6())).first;
                if (fd == null) {
                    return false;
                }

                this.mTunnelSplitterManager.setTunFd(fd);

                // The core tunnel starts only after the splitter has the new descriptor, and
                // re-auth is scheduled last from the same configuration.
                this.mVpnManager.startTunnel(td.id, td.getDownstream());

                scheduleReAuth(cfg);

                return true;
            } else {
                UrlReputationSdk.LogW(TAG,"startMitmMitigation() called but we don't have tunnel configuration");
                return false;
            }
        }
    }

    public boolean stop() {
        return stopAll();

    }

    /**
     * Acts only while the splitter is started and the Nemo tunnel is not DISCONNECTED.
     * removeTunnel can throw IllegalStateException when the Nemo tunnel was the last one.
     */
    public void stopMitmMitigation() {
        synchronized (this) {
            UrlReputationSdk.LogD(TAG,"stopMitmMitigation()");
            if (this.mTunnelSplitterManager.isStarted()) {
                TunnelDetails td = this.findTunnelByType(TunnelType.NEMO);
                if (td == null) {
                    UrlReputationSdk.LogW(TAG,"stopMitmMitigation() called but we don't have tunnel configuration");
                } else {
                    VpnStatus status = this.mVpnManager.getStatus(td.id, false);
                    if (status.getStatus() == VpnStatus.Status.DISCONNECTED) {
                        UrlReputationSdk.LogW(TAG,"stopMitmMitigation: not connected");
                    } else {
                        this.removeTunnel(td.id);
                    }
                }

            } else {
                UrlReputationSdk.LogW(TAG,"stopMitmMitigation: not started");
            }
        }
    }

    /**
     * Force-stops the splitter but keeps mStarted true and every tunnel registered.
     */
    public void suspend() {
        if (!this.mStarted.get()) {
            return;
        }

        this.mTunnelSplitterManager.forceStop();
    }

    /**
     * Does nothing for an unknown id or while the splitter is not started.
     */
    public void suspendTunnel(int tunnelId) {
        TunnelDetails tc = this.mTunnels.get(tunnelId);
        if (tc == null) {
            return;
        }

        if (this.mTunnelSplitterManager.isStarted()) {
            this.mTunnelSplitterManager.suspendTunnel(tc.strId);
        }
    }

    /**
     * While the splitter is not started, the domains are discarded, not stored for later.
     */
    public void updateCgcExcludeDomains(String[] domains) {
        if (this.mTunnelSplitterManager.isStarted()) {
            this.mTunnelSplitterManager.setCgcExcludeDomains(domains);
        }
    }

    /**
     * Route changes reach the splitter only while it is started; otherwise they are ignored.
     */
    public void updateExcludeRoutes(int tunId, NetworkRoutes rt) {
        TunnelDetails td = this.mTunnels.get(tunId);
        if (td == null) {
            return;
        }

        if (this.mTunnelSplitterManager.isStarted()) {
            this.mTunnelSplitterManager.updateTunnelExcludeRoutes(td.strId, rt);
        }
    }

    /**
     * Same rule as updateExcludeRoutes: ignored for unknown ids or while the splitter is stopped.
     */
    public void updateIncludeRoutes(int tunId, NetworkRoutes rt) {
        TunnelDetails td = this.mTunnels.get(tunId);
        if (td == null) {
            return;
        }

        if (this.mTunnelSplitterManager.isStarted()) {
            this.mTunnelSplitterManager.updateTunnelIncludeRoutes(td.strId, rt);
        }
    }
}
