/*
 * Reads the device's network and VPN state through ConnectivityManager, LinkProperties,
 * NetworkInterface, Settings and PackageManager and reduces it to plain values: usable IP
 * versions, DNS servers, default gateways, a NAT64 prefix, private DNS mode, HTTP proxy, broadcast
 * addresses, and whether a VPN is up or pinned as always-on. Most helpers look at the active
 * network and catch every Throwable, falling back to false, null or an empty list instead of
 * throwing. getNat64Prefix2 builds on getSystemNat64Prefix and getDnsServers, getDnsServers hands
 * its link properties to collectDnsServers, and both always-on checks share getAlwaysOnVpnApp. No
 * state is kept between calls.
 */
package com.velrino.urlrsdk.utils;

import static android.content.Context.CONNECTIVITY_SERVICE;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.RouteInfo;
import android.net.VpnService;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.dns.DnsResponder;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class NetworkUtils2 {
    @NonNull
    public static Pair<Boolean, Boolean> getIPVersionAvailability() {
        try {
            ConnectivityManager cm = (ConnectivityManager) ContextHolder.getAppContext().getSystemService(CONNECTIVITY_SERVICE);

            LinkProperties lp = null;
            long nwHandle = 0;
            // The handle is read after the link properties, so if reading it fails lp can still be
            // set while nwHandle stays 0, and 0 is then what DnsResponder is asked about.
            try {
                Network activeNetwork = cm.getActiveNetwork();
                lp = cm.getLinkProperties(activeNetwork);
                nwHandle = activeNetwork.getNetworkHandle();
            } catch (Throwable ignored) {}
            if (lp == null) {
                UrlReputationSdk.LogW("checkIPVersions", "No link properties?");
                return new Pair<>(false, false);
            }

            boolean hasIPv4Address = false;
            boolean hasIPv6Address = false;
            boolean hasIPv4DefaultRoute = false;
            boolean hasIPv6DefaultRoute = false;
            boolean hasIPv4DNS = false;
            boolean hasIPv6DNS = false;
            // An IPv6 address counts only if isUsableIpv6Address accepts it, which rules out
            // unique-local, deprecated and plain tentative ones; any IPv4 address counts.
            for (LinkAddress linkAddress : lp.getLinkAddresses()) {
                final InetAddress addr = linkAddress.getAddress();
                if (addr instanceof java.net.Inet6Address) {
                    if (isUsableIpv6Address(linkAddress)) {
                        hasIPv6Address = true;
                    }
                } else if (addr instanceof java.net.Inet4Address) {
                    hasIPv4Address = true;
                }
            }
            for (RouteInfo routeInfo : lp.getRoutes()) {
                if (!routeInfo.isDefaultRoute()) {
                    continue;
                }
                final InetAddress addr = routeInfo.getDestination().getAddress();
                if (addr instanceof java.net.Inet6Address) {
                    hasIPv6DefaultRoute = true;
                } else if (addr instanceof java.net.Inet4Address) {
                    hasIPv4DefaultRoute = true;
                }
            }
            for (InetAddress addr : lp.getDnsServers()) {
                if (addr instanceof java.net.Inet6Address) {
                    hasIPv6DNS = true;
                } else if (addr instanceof java.net.Inet4Address) {
                    hasIPv4DNS = true;
                }
            }

            // The address, route and DNS flags above only feed the debug line below; the returned
            // pair (IPv4, IPv6) comes from DnsResponder for the network handle.
            Pair<Boolean, Boolean> pair = new Pair<>(DnsResponder.isIPv4Available(nwHandle), DnsResponder.isIPv6Available(nwHandle));

            UrlReputationSdk.LogD("checkIPVersions", lp.getInterfaceName()
                            + " isIPv4Available:" + pair.first + "(addr " + hasIPv4Address + " defroute " + hasIPv4DefaultRoute + " dns " + hasIPv4DNS
                            + ") isIPv6Available:" + pair.second + "(addr " + hasIPv6Address + " defroute " + hasIPv6DefaultRoute + " dns " + hasIPv6DNS
                            + ")"
            );

            return pair;
        } catch (Throwable t) {
            UrlReputationSdk.LogE("checkIPVersions", t.toString());
        }
        return new Pair<>(false, false);
    }

    /**
     * Reads the secure setting always_on_vpn_app, compared elsewhere against package names; null
     * when it is unset or cannot be read.
     */
    public static String getAlwaysOnVpnApp(Context appContext) {
        try {
            ContentResolver cr = appContext.getContentResolver();
            return Settings.Secure.getString(cr, "always_on_vpn_app");
        } catch (Throwable ignored) {}
        return null;
    }

    /**
     * Gathers the IPv4 broadcast address of each interface that is up, not loopback and not named
     * like a tunnel (the tun/ppp/pptp test isVpnConnected also uses), skipping link-local and
     * loopback addresses. Each is turned into an int by casting IpUtils.ipToLong, which keeps the
     * low 32 bits. An error stops the scan but keeps what was found; nothing found gives null, not
     * an empty array.
     */
    public static int[] getBroadcastAddresses() {
        ArrayList<Integer> addresses = new ArrayList<>();
        try {
            Enumeration<NetworkInterface> interfaces = java.net.NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }
                String interfaceName = networkInterface.getName();
                if (!TextUtils.isEmpty(interfaceName) &&
                        (
                                interfaceName.contains("tun") ||
                                        interfaceName.contains("ppp") ||
                                        interfaceName.contains("pptp")
                        )) {
                    continue;
                }
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    InetAddress inetAddress = interfaceAddress.getAddress();
                    if (inetAddress == null || inetAddress.isLinkLocalAddress() || inetAddress.isLoopbackAddress()) {
                        continue;
                    }
                    InetAddress bc = interfaceAddress.getBroadcast();
                    if (bc != null && bc instanceof Inet4Address) {
                        addresses.add((int)IpUtils.ipToLong(bc.getHostAddress()));
                    }
                }
            }
        } catch (Throwable t) {
            UrlReputationSdk.LogE("getBroadcastAddresses", t.toString());
        }
        if (addresses.isEmpty()) {
            return null;
        }
        int[] result = new int[addresses.size()];
        int idx = 0;
        for (int addr : addresses) {
            result[idx++] = addr;
        }
        return result;
    }

    /**
     * Lists packages with an activity for ACTION_CAPTIVE_PORTAL_SIGN_IN, excluding this app; API
     * 33 and later need the ResolveInfoFlags overload. A package is added once per matching
     * activity, so it can repeat, and an error returns the packages gathered so far.
     */
    public static List<String> getCaptivePortalPackages(Context ctx) {
        List<String> packages = new ArrayList<>();
        try {
            PackageManager pm = ctx.getPackageManager();
            String myPkg = ctx.getPackageName();
            Intent intent = new Intent(ConnectivityManager.ACTION_CAPTIVE_PORTAL_SIGN_IN);
            List<ResolveInfo> caps = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? pm.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_ALL))
                    : pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            for (ResolveInfo ri: caps) {
                ActivityInfo ai = ri.activityInfo;
                if (myPkg.equals(ai.packageName)) {
                    continue;
                }
                packages.add(ai.packageName);

            }
        } catch (Throwable ignore) {}
        return packages;
    }

    @NonNull
    public static Pair<List<String>, Boolean/*privateDNS*/> getDnsServers(Context ctx, boolean separateInterfaces) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);
            Network network = cm.getActiveNetwork();
            LinkProperties lp = cm.getLinkProperties(network);
            return collectDnsServers(network, lp, separateInterfaces);
        } catch (Throwable t) {
            UrlReputationSdk.LogE("getDnsServers", t.toString());
        }
        return new Pair<>(new ArrayList<>(), false);
    }
    @NonNull
    public static Pair<List<String>, Boolean/*privateDNS*/> collectDnsServers(Network nw, LinkProperties lp, boolean separateInterfaces) {
        List<String> list = new ArrayList<>();
        long nwHandle = 0L;
        try {
            if (nw != null) {
                nwHandle = nw.getNetworkHandle();
            }
        } catch (Throwable ignored) {}
        boolean isPrivate = false;
        try {
            if (
                    (Build.VERSION.SDK_INT >= 28) &&
                            lp.isPrivateDnsActive()
            ) {
                isPrivate = true;
            }

            List<InetAddress> netDns = lp.getDnsServers();
            UrlReputationSdk.LogD("DnsInfo", String.format(Locale.US, "id = %d iface = %s, dns = %s", nwHandle, lp.getInterfaceName(), netDns));
            for (InetAddress d : netDns) {
                String dns = d.getHostAddress();
                // Drops an IPv6 scope suffix, e.g. fe80::1%wlan0 becomes fe80::1; the test idx > 0
                // leaves a string that starts with '%' alone.
                int idx = dns.indexOf('%');
                if (idx > 0) {
                    dns = dns.substring(0, idx);
                }
                if (separateInterfaces) {
                    if (nwHandle != 0) {
                        dns = dns + "/" + nwHandle;
                    }
                }
                if (!list.contains(dns)) {
                    list.add(dns);
                }
            }
        } catch (Throwable t) {
            UrlReputationSdk.LogE("getDnsServers", t.toString());
        }
        return new Pair<>(list, isPrivate);
    }
    /**
     * Active network's default gateways; an empty list if the lookup fails.
     */
    @NonNull
    public static List<String> getGatewayAddresses(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);

            Network activeNetwork = cm.getActiveNetwork();
            LinkProperties lp = cm.getLinkProperties(activeNetwork);
            return getDefaultGatewayAddresses(lp);
        } catch (Throwable t) {
            UrlReputationSdk.LogE("getGWAddresses", t.toString());
            return new ArrayList<>();
        }
    }
    /**
     * Takes the gateway of each default route, so a dual-stack link can give one IPv4 and one IPv6
     * entry; a null lp or an error returns what was gathered, possibly nothing.
     */
    @NonNull
    public static List<String> getDefaultGatewayAddresses(LinkProperties lp) {
        List<String> list = new ArrayList<>();
        try {
            for (RouteInfo ri : lp.getRoutes()) {
                if (!ri.isDefaultRoute()) {
                    continue;
                }
                InetAddress ia = ri.getGateway();
                if (ia != null) {
                    list.add(ia.getHostAddress());
                }
            }
        } catch (Throwable t) {
            UrlReputationSdk.LogE("getGWAddresses", t.toString());
        }
        return list;
    }

    /**
     * Only an IPv4-only network with is64Relay false gets a prefix; otherwise null. The order is
     * the system prefix, then whatever DnsResponder.getNAT64 returns for the active network's DNS
     * servers (bare, since separateInterfaces is false), then the fixed 64:ff9b::/96, so past the
     * first check the result is never null. E.g. IPv4-only with no system or DNS prefix gives
     * 64:ff9b::/96.
     */
    public static String getNat64Prefix2(Context ctx, boolean is64Relay, boolean isIPv4Only) {
        if (!isIPv4Only || is64Relay) {
            UrlReputationSdk.LogI("NAT64","NOT USING");
            return null;
        }
        String prefix = getSystemNat64Prefix(ctx);
        if (prefix != null) {
            return prefix;
        }
        Pair<List<String>, Boolean> hostDNS = getDnsServers(ctx, false);
        prefix = DnsResponder.getNAT64(hostDNS.first.toArray(new String[0]));
        if (!TextUtils.isEmpty(prefix)) {
            UrlReputationSdk.LogI("NAT64","Native: <"+prefix+">");
            return prefix;
        }
        UrlReputationSdk.LogI("NAT64","Use well-known: <" + "64:ff9b::/96" + ">");
        return "64:ff9b::/96";
    }

    /**
     * On API 30+ formats the prefix in the active network's link properties as address/length,
     * e.g. 64:ff9b::/96; null on older releases, when none is set or on error.
     */
    @Nullable
    public static String getSystemNat64Prefix(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);
                LinkProperties lp = cm.getLinkProperties(cm.getActiveNetwork());
                IpPrefix prefix = lp.getNat64Prefix();
                if (prefix != null) {
                    String prfx = prefix.getAddress().getHostAddress() + "/" + prefix.getPrefixLength();
                    UrlReputationSdk.LogI("NAT64","Java: <"+prfx+">");
                    return prfx;
                }
            } catch (Throwable t) {
                UrlReputationSdk.LogE("getNAT64", t.toString());
            }
        }
        return null;
    }

    /**
     * Returns system's private DNS mode
     */
    public static int getPrivateDnsMode(Context ctx) {
        // Maps off to 1, opportunistic to 2, hostname to 3 and anything else to -1; an unset
        // setting defaults to opportunistic (2), while a read error yields "" and so -1.
        return privateDnsModeToInt(getPrivateDnsModeString(ctx));
    }
    /**
     * Takes private_dns_mode, then private_dns_default_mode, from global settings, using the first
     * non-empty one and otherwise opportunistic; "" comes back only when reading throws.
     */
    @NonNull
    private static String getPrivateDnsModeString(Context ctx) {
        try {
            ContentResolver cr = ctx.getContentResolver();
            String mode = Settings.Global.getString(cr, "private_dns_mode");
            if (!TextUtils.isEmpty(mode)) {
                return mode;
            }
            // If it doesn't exist, will return null
            mode = Settings.Global.getString(cr, "private_dns_default_mode");
            if (!TextUtils.isEmpty(mode)) {
                return mode;
            }
            return "opportunistic";
        } catch (Throwable ignored) {
            return "";
        }
    }
    private static int privateDnsModeToInt(@NonNull String mode) {
        switch (mode) {
            case "off":
                return 1;
            case "opportunistic":
                return 2;
            case "hostname":
                return 3;
        }
        return -1;
    }

    /**
     * Proxy set on the given network's link properties; null when none is set or the lookup
     * throws, as for a null lp.
     */
    public static ProxyInfo getHttpProxy2(ConnectivityManager cm, Network network) {
        try {
            LinkProperties lp = cm.getLinkProperties(network);
            return lp.getHttpProxy();
        } catch (Throwable ignored) {
        }
        return null;
    }

    /**
     * Pairs (uid, package) for each installed app except this one that has a service matching
     * VpnService.SERVICE_INTERFACE, using one queryIntentServices call per package. Nothing is
     * caught here, so PackageManager failures reach the caller.
     */
    @NonNull
    public static List<Pair<Integer, String>> getVpnApps(Context appContext) {
        PackageManager packageManager = appContext.getPackageManager();
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);

        String loopbackPackageName = appContext.getPackageName();

        List<Pair<Integer, String>> vpnApps = new ArrayList<>();
        for (ApplicationInfo app : installedApplications) {
            if (loopbackPackageName.equals(app.packageName)) {
                continue;
            }
            Intent queryIntent = new Intent(VpnService.SERVICE_INTERFACE);
            queryIntent.setPackage(app.packageName);
            List<ResolveInfo> list = packageManager.queryIntentServices(queryIntent, 0);
            if ((list != null) && !list.isEmpty()) {
                vpnApps.add(new Pair<>(app.uid, app.packageName));
            }
        }
        return vpnApps;
    }

    /**
     * True only when always_on_vpn_lockdown is exactly 1; missing (read as 0), other values or an
     * error give false.
     */
    public static boolean isAlwaysOnVpnLockdown(Context appContext) {
        try {
            ContentResolver cr = appContext.getContentResolver();
            if (1 == Settings.Secure.getInt(cr, "always_on_vpn_lockdown", 0)) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
    /**
     * Private DNS state of the active network; false below API 28 and whenever the manager,
     * network or link properties are missing.
     */
    public static boolean isPrivateDnsActive() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) ContextHolder.getAppContext().getSystemService(CONNECTIVITY_SERVICE);
            if (cm != null) {
                Network activeNetwork = cm.getActiveNetwork();
                if (activeNetwork != null) {
                    LinkProperties lp = cm.getLinkProperties(activeNetwork);
                    if (lp != null) {
                        return lp.isPrivateDnsActive();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * Usable means global scope, outside fc00::/7, neither DAD-failed nor deprecated, and either
     * not tentative or tentative but optimistic: TENTATIVE|OPTIMISTIC passes, TENTATIVE alone
     * fails.
     */
    public static boolean isUsableIpv6Address(@NonNull LinkAddress la) {
        final int flags = la.getFlags();
        return
                (la.getScope() == OsConstants.RT_SCOPE_UNIVERSE) &&
                        !isUniqueLocalAddress(la.getAddress()) &&
                        ((flags & (OsConstants.IFA_F_DADFAILED | OsConstants.IFA_F_DEPRECATED)) == 0) &&
                        (((flags & OsConstants.IFA_F_TENTATIVE) == 0) || ((flags & OsConstants.IFA_F_OPTIMISTIC) != 0));
    }

    /**
     * Masking the first byte with 0xfe ignores its lowest bit, so 0xfc and 0xfd both match: fd12::
     * gives 0xfd & 0xfe = 0xfc, true, while fe80:: gives 0xfe, false. IPv4 always gives false.
     */
    private static boolean isUniqueLocalAddress(InetAddress ip) {
        // fc00::/7
        return (ip instanceof java.net.Inet6Address) && (((ip.getAddress()[0] & (byte)0xfe) == (byte)0xfc));
    }
    public static boolean isIgnoringBatteryOptimizations2(Context appContext) {
        try {
            String pkgName = appContext.getPackageName();
            PowerManager pm = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
            return pm.isIgnoringBatteryOptimizations(pkgName);
        } catch (Throwable t) {
            UrlReputationSdk.LogW("isIgnoringBatteryOptimizations", t.toString());
        }
        return false;
    }
    public static boolean hasActiveNetwork(Context appContext) {
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(CONNECTIVITY_SERVICE);
            return (
                    (cm.getActiveNetwork() != null) &&
                            (cm.getNetworkCapabilities(cm.getActiveNetwork()) != null)
            );
        } catch (Throwable ignored) {
        }
        return false;
    }

    /**
     * True only when the always-on setting names this package; unset or empty gives false here and
     * in isOtherAppAlwaysOnVpn, so the two can both be false but never both true.
     */
    public static boolean isThisAppAlwaysOnVpn(Context appContext) {
        String alwaysOn = getAlwaysOnVpnApp(appContext);
        if (TextUtils.isEmpty(alwaysOn)) {
            return false;
        }
        return alwaysOn.equals(appContext.getPackageName());
    }
    public static boolean isOtherAppAlwaysOnVpn(Context appContext) {
        String alwaysOn = getAlwaysOnVpnApp(appContext);
        if (TextUtils.isEmpty(alwaysOn)) {
            return false;
        }
        return !alwaysOn.equals(appContext.getPackageName());
    }

    /**
     * Both null is no change, exactly one null is a change, and two objects are compared with
     * equals: (null, p) gives true, (null, null) false.
     */
    public static boolean isProxyChanged(@Nullable ProxyInfo oldInfo, @Nullable ProxyInfo newInfo) {
        if ((oldInfo != null) && (newInfo != null)) {
            return !oldInfo.equals(newInfo);
        }
        return (oldInfo != null) || (newInfo != null);
    }

    /**
     * Runs three checks in turn: the active network's legacy type is TYPE_VPN; any interface that
     * is up has a name containing tun, ppp or pptp, e.g. tun0; the legacy VPN NetworkInfo, whose
     * isConnectedOrConnecting result is returned as is. The first two return only true; errors in
     * the last two are logged and skipped, and false is returned if nothing reports a connection.
     */
    public static boolean isVpnConnected(Context ctx) {
        try {
            ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(CONNECTIVITY_SERVICE);

            // Approach A: the active network is a VPN
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if ((activeNetwork != null) && (activeNetwork.getType() == ConnectivityManager.TYPE_VPN)) {
                return true;
            }

            // Approach B: a tunnel interface is up
            try {
                Enumeration<NetworkInterface> netInterfaceEnum = NetworkInterface.getNetworkInterfaces();
                List<NetworkInterface> netInterfaces = Collections.list(netInterfaceEnum);
                for (NetworkInterface netInterface : netInterfaces) {
                    if (netInterface.isUp()) {
                        String netName = netInterface.getName();
                        if (
                                !TextUtils.isEmpty(netName) &&
                                        (
                                                netName.contains("tun") ||
                                                        netName.contains("ppp") ||
                                                        netName.contains("pptp")
                                        )
                        ) {
                            return true;
                        }
                    }
                }
            } catch (Throwable t) {
                UrlReputationSdk.LogW("isVPNConnected", t.toString());
            }

            // Approach C: the VPN network info reports a connection
            try {
                NetworkInfo vpn = cm.getNetworkInfo(ConnectivityManager.TYPE_VPN);
                if (vpn != null) {
                    return vpn.isConnectedOrConnecting();
                }
            } catch (Throwable t) {
                UrlReputationSdk.LogW("isVPNConnected", t.toString());
            }

        } catch (Throwable t) {
            UrlReputationSdk.LogW("isVPNConnected", t.toString());
        }

        return false;
    }

    /**
     * True if any active device admin's package is a profile owner; no admins or an error give
     * false.
     */
    public static boolean hasProfileOwner(Context ctx) {
        try {
            DevicePolicyManager dpm = (DevicePolicyManager) ctx.getSystemService(Context.DEVICE_POLICY_SERVICE);
            List<ComponentName> lst = dpm.getActiveAdmins();
            if (lst != null) {
                for (ComponentName cn : lst) {
                    if (dpm.isProfileOwnerApp(cn.getPackageName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }
}
