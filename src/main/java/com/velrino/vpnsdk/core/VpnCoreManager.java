/*
 * Keeps track of Nemo and OpenVPN tunnels, connects and starts them, and passes library events on
 * to the callbacks the caller registered for each tunnel type. The expected order of calls is
 * init, then setService, then addTunnel to connect and get an id, then startTunnel with a
 * descriptor, and finally removeTunnel or stop. Tunnel entries live in mTunnels, which is guarded
 * by its own monitor. mConfigurations keeps Nemo login parameters so reAuth can connect again.
 * Network events pause or drop connected tunnels, and when the network returns they are resumed or
 * reconnected. The Nemo and OpenVPN facades are created lazily and shared by all methods.
 */
package com.velrino.vpnsdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.vpnsdk.dns.CoreHolder;
import com.velrino.vpnsdk.interfaces.LogListener;
import com.velrino.vpnsdk.interfaces.VpnCallbacks;
import com.velrino.vpnsdk.model.AuthRealm;
import com.velrino.vpnsdk.model.CccStatus;
import com.velrino.vpnsdk.model.CertificateResult;
import com.velrino.vpnsdk.model.NemoConfiguration;
import com.velrino.vpnsdk.model.NemoParameters;
import com.velrino.vpnsdk.model.OpenVpnConfiguration;
import com.velrino.vpnsdk.model.TunnelConfiguration;
import com.velrino.vpnsdk.model.TunnelType;
import com.velrino.vpnsdk.model.VerifyResult;
import com.velrino.vpnsdk.model.VpnConfiguration;
import com.velrino.vpnsdk.model.VpnStatus;
import com.velrino.vpnsdk.model.VpnTunnel;
import com.velrino.vpnsdk.nemo.NemoFacade;
import com.velrino.vpnsdk.nemo.NemoLogger;
import com.velrino.vpnsdk.ovpn.OvpnClient;
import com.velrino.vpnsdk.ovpn.OvpnFacade;
import com.velrino.vpnsdk.utils.Utils;
import com.velrino.vpnsdk.utils.ExecutorUtils;
import com.velrino.vpnsdk.utils.CertStringCodec;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import k7.NemoConfigBuilder;
import k7.StartNetworkWatchTask;
import k7.StopNetworkWatchTask;

import l7.NetworkEventListener;
import l7.VpnServiceFacade;

import net.openvpn.openvpn.ClientAPI_Config;
import net.openvpn.openvpn.ClientAPI_EvalConfig;

/**
 * Acts as the VpnCallbacks given to both facades: NemoFacade is built with this and start2
 * receives this. Library events therefore arrive here first and are routed on through upstream.
 */
public class VpnCoreManager implements VpnCallbacks, NetworkEventListener
{
    private static final String TAG = "VpnCoreManager";
    /**
     * Matches the -1 that addTunnel returns when an OpenVPN connection does not succeed. Ids come
     * from mLastId starting at 0, so valid ids are non-negative.
     */
    public static final int ERR_ADD_TUNNEL_FAILED = -1;
    private static final Pattern LINE_NO = Pattern.compile("line \\d+");
    /**
     * Equals 5, the length of "line ", and is cut from the match to leave only the digits.
     */
    private static final int PATTERN_SKIP = "line ".length();
    private VpnServiceFacade serviceFacade;
    /**
     * Callbacks keyed by tunnel type. setCallbacks creates the map lazily and stop sets it to
     * null, so every forwarding method checks for null first.
     */
    private Map<TunnelType, VpnCallbacks> upstream;
    private NemoFacade mNemoFacade;
    private OvpnFacade mOvpnFacade;
    /**
     * Gives out a core for this manager through getCore(this). The static helpers below start and
     * stop it with a Context.
     */
    private final CoreHolder crHolder = new CoreHolder();
    /**
     * A non-null value means init has already run, so later init calls do nothing.
     */
    private NemoLogger mNemoLogger = null;
    private LogListener logListener = null;
    /**
     * Each read and write of this list synchronizes on the list itself. Lookups return the first
     * entry that matches.
     */
    private final List<VpnTunnel> mTunnels = new ArrayList<>();
    /**
     * Maps a Nemo tunnel id to the parameters it was connected with. connectNemoTunnel is the only
     * method that adds entries.
     */
    private final Map<Integer, NemoParameters> mConfigurations = new HashMap<>();
    /**
     * Each new tunnel entry takes the next value, starting at 0.
     */
    private final AtomicInteger mLastId = new AtomicInteger(0);
    public static void startCrHolder(VpnCoreManager vpnCoreManager, Context context)
    {
        vpnCoreManager.crHolder.getCore(vpnCoreManager).start(context);
    }

    public static void stopCrHolder(VpnCoreManager vpnCoreManager, Context context)
    {

        vpnCoreManager.crHolder.getCore(vpnCoreManager).stop(context);
    }

    /**
     * Returns the state of the tunnel with this id, or null when the list is empty or no tunnel
     * has the id.
     */
    public VpnStatus.Status getStatusForId(int id) {
        synchronized (mTunnels) {
            if (mTunnels.isEmpty()) return null;
            Iterator<VpnTunnel> it = mTunnels.iterator();
            while (it.hasNext()) {
                VpnTunnel tunnel = it.next();
                if (tunnel.id == id) return tunnel.getState();
            }
        }
        return null;
    }

    // Will only return null if tunnel isn't found or TunnelConfiguration is null.  Will not do null checks.
    public TunnelConfiguration getConfigurationForId(int id) {
        synchronized (mTunnels) {
            if (mTunnels.isEmpty()) return null;
            Iterator<VpnTunnel> it = mTunnels.iterator();
            while (it.hasNext()) {
                VpnTunnel tunnel = it.next();
                if (tunnel.id == id) return tunnel.getConfiguration();
            }
        }
        return null;
    }

    // withNemoStatus - when the tunnel is CONNECTED, the Nemo status is returned as well.
    public VpnStatus getStatus(int id, boolean withNemoStatus) {
        // The lookup holds the list lock, but the state is read after the lock is released.
        VpnTunnel tunnel = getTunnelById(id);
        if (tunnel == null) return null;
        final VpnStatus.Status status = tunnel.getState();
        if (status != VpnStatus.Status.CONNECTED) return new VpnStatus(status, null);
        // Nemo status is queried only for a CONNECTED Nemo tunnel and only on request.
        if (withNemoStatus && tunnel.type == TunnelType.NEMO) return new VpnStatus(status, mNemoFacade.getStatus());
        return new VpnStatus(status, null);
    }

    /**
     * Connects a Nemo tunnel again from its stored parameters. Returns null if the id is unknown,
     * if the tunnel is not Nemo, if it is CONNECTED, or if no parameters are stored. Throws
     * IllegalStateException when the Nemo facade was never created. The result is returned to the
     * caller only; the tunnel's own configuration and state are not changed.
     */
    public TunnelConfiguration reAuth(int id) {
        UrlReputationSdk.LogV(TAG, "reAuth called");
        VpnTunnel tunnel = getTunnelById(id);
        if (tunnel == null) {
            UrlReputationSdk.LogE(TAG, "couldn't find tunnel with id = " + id);
            return null;
        }
        if (tunnel.type != TunnelType.NEMO) {
            UrlReputationSdk.LogE(TAG, "reAuth called for tunnel that is not Nemo (id = " + id);
            return null;
        }
        if (tunnel.getState() == VpnStatus.Status.CONNECTED) {
            UrlReputationSdk.LogW(TAG, "reAuth called, but tunnel is CONNECTED");
            return null;
        }
        if (mNemoFacade == null) {
            throw new IllegalStateException("not initialized");
        }
        NemoParameters nemoParams = mConfigurations.get(id);
        if (nemoParams == null) {
            UrlReputationSdk.LogE(TAG, "failed to find tunnel configuration (" + id + ")");
            return null;
        }

        NemoConfiguration nemoConfiguration = fromConfiguration(nemoParams);
        // Signs out of the current Nemo session before connecting again with the stored login
        // parameters and credentials.
        mNemoFacade.signout();
        TunnelConfiguration tunnelConfiguration = mNemoFacade.connect(nemoConfiguration,
                nemoParams.loginParameters, nemoParams.credentials.toBytes());
        return tunnelConfiguration;
    }

    /**
     * Certificate requests always go to the NEMO callbacks. The result is null when none are
     * registered.
     */
    @Override
    public String newCertificate(CertificateResult result) {
        String ret = null;
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(TunnelType.NEMO);
            if (cb != null) ret = cb.newCertificate(result);
        }
        return ret;
    }

    /**
     * Routed by the type argument. Without a matching callback it returns an empty array, not
     * null.
     */
    @Override
    public byte[] sign_msg_cb(TunnelType type, byte[] msg)
    {
        byte[] ret = new byte[0];
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(type);
            if (cb != null) ret = cb.sign_msg_cb(type, msg);
        }
        return ret;
    }

    @Override
    public byte[] get_cert_cb(TunnelType type) {
        byte[] ret = new byte[0];
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(type);
            if (cb != null) ret = cb.get_cert_cb(type);
        }
        return ret;
    }

    /**
     * Routed by type, with an empty char array as the default reply.
     */
    @Override
    public char[] challenge_response_cb(TunnelType type, String url, int index)
    {
        char[] ret = new char[0];
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(type);
            if (cb != null) ret = cb.challenge_response_cb(type, url, index);
        }
        return ret;
    }

    /**
     * Always routed to the NEMO callbacks, with false as the default.
     */
    @Override
    public boolean realms_changed_cb(CccStatus status, String finalRealm, ArrayList<AuthRealm> realms)
    {
        boolean ret = false;
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(TunnelType.NEMO);
            if (cb != null) ret = cb.realms_changed_cb(status, finalRealm, realms);
        }
        return ret;
    }

    /**
     * Always routed to the NEMO callbacks, with false as the default.
     */
    @Override
    public boolean policy_cb(boolean status, boolean neededCheckPerform, int verdict, int errorCode)
    {
        boolean ret = false;
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(TunnelType.NEMO);
            if (cb != null) ret = cb.policy_cb(status, neededCheckPerform, verdict, errorCode);
        }
        return ret;
    }

    @Override
    public boolean askForTrust(VerifyResult last_err) {
        boolean ret = false;
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(TunnelType.NEMO);
            if (cb != null) ret = cb.askForTrust(last_err);
        }
        return ret;
    }

    // Forwards upgrade notifications to the Nemo callbacks
    @Override
    public void upgrade_cb(int new_version_id, String new_version_url, String optional_fingerprint)
    {
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(TunnelType.NEMO);
            if (cb != null) cb.upgrade_cb(new_version_id, new_version_url, optional_fingerprint);
        }
    }

    /**
     * Returns a constant false.
     */
    @Override
    public boolean haveNetworkState() {
        return false;
    }

    /**
     * Needs the Nemo facade, which addTunnel creates on the first NEMO add. Until then this throws
     * IllegalStateException.
     */
    public NemoConfigBuilder getConfigurationBuilder()
    {
        if (mNemoFacade == null) {
            throw new IllegalStateException("must call registerCallbacks() before calling getConfigurationBuilder()");
        }
        return new NemoConfigBuilder(mNemoFacade);
    }

    /**
     * Expects the facade for the given type to exist from an earlier addTunnel of that type. No
     * tunnel state is changed here.
     */
    public void killConnecting(TunnelType type)
    {
        switch (type) {
            case NEMO:
                mNemoFacade.disconnect();
                break;

            case OPENVPN:
                mOvpnFacade.stopTunnel();
        }
    }

    @Override
    public boolean isConnected() {
        return false;
    }

    /**
     * Asks the service facade to protect the given socket.
     *
     * @param socket int socket number
     * @return boolean accepted socket protect
     */
    @Override
    public boolean protectSocket(int socket)
    {
        // Returns false, after logging, when setService has not been called.
        if (serviceFacade != null) return serviceFacade.protect(socket);
        else {
            UrlReputationSdk.LogE(TAG, "protectSocket: service facade is null!");
            return false;
        }
    }

    // Called from library if disconnected for example.
    @Override
    public void done(TunnelType type)
    {
        // Marks the tunnel of this type DISCONNECTED and tells its registered callbacks through
        // disconnected_cb. The callbacks are notified even when no tunnel entry is found.
        VpnTunnel tunnel = getTunnelByType(type);
        if (tunnel == null) UrlReputationSdk.LogE(TAG, "done: failed to find " + type + " tunnel");
        else {
            UrlReputationSdk.LogV(TAG, "got done from " + type);
            tunnel.setState(VpnStatus.Status.DISCONNECTED);
        }
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(type);
            if (cb != null) cb.disconnected_cb(type);
        }
    }

    // Called from library before reconnection
    @Override
    public void disconnected_cb(TunnelType type) {
        // Moves the tunnel of this type to RECONNECTING, then forwards the event to the callbacks
        // for that type.
        VpnTunnel tunnel = getTunnelByType(type);
        if (tunnel == null)
            UrlReputationSdk.LogE(TAG, "disconnected_cb: failed to find " + type + " tunnel");
        else tunnel.setState(VpnStatus.Status.RECONNECTING);
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(type);
            if (cb != null) cb.disconnected_cb(type);
        }
    }

    // Called from library on reconnect; forwarded to the OpenVPN callbacks
    @Override
    public boolean onReconnectEvent(TunnelType type)
    {
        // Uses the OPENVPN callbacks whatever type is passed. It returns true when no callback is
        // registered.
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(TunnelType.OPENVPN);
            if (cb != null) return cb.onReconnectEvent(type);
        }

        return true;
    }

    /**
     * Like onReconnectEvent, this is routed to the OPENVPN callbacks and defaults to true.
     */
    @Override
    public boolean onReadError(TunnelType type, String info)
    {
        if (upstream != null) {
            VpnCallbacks cb = upstream.get(TunnelType.OPENVPN);
            if (cb != null) return cb.onReadError(type, info);
        }

        return true;
    }

    public boolean init(LogListener logListener) {
                // Synchronizing on this makes sure the native library is set up once. A second
                // call keeps the first logListener and still returns true.
                synchronized (this) {
                    if (mNemoLogger == null) {
                        int []pair = new int[2];
                        // initLib fills the two-element array with descriptors. Only pair[0] is
                        // adopted here, as the stream NemoLogger reads native log output from.
                        NemoFacade.initLib(pair);
                        ParcelFileDescriptor.AutoCloseInputStream reader =
                                new ParcelFileDescriptor.AutoCloseInputStream(ParcelFileDescriptor.adoptFd(pair[0]));
                        int logLevel = Log.INFO;
                        NemoFacade.setLogLevel(logLevel);

                        mNemoLogger = new NemoLogger(reader,logListener);
                        this.logListener = logListener;
                    }
                }
        return true;
    }

    /**
     * Stops and removes every tunnel first, then drops all callbacks. After that it submits the
     * task that stops network watching. Always returns true.
     */
    public boolean stop() {
        UrlReputationSdk.LogI(TAG, "stop: begin");
        stopAndRemoveAllTunnels();
        upstream = null;
        stopWatchingNetwork(ContextHolder.getContext());
        UrlReputationSdk.LogI(TAG, "stop: done");
        return true;
    }

    /**
     * Takes the next id before connecting, so a failed connect still uses one up. For example, if
     * id 0 exists and this attempt fails, id 1 is lost and the next tunnel gets 2. On failure an
     * IOException is thrown and nothing is added.
     */
    private int connectNemoTunnel(TunnelType type, NemoParameters nemoParams,
            NemoConfiguration config) throws IOException
    {
        VpnTunnel tunnel = new VpnTunnel(type, mLastId.getAndIncrement());
        tunnel.setState(VpnStatus.Status.DISCONNECTED);

        TunnelConfiguration tunnelConfig = mNemoFacade.connect(config, nemoParams.loginParameters,
                nemoParams.credentials.toBytes());

        if (tunnelConfig.getStatus() != TunnelConfiguration.Status.SUCCESS) {
            throw new IOException("failed to connect Nemo");
        }

        // Only a successful connect creates the entry, in CONNECTED state, and stores the
        // parameters for reAuth.
        tunnel.setState(VpnStatus.Status.CONNECTED);
        tunnel.setConfiguration(tunnelConfig);
        synchronized (mTunnels) {
            mTunnels.add(tunnel);
        }
        synchronized (mConfigurations) {
            mConfigurations.put(tunnel.id, nemoParams);
        }

        return tunnel.id;
    }

    /**
     * Connects a tunnel of the given type and returns its id. If a tunnel of that type already
     * exists, its id is returned and the callbacks passed in are not registered. Otherwise the
     * callbacks are registered before connecting, so any callback raised during the connect is
     * already routed. Returns -1 when the OpenVPN connect does not report SUCCESS.
     */
    public <T extends VpnConfiguration> int addTunnel(TunnelType type, T config,
            VpnCallbacks callbacks) throws IOException
    {
        UrlReputationSdk.LogD(TAG, "addTunnel: " + type);
        VpnTunnel tunnel = getTunnelByType(type);
        // if tunnel with same type exists, return it
        if (tunnel != null) return tunnel.id;

        setCallbacks(type, callbacks);
        switch (type) {
            case OPENVPN: {
                // Throws IllegalArgumentException when config is not an OpenVpnConfiguration or
                // fails to parse.
                OvpnConnection connection = connectOvpn(config);
                if (connection.tunnelConfiguration != null &&
                    connection.tunnelConfiguration.getStatus() == TunnelConfiguration.Status.SUCCESS) {
                    tunnel = new VpnTunnel(type, mLastId.getAndIncrement());
                    TunnelConfiguration tunCfg = connection.tunnelConfiguration;
                    // addExcludedNetworks may throw UnknownHostException, which is an IOException
                    // and leaves addTunnel without adding a tunnel after stopping the session.
                    try {
                        tunCfg = tunCfg.addExcludedNetworks(connection.configuration.getExcludeRoutes());
                        tunCfg = tunCfg.addIncludedNetworks(connection
                                .configuration.getIncludeRoutes());
                    } catch (UnknownHostException e) {
                        mOvpnFacade.stopTunnel();
                        throw e;
                    }
                    // The stored configuration has the excluded and included routes of the parsed
                    // configuration added.
                    tunnel.setConfiguration(tunCfg);
                    // Stays CONNECTING until startTunnel receives a descriptor and sets CONNECTED.
                    // The original configuration is kept so connectionRegained can connect again
                    // from scratch.
                    tunnel.setState(VpnStatus.Status.CONNECTING);
                    tunnel.setOriginalConfiguration(config);
                    synchronized (mTunnels) {
                        mTunnels.add(tunnel);
                    }
                    return tunnel.id;
                }
                break;
            }

            case NEMO: {
                // The Nemo facade is created only on the first Nemo add, with this manager as
                // callbacks and the service facade current at that moment, so setService should
                // come first.
                if (mNemoFacade == null) mNemoFacade = new NemoFacade(this, serviceFacade);
                // Any non-NemoParameters config is rejected. fromConfiguration returns null when
                // the builder throws, and that null is reported as a parse failure.
                if (!(config instanceof NemoParameters)) {
                    throw new IllegalArgumentException("configuration must match type (Nemo)");
                }
                NemoParameters nemoParams = (NemoParameters)config;
                NemoConfiguration nemoConfiguration = fromConfiguration(nemoParams);
                if (nemoConfiguration == null) {
                    throw new IllegalArgumentException("failed to parse Nemo configuration");
                }
                return connectNemoTunnel(type, nemoParams, nemoConfiguration);
            }
        }
        return -1;
    }

    /**
     * Checks the configuration with a new OvpnClient before anything starts. On a parse error it
     * logs the configuration line named in the message and throws. On success it replaces
     * mOvpnFacade with a facade for this client and starts it with this manager and the current
     * logListener.
     */
    private <T extends VpnConfiguration> OvpnConnection connectOvpn(T config)
    {
        if (!(config instanceof OpenVpnConfiguration)) {
            throw new IllegalArgumentException("configuration must match type (OpenVPN)");
        }
        OpenVpnConfiguration ovpnConfig = (OpenVpnConfiguration)config;
        OvpnClient client = new OvpnClient();
        ClientAPI_Config clientConfig = new ClientAPI_Config();
        clientConfig.setContent(ovpnConfig.configuration);
        ClientAPI_EvalConfig eval = client.eval_config(clientConfig);
        if (eval.getError()) {
            String msg = eval.getMessage();
            Matcher m = LINE_NO.matcher(msg);
            if (m.find()) {
                int lineNo = Integer.parseInt(m.group().substring(PATTERN_SKIP));
                String line = CertStringCodec.getLine(ovpnConfig.configuration, lineNo);
                // getLine may return null, in which case nothing is logged and the exception below
                // is still thrown.
                if (line != null) {
                    UrlReputationSdk.LogD(TAG, String.format(Locale.ENGLISH, "configuration line %d = %s", lineNo, line));
                }
            }
            throw new IllegalArgumentException("failed to parse OpenVPN configuration: " + msg);
        }
        mOvpnFacade = new OvpnFacade(client);

        UrlReputationSdk.LogV(TAG, "addTunnel: about to connect Ovpn");
        TunnelConfiguration tunnelConfig = mOvpnFacade.start2(this, logListener);
        return new OvpnConnection(ovpnConfig, tunnelConfig);
    }

    private VpnTunnel getTunnelById(int id) {
        synchronized (mTunnels) {
            for (VpnTunnel tunnel : mTunnels) {
                if (tunnel.id == id) return tunnel;
            }
        }
        return null;
    }

    /**
     * Returns the first tunnel of this type. addTunnel returns the existing id for a type it
     * already has, so that path adds at most one tunnel per type.
     */
    private VpnTunnel getTunnelByType(TunnelType type)
    {
        synchronized (mTunnels) {
            for (VpnTunnel tunnel : mTunnels) {
                if (tunnel.type == type) return tunnel;
            }
        }
        return null;
    }

    /**
     * Holds the list lock while each facade is stopped, then clears both the list and the stored
     * Nemo parameters.
     */
    private void stopAndRemoveAllTunnels() {
        synchronized (mTunnels) {
            for (VpnTunnel tunnel : mTunnels) {
                stopTunnel(tunnel);
            }
            mTunnels.clear();
            mConfigurations.clear();
        }
    }

    /**
     * Takes the entry out while holding the lock, but stops it after the lock is released. Returns
     * true whether or not the id was found.
     */
    public boolean removeTunnel(int id) {
        UrlReputationSdk.LogD(TAG, "removeTunnel: id=" + id);
        VpnTunnel tunnel = null;
        synchronized (mTunnels) {
            if (mTunnels.isEmpty()) {
                return true;
            }
            int index = -1;
            for (int i = 0; i < mTunnels.size(); ++i) {
                if (mTunnels.get(i).id == id) {
                    index = i;
                    tunnel = mTunnels.get(i);
                    break;
                }
            }
            if (index > -1) {
                mTunnels.remove(index);
            }
        }
        if (tunnel != null) {
            stopTunnel(tunnel);
        }
        return true;
    }

    /**
     * A Nemo tunnel that is already DISCONNECTED is skipped inside disconnectNemo.
     */
    private void stopTunnel(VpnTunnel tunnel)
    {
        switch (tunnel.type) {
            case OPENVPN:
                mOvpnFacade.stopTunnel();
                break;

            case NEMO:
                disconnectNemo(tunnel);
        }
    }

    /**
     * Returns false only when the id is unknown. OpenVPN passes the descriptor to setResult and is
     * marked CONNECTED. Nemo gets STARTED or DISCONNECTED depending on tunnelStart. Both types
     * submit the network watch task and return true, even after a Nemo start fails.
     */
    public boolean startTunnel(int id, int fd) {
        UrlReputationSdk.LogD(TAG, "startTunnel: id=" + id + ", socket=" + fd);
        VpnTunnel tunnel = null;
        synchronized (mTunnels) {
            for (VpnTunnel t : mTunnels) {
                // The loop does not break, so the last match wins. Ids are unique, so this gives
                // the same tunnel as getTunnelById.
                if (t.id == id) tunnel = t;
            }
        }
        if (tunnel == null) return false;
        switch (tunnel.type) {
            case OPENVPN: {
                mOvpnFacade.setResult(fd);
                tunnel.setState(VpnStatus.Status.CONNECTED);
                startWatchNetwork(ContextHolder.getContext());
                return true;
            }

            case NEMO: {
                startNemoTunnel(tunnel, fd);
                break;
            }
            default:
                break;
        }
        startWatchNetwork(ContextHolder.getContext());
        return true;
    }

    private void startNemoTunnel(VpnTunnel tunnel, int fd)
    {
        // A result of 0 means the tunnel started. Any other value, for example -1, leaves the
        // tunnel DISCONNECTED.
        int res = mNemoFacade.tunnelStart(fd);
        if (res == 0) {
            tunnel.setState(VpnStatus.Status.STARTED);
        }
        else {
            tunnel.setState(VpnStatus.Status.DISCONNECTED);
        }
    }

    /**
     * Also used by protectSocket, which returns false until a facade is set.
     */
    public void setService(VpnServiceFacade serviceFacade) {
        this.serviceFacade = serviceFacade;
    }

    // Called when network changed
    @Override
    public boolean onNetworkChange(Context context, List<String> dnsServers, boolean networkAvailable, Pair<Boolean, Boolean> networkValidation) {

        // Ignores its DNS and validation arguments. Tunnels are resumed only when an active
        // network is connected or connecting and is not a P2P Wi-Fi link. Always returns false.
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            UrlReputationSdk.LogE(TAG, "onNetworkChange(): failed to get ConnectivityManager");
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network, and nothing is resumed.
        if (info != null && info.isConnectedOrConnecting()) {
            if (!Utils.isP2PWifiConnection(cm, info)) {

                // our network is back
                connectionRegained();
            }
        }
        return false;
    }

    // DNS changes are not handled here
    public DnsChangeResult onDnsChanged(List<String> dnsServers, boolean networkAvailable) {
        // Reports false for both fields every time.
        return new DnsChangeResult(false, false);
    }

    // Called when connection is lost because of network issue
    @Override
    public void onConnectionLost() {
        UrlReputationSdk.LogD(TAG, "connection lost");
        connectionLost();
    }

    // Called when our connection is routed via P2P
    @Override
    public void onP2PWifiConnected() {
        UrlReputationSdk.LogD(TAG, "P2P WiFi");
        // A P2P route is handled exactly like lost connectivity.
        connectionLost();
    }

    // Called when a captive portal is detected.
    @Override
    public void onCaptivePortalDetected() {
    }

    /**
     * Pairs the parsed OpenVPN configuration with the result of starting it, so callers can add
     * that configuration's routes to the tunnel configuration.
     */
    static class OvpnConnection {
        public final OpenVpnConfiguration configuration;
        public final TunnelConfiguration tunnelConfiguration;

        public OvpnConnection(OpenVpnConfiguration configuration, TunnelConfiguration
                tunnelConfiguration) {
            this.configuration = configuration;
            this.tunnelConfiguration = tunnelConfiguration;
        }
    }

    /**
     * Submits the task to the executor and returns at once, before the task runs.
     */
    private void startWatchNetwork(Context context) {
        ExecutorUtils.execute(new StartNetworkWatchTask(this, context));
    }

    private void stopWatchingNetwork(Context context) {
        ExecutorUtils.execute(new StopNetworkWatchTask(this, context));
    }

    /**
     * Only tunnels in CONNECTED change. They move to RECONNECTING, Nemo is disconnected, and
     * OpenVPN is paused. A Nemo tunnel in STARTED or an OpenVPN tunnel in CONNECTING keeps its
     * state.
     */
    private void connectionLost() {
        synchronized (mTunnels) {
            for (VpnTunnel tunnel : mTunnels) {
                switch (tunnel.type) {
                    case NEMO:
                        if (tunnel.getState() == VpnStatus.Status.CONNECTED) {
                            tunnel.setState(VpnStatus.Status.RECONNECTING);
                            mNemoFacade.disconnect();
                        }
                        break;

                    case OPENVPN:
                        if (tunnel.getState() == VpnStatus.Status.CONNECTED) {
                            tunnel.setState(VpnStatus.Status.RECONNECTING);
                            mOvpnFacade.pauseTunnel();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs with the list lock held. Nemo tunnels go through reconnectNemo, which acts only on
     * RECONNECTING. OpenVPN resumes a paused session, builds a new session for a DISCONNECTED
     * tunnel, and only logs any other state.
     */
    private void connectionRegained() {
        synchronized (mTunnels) {
            for (VpnTunnel tunnel : mTunnels) {
                switch (tunnel.type) {
                    case NEMO:
                        reconnectNemo(tunnel);
                        break;

                    case OPENVPN:
                        if (tunnel.getState() == VpnStatus.Status.RECONNECTING) {
                            mOvpnFacade.resumeTunnel();
                        }
                        else if (tunnel.getState() == VpnStatus.Status.DISCONNECTED) {
                            // a disconnected tunnel is connected again with its original
                            // configuration, keeping the existing tunnel entry
                            OvpnConnection connection = connectOvpn(tunnel.getOriginalConfiguration());
                            if (connection.tunnelConfiguration != null &&
                                connection.tunnelConfiguration.getStatus() == TunnelConfiguration
                                        .Status.SUCCESS) {
                                try {
                                    tunnel.setConfiguration(connection.tunnelConfiguration
                                            .addExcludedNetworks(connection.configuration.getExcludeRoutes())
                                            .addIncludedNetworks(connection.configuration.getIncludeRoutes()));
                                    tunnel.setState(VpnStatus.Status.CONNECTING);
                                }
                                catch (UnknownHostException e) {
                                    UrlReputationSdk.LogE(TAG, "connectionRegained: " +
                                                            "addExcludedNetworks failed");
                                }
                            }
                        }
                        else {
                            UrlReputationSdk.LogW(TAG, "connectionRegained: unexpected " +
                                                        "state for OpenVPN tunnel = " +
                                    tunnel.getState());
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Does nothing unless the tunnel is RECONNECTING. The reconnect result is stored as the tunnel
     * configuration in both cases: SUCCESS gives STARTED and anything else gives DISCONNECTED.
     */
    private void reconnectNemo(VpnTunnel tunnel)
    {
        if (tunnel.getState() != VpnStatus.Status.RECONNECTING) {
            UrlReputationSdk.LogW(TAG, String.format("In renegotiate(): Nemo tunnel state is %s, " +
                                    "not RECONNECTING", tunnel.getState()));
            return;
        }
        TunnelConfiguration tunnelConfig = mNemoFacade.reconnect();
        tunnel.setConfiguration(tunnelConfig);
        if (tunnelConfig.getStatus() == TunnelConfiguration.Status.SUCCESS) {
            tunnel.setState(VpnStatus.Status.STARTED);
        }
        else {
            tunnel.setState(VpnStatus.Status.DISCONNECTED);
        }
    }

    /**
     * Does nothing when no Nemo facade exists or the tunnel is already DISCONNECTED. Otherwise it
     * disconnects, then signs out, then marks the tunnel DISCONNECTED.
     */
    private void disconnectNemo(VpnTunnel tunnel) {
        if (mNemoFacade == null || tunnel.getState() == VpnStatus.Status.DISCONNECTED) return;
        mNemoFacade.disconnect();
        mNemoFacade.signout();
        tunnel.setState(VpnStatus.Status.DISCONNECTED);
    }

    /**
     * Replaces any earlier callbacks for the type. A null callbacks value is stored as is, so
     * routing falls back to the defaults.
     */
    private void setCallbacks(TunnelType type, VpnCallbacks callbacks) {
        if (upstream == null) upstream = new HashMap<>();
        upstream.put(type, callbacks);
    }

    /**
     * Any exception while building is logged and turned into null. That includes the
     * IllegalStateException thrown when the Nemo facade does not exist yet.
     */
    private NemoConfiguration fromConfiguration(NemoParameters parameters) {
        NemoConfiguration config = null;
        try { config = getConfigurationBuilder().withParameters(parameters).build(); }
        catch (Exception exp) {
            UrlReputationSdk.LogE(TAG, "fromConfiguration: failed convert parameters:" + exp.getMessage());
        }
        return config;
    }
}
