/*
 * Java front end for a native tunnel splitter that spreads one TUN file descriptor across named
 * tunnels with include and exclude routes. setTunFd stores the descriptor, and startTunnel hands
 * it to native code. After that, tunnels can be added, removed, suspended or resumed, and their
 * routes, DNS and CGC exclude domains can be updated. The started flag gates each of these calls,
 * so none reaches native code before a successful start or after stop. A new descriptor supplied
 * while running is swapped in with a native restart.
 */
package com.velrino.vpnsdk.demuxer;

import android.os.ParcelFileDescriptor;

import androidx.annotation.Keep;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.model.NetworkRoutes;
import com.velrino.vpnsdk.model.RouteDestination;
import com.velrino.vpnsdk.utils.RouteConverter;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class TunnelSplitterManager {
    private static final String logTag = "TunnelSplitterManager";

    /**
     * Holds the TUN descriptor supplied before start; this class owns it until startTunnel
     * detaches it, and it is null afterwards or after stop.
     */
    private ParcelFileDescriptor pendingTunFd;

    @Keep
    private int id;

    /**
     * Set from the native start result and cleared by doStop; forceStop leaves it true.
     */
    private final AtomicBoolean started = new AtomicBoolean();
    /**
     * Set by forceStop and cleared by setTunFd and doStop; nothing in this class reads it.
     */
    private final AtomicBoolean stopped = new AtomicBoolean();

    public TunnelSplitterManager() {
        nativeInit();
    }

    private native boolean nativeInit();

    private native void nativeRestart();

    private native void nativeSetTunnelDns(String identifier, String json);

    private native void nativeSetTunFd(int fd);

    private native void nativeAddTunnel(int protocol, int port, RouteDestination[] includeRoutes, RouteDestination[] excludeRoutes, InetAddress remoteAddress, InetAddress localAddress, String name);

    private native void nativeUpdateTunnelIncludeRoutes(String name, RouteDestination[] includeRoutes);

    private native void nativeUpdateTunnelExcludeRoutes(String name, RouteDestination[] excludeRoutes);

    private native void nativeRemoveTunnel(String name);

    private native void nativeRemoveAllTunnels();

    private native boolean startTunnelSplitter(int tunFd, int protocol, int port, RouteDestination[] includeRoutes, RouteDestination[] excludeRoutes, InetAddress remoteAddress, InetAddress localAddress, String name);

    private native void nativeStop();

    private native void nativeResumeTunnel(String name);

    private native void nativeSuspendTunnel(String name);

    private native void updateCgcExcludeDomains(String[] domains);

    private void doStop() {
        UrlReputationSdk.LogI(logTag, "doStop: begin");

        // Removes the tunnels without calling nativeStop, then resets both flags so that a new
        // setTunFd and startTunnel can begin again.
        nativeRemoveAllTunnels();
        pendingTunFd = null;
        started.set(false);
        stopped.set(false);

        UrlReputationSdk.LogI(logTag, "doStop: done");
    }

    public boolean addTunnel(int protocol, int port, RouteDestination[] includeRoutes, RouteDestination[] excludeRoutes, InetAddress remoteAddress, InetAddress localAddress, String name) {
        // Returns false without touching native code when not started; includeRoutes and
        // excludeRoutes must be non-null because their lengths are logged.
        if (!started.get()) {
            return false;
        }

        UrlReputationSdk.LogV(logTag, String.format(Locale.ENGLISH, "addTunnel: %s priority %d, included %d, excluded %d, address <%s, %s>", name, protocol, includeRoutes.length, excludeRoutes.length, remoteAddress, localAddress));

        nativeAddTunnel(protocol, port, includeRoutes, excludeRoutes, remoteAddress, localAddress, name);
        return true;
    }

    public boolean isStarted() {
        return started.get();
    }

    public boolean removeTunnel(String name) {
        if (!started.get()) {
            return false;
        }

        nativeRemoveTunnel(name);
        return true;
    }

    public void resumeTunnel(String name) {
        if (started.get()) {
            nativeResumeTunnel(name);
        }
    }

    public void setTunFd(ParcelFileDescriptor fd) {
        UrlReputationSdk.LogV(logTag, "setTunFd");

        if (started.get()) {
            // detachFd hands the raw descriptor to native code, which then owns it; the restart
            // makes the splitter switch to it.
            nativeSetTunFd(fd.detachFd());

            nativeRestart();
        } else {
            // Replacing a pending descriptor closes the old one so it is not leaked; passing the
            // same object again keeps it open. A close failure is only logged.
            if (pendingTunFd != null && pendingTunFd != fd) {
                try {
                    pendingTunFd.close();
                } catch (IOException e) {
                    UrlReputationSdk.LogW(logTag, "setTunFd: close failed");
                }
            }
            pendingTunFd = fd;
        }

        stopped.set(false);
    }

    public void setTunnelDns(String name, JSONObject dns) {
        if (!started.get()) {
            return;
        }

        nativeSetTunnelDns(name, dns.toString());
    }

    public boolean startTunnel(int protocol, int port, RouteDestination[] includeRoutes, RouteDestination[] excludeRoutes, InetAddress remoteAddress, InetAddress localAddress, String name) {
        if (started.get()) {
            UrlReputationSdk.LogW(logTag, "start: already started!");
            return false;
        }

        // Requires setTunFd first; otherwise pendingTunFd is null and detachFd throws
        // NullPointerException. The descriptor is detached even when the native start fails, so a
        // retry needs a fresh setTunFd.
        started.set(startTunnelSplitter(pendingTunFd.detachFd(), protocol, port, includeRoutes, excludeRoutes, remoteAddress, localAddress, name));

        pendingTunFd = null;

        UrlReputationSdk.LogV(logTag, String.format("start: started = %s", started.get()));
        return started.get();
    }

    public boolean stop() {
        // Returns false if not started; otherwise doStop performs the teardown.
        if (!started.get()) {
            UrlReputationSdk.LogW(logTag, "stop: not started");
            return false;
        }

        doStop();
        return true;
    }

    public void forceStop() {
        // Stops native work whatever the started flag says and leaves the flag set, so startTunnel
        // keeps reporting already started until stop runs.
        nativeStop();
        stopped.set(true);
    }

    public void suspendTunnel(String name) {
        if (started.get()) {
            nativeSuspendTunnel(name);
        }
    }

    public void setCgcExcludeDomains(String[] domains) {
        if (!started.get()) {
            return;
        }

        updateCgcExcludeDomains(domains);
    }

    public void updateTunnelExcludeRoutes(String name, NetworkRoutes routes) {
        if (started.get()) {
            // Routes are converted to a RouteDestination array first; calls made before start are
            // ignored without notice, as are include-route updates below.
            nativeUpdateTunnelExcludeRoutes(name, RouteConverter.toRouteDestinations(routes));
        }
    }

    public void updateTunnelIncludeRoutes(String name, NetworkRoutes routes) {
        if (started.get()) {
            nativeUpdateTunnelIncludeRoutes(name, RouteConverter.toRouteDestinations(routes));
        }
    }
}
