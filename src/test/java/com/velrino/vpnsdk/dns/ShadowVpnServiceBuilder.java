package com.velrino.vpnsdk.dns;

import android.net.Network;
import android.net.ProxyInfo;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import com.velrino.vpnsdk.utils.NativeUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The OS side of VpnService.Builder for tests (Robolectric's Builder needs Android's libcore): it
 * records the tunnel configuration and establishes the tunnel as one end of a socket pair, whose
 * other end the test keeps to play the device's traffic.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnServiceBuilder {
    /** The configuration of the last established tunnel, and the test's end of it. */
    public static ShadowVpnServiceBuilder last;
    public static int deviceFd = -1;
    /** How many tunnels were established so far. */
    public static volatile int established;

    @RealObject
    VpnService.Builder real;

    /** The device's end of the tunnel as a stream (needs --add-opens java.base/java.io, see pom). */
    public static FileDescriptor deviceEnd() throws ReflectiveOperationException {
        FileDescriptor fd = new FileDescriptor();
        Field raw = FileDescriptor.class.getDeclaredField("fd");
        raw.setAccessible(true);
        raw.setInt(fd, deviceFd);
        return fd;
    }

    public final List<String> addresses = new ArrayList<>();
    public final List<String> routes = new ArrayList<>();
    public final List<String> dnsServers = new ArrayList<>();
    public final List<String> disallowedApps = new ArrayList<>();
    public int mtu;

    @Implementation
    protected VpnService.Builder addAddress(InetAddress address, int prefix) {
        addresses.add(address.getHostAddress() + "/" + prefix);
        return real;
    }

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefix) {
        addresses.add(address + "/" + prefix);
        return real;
    }

    @Implementation
    protected VpnService.Builder addRoute(InetAddress address, int prefix) {
        routes.add(address.getHostAddress() + "/" + prefix);
        return real;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefix) {
        routes.add(address + "/" + prefix);
        return real;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(InetAddress address) {
        dnsServers.add(address.getHostAddress());
        return real;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        dnsServers.add(address);
        return real;
    }

    @Implementation
    protected VpnService.Builder addSearchDomain(String domain) {
        return real;
    }

    @Implementation
    protected VpnService.Builder allowFamily(int family) {
        return real;
    }

    @Implementation
    protected VpnService.Builder setMtu(int value) {
        mtu = value;
        return real;
    }

    @Implementation
    protected VpnService.Builder setSession(String session) {
        return real;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        return real;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        disallowedApps.add(packageName);
        return real;
    }

    @Implementation
    protected VpnService.Builder setUnderlyingNetworks(Network[] networks) {
        return real;
    }

    @Implementation
    protected VpnService.Builder setMetered(boolean metered) {
        return real;
    }

    @Implementation
    protected VpnService.Builder setHttpProxy(ProxyInfo proxy) {
        return real;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        int[] pair = new int[2];
        NativeUtils.socketpair(pair);
        last = this;
        deviceFd = pair[1];
        established++;
        // Robolectric's descriptors are files; this one hands out the raw tunnel descriptor.
        return new ParcelFileDescriptor(ParcelFileDescriptor.open(new File("/dev/null"), ParcelFileDescriptor.MODE_READ_ONLY)) {
            @Override
            public int getFd() {
                return pair[0];
            }

            @Override
            public int detachFd() {
                return pair[0];
            }
        };
    }
}
