/*
 * Static helpers used by a VPN layer. They convert between IPv4 addresses and 32-bit values,
 * between byte and char arrays, and between collection types. They format LinkProperties,
 * NetworkCapabilities and Bundles into log strings, look up networks through ConnectivityManager,
 * and map uids, packages and processes to one another. The per-network lookups all find the
 * Network first through getNetworkFromNetworkInfo, which matches candidates with isEqualNetwork.
 * Most system queries catch Throwable and fall back to a default such as "unknown", "", -1, null
 * or false. The package and uid helpers read the Context from ContextHolder.getAppContext.
 */
package com.velrino.vpnsdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.IpPrefix;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.ProxyInfo;
import android.net.RouteInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.IpUtils;
import com.velrino.urlrsdk.utils.IpUtils.Ipv4Subnet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import com.googlecode.ipv6.IPv6Address;

public class Utils {
    /**
     * Android app ids occupy 10000..19999 inside each user's block of AID_USER_OFFSET uids;
     * isSystemApp treats any app id outside this range as a system one.
     */
    private static final int AID_APP_START = 10000;
    private static final int AID_APP_END = 19999;
    private static final int AID_USER_OFFSET = 100000;
    /**
     * Returned by getNetworkID when no connected Network matches the given NetworkInfo.
     */
    public static final long NETWORK_UNSPECIFIED = 0L;
    public static final long NETWORK_SYSTEMDECIDED = -1;
    /**
     * RFC 1918 ranges, tried in this order by chooseFreeIPv4Address.
     */
    public static final String[] PRIVATE_NETWORKS_IPV4 = {"10.0.0.0/8", "172.16.0.0/12", "192.168.0.0/16"};
    public static final String[] PRIVATE_NETWORKS_IPV6 = {"fc00::/7", "fe80::/8", "ff00::/8", "fd00::/8"};

    private final static String TAG = "Utils";
    /**
     * Package-name prefix that detectARC looks for among installed packages.
     */
    private final static String ARC_PACKAGE_PREFIX = "org.chromium.arc";
    /**
     * Uppercase hex digits indexed by nibble value, used by printBuffer.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Unboxes each element in iteration order; a null element throws NullPointerException during
     * unboxing.
     */
    public static int[] toIntArray(List<Integer> intList) {
        int[] intArray = new int[intList.size()];
        int idx = 0;
        for (Integer val : intList) {
            intArray[idx] = val;
            idx++;
        }
        return intArray;
    }

    public static List<String> toList(int[] intArray) { //int to String list
        List<String> stringList = new ArrayList<>(intArray.length);
        for (int i : intArray) {
            stringList.add(Integer.toString(i));
        }
        return stringList;
    }

    /**
     * Each string must parse as a decimal int, or Integer.parseInt throws NumberFormatException
     * and no array is returned.
     */
    public static int[] toIntArray(Collection<String> stringCollection) { //String collection to int array
        int[] intArray = new int[stringCollection.size()];
        int idx = 0;
        for (String string : stringCollection) {
            intArray[idx] = Integer.parseInt(string);
            idx++;
        }
        return intArray;
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the given array, so writes through the list
     * change the array and add or remove throws.
     */
    public static List<String> toList(String[] ipCidrStringArray) {
        return Arrays.asList(ipCidrStringArray);
    }

    /**
     * Unlike the String[] overload, this copies into a new ArrayList that the caller can resize.
     */
    public static List<String> toList(Collection<String> ipCidrStringroutes) {
        List<String> list = new ArrayList<>(ipCidrStringroutes);
        return list;
    }

    /**
     * Builds a one-line summary: interface name, addresses, DNS servers, private DNS name when
     * active, routes, NAT64 prefix and HTTP proxy. A null argument yields "LinkProperties: <>".
     */
    public static String LinkProperties2String(LinkProperties linkProperties) {
        StringBuilder msgCtx = new StringBuilder();

        if (linkProperties != null) {
            msgCtx.append(linkProperties.getInterfaceName());
            msgCtx.append(' ');
            msgCtx.append(linkProperties.getLinkAddresses());
            msgCtx.append(" DNS ");
            msgCtx.append(linkProperties.getDnsServers());

            // isPrivateDnsActive and getPrivateDnsServerName exist only from API 28, so older
            // devices skip this part.
            if (Build.VERSION.SDK_INT >= 28 /*Build.VERSION_CODES.P*/) {
                if (linkProperties.isPrivateDnsActive()) {
                    msgCtx.append(" PrivateDNS <");
                    msgCtx.append(linkProperties.getPrivateDnsServerName()); //return assigned DOT SNI
                    msgCtx.append('>');
                }
            }

            msgCtx.append(" Routes [");
            List<RouteInfo> routes = linkProperties.getRoutes();
            // prValid records whether any prefix has been written yet. It decides when a comma
            // separator is needed, and after the loop it tells whether a default route was found.
            boolean prValid = false;
            for (RouteInfo route : routes) {
                if (!route.isDefaultRoute()) {
                    continue;
                }
                IpPrefix prefix = route.getDestination();
                if (prValid) {
                    msgCtx.append(',');
                }
                msgCtx.append(prefix.getAddress().getHostAddress());
                msgCtx.append('/');
                msgCtx.append(prefix.getPrefixLength());
                prValid = true;
            }
            // When no default route exists, the fallback lists every route so the log still shows
            // what the interface can reach.
            if (!prValid) {
                msgCtx.append("no def route ");
                for (RouteInfo route : routes) { // no default route: list all routes
                    IpPrefix prefix = route.getDestination();
                    if (prValid) {
                        msgCtx.append(',');
                    }
                    msgCtx.append(prefix.getAddress().getHostAddress());
                    msgCtx.append('/');
                    msgCtx.append(prefix.getPrefixLength());
                    prValid = true;
                }
            }
            msgCtx.append(']');

            // getNat64Prefix is only available from API 30.
            if (Build.VERSION.SDK_INT >= 30) {
                IpPrefix nat64Prefix = linkProperties.getNat64Prefix();
                if (nat64Prefix != null) {
                    msgCtx.append(" nat64 ");
                    msgCtx.append(nat64Prefix.getAddress().getHostAddress());
                    msgCtx.append('/');
                    msgCtx.append(nat64Prefix.getPrefixLength());
                }
            }
            ProxyInfo pi = linkProperties.getHttpProxy();
            if (pi != null) {
                msgCtx.append(" proxy ");
                msgCtx.append(pi.getHost());
                msgCtx.append(':');
                msgCtx.append(pi.getPort());
            }
        }
        return "LinkProperties: <" + msgCtx.toString().trim() + ">";
    }

    /**
     * Probes transport and capability ids 0 through 24 and names those present. For example, a
     * validated Wi-Fi network gives "Transport: <WIFI> Capabilities: <INTERNET VALIDATED ...>".
     * Either part is left out when empty, and a null argument returns "".
     */
    public static String NetworkCapabilities2String(NetworkCapabilities networkCaps) {
        StringBuilder capListStr = new StringBuilder();
        StringBuilder transportListStr = new StringBuilder();
        if (networkCaps != null) {
            for (int transport = 0; transport < 25; ++transport) {
                // An id the platform does not accept can throw; the catch skips that id so one bad
                // probe does not end the whole scan.
                try {
                    if (networkCaps.hasTransport(transport)) {
                        transportListStr.append(transportNameOf(transport)).append(" ");
                    }
                } catch (Throwable e) {
                    continue;
                }
            }
            for (int capability = 0; capability < 25; ++capability) {
                try {
                    if (networkCaps.hasCapability(capability)) {
                        capListStr.append(capabilityNameOf(capability)).append(" ");
                    }
                } catch (Throwable e) {
                    continue;
                }
            }
        }

        String ts = transportListStr.toString().trim();
        if (!ts.isEmpty()) {
            ts = "Transport: <" + ts + ">";
        }
        String cl = capListStr.toString().trim();
        if (!cl.isEmpty()) {
            cl = ts + (ts.isEmpty() ? "" : " ") + "Capabilities: <" + cl + ">";
        } else {
            cl = ts;
        }
        return cl;
    }

    /**
     * Opens the system notification-listener settings screen, but only when hasAccessGranted
     * reports that this package is not already listed.
     */
    public static void askUserForNotificationAccess(Context context) {
        if (!Utils.hasAccessGranted(context)) {
            final Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            context.startActivity(intent);
        }
    }

    /**
     * Rebuilds big-endian UTF-16 chars from byte pairs, the inverse of c2b: {0x00, 0x41} becomes
     * 'A'. The input length is expected to be even, because each step reads bytes[i + 1].
     */
    public static char[] b2c(byte[] bytes) {
        char[] chars = new char[bytes.length / 2];
        int j = 0;
        for (int i = 0; i < bytes.length; i += 2) {
            // The high byte is shifted and masked to 0xff00 and the low byte is masked to 0x00ff,
            // so sign extension of negative bytes does not corrupt the char.
            chars[j] = (char) ((((short) bytes[i] << 8) & 0xff00) + ((short) bytes[i + 1] & 0x00ff));
            j++;
        }
        return chars;
    }

    /*
     * credentials are masked in the output
     * */
    public static String bundle2String(Bundle bundle) {
        // The output is "k1=v1, k2=v2". A value is shown as **** when its string form or its key
        // contains a sensitive word according to hideField, e.g. "apiKey=****".
        StringBuilder sb = new StringBuilder();

        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            for (String key : keySet) {
                Object tmpObj = bundle.get(key);
                // The value's own text is checked first, so a non-sensitive key is still masked
                // when its value mentions a certificate or password.
                if (tmpObj != null && hideField(tmpObj.toString())) {
                    sb.append(key).append("=").append("****").append(", ");
                } else if (hideField(key)) { // fully hidden field if key hideable
                    sb.append(key).append("=").append("****").append(", ");
                } else {
                    sb.append(key)
                            .append("=")
                            .append(null == tmpObj ? "null" : tmpObj.toString())
                            .append(", ");
                }
            }
        }

        int len = sb.length();
        if (len >= 2) {
            sb.delete(len - 2, len); // remove last delimiter
        }
        return sb.toString();
    }

    /**
     * Writes each char as two big-endian bytes, so the result is twice as long as the input: 'A'
     * (0x0041) becomes {0x00, 0x41}.
     */
    public static byte[] c2b(char[] chars) {
        byte[] bytes = new byte[chars.length * 2];
        int j = 0;
        for (char ch : chars) {
            bytes[j] = (byte) (ch >> 8 & 0xff);
            bytes[j + 1] = (byte) (ch & 0xff);
            j += 2;
        }
        return bytes;
    }

    /**
     * Keeps only the low byte of each char, so 'A' becomes 0x41. Chars above 0xFF lose their high
     * byte, e.g. 0x0141 also becomes 0x41.
     */
    public static byte[] c2bU(char[] chars) {
        byte[] bytes = new byte[chars.length];
        int byte_idx = 0;
        for (char ch : chars) {
            bytes[byte_idx] = (byte) (ch & 0xff);
            byte_idx++;
        }
        return bytes;
    }

    /**
     * Maps NetworkCapabilities ids to short names for logging. Ids with no case here, such as 22
     * or 24, come back as their decimal text.
     */
    public static String capabilityNameOf(int cap) {
        switch (cap) {
            case 0:
                return "MMS";
            case 1:
                return "SUPL";
            case 2:
                return "DUN"; /*dialup network*/
            case 3:
                return "FOTA";
            case 4:
                return "IMS";
            case 5:
                return "CBS"; /*cell broadcast service*/
            case 6:
                return "WIFI_P2P";
            case 7:
                return "IA" /*internet access*/;
            case 8:
                return "RCS";
            case 9:
                return "XCAP";
            case 10:
                return "EIMS"; /*emergency IMS*/
            case 11:
                return "NOT_METERED";
            case 12:
                return "INTERNET";
            case 13:
                return "NOT_RESTRICTED";
            case 14:
                return "TRUSTED";
            case 15:
                return "NOT_VPN";
            case 16:
                return "VALIDATED";
            case 17:
                return "CAPTIVE_PORTAL";
            case 18:
                return "NOT_ROAMING";
            case 19:
                return "FOREGROUND";
            case 20:
                return "NOT_CONGESTED";
            case 21:
                return "NOT_SUSPENDED";
            case 23:
                return "MCX";
            default:
                return Integer.toString(cap);
        }
    }

    /**
     * Looks for an IPv4 range that is not in use locally. For each private range in order, it
     * removes every IPv4 subnet assigned to the device from a range set and returns the address
     * one below that set's upper bound for the first range that is not fully used. It returns null
     * when every range is used or fails to convert.
     */
    public static InetAddress chooseFreeIPv4Address(List<LinkAddress> linkAddresses) {
        for (String cidr : Utils.PRIVATE_NETWORKS_IPV4) {
            try {
                IpRangeSet set = new IpRangeSet(cidr);
                for (LinkAddress l : linkAddresses) {
                    InetAddress a = l.getAddress();
                    // IPv6 addresses are skipped because Ipv4Subnet and the int conversions only
                    // handle 4-byte addresses.
                    if (a instanceof Inet6Address) {
                        continue;
                    }
                    set.remove(new Ipv4Subnet(a, l.getPrefixLength()));
                }
                if (!set.isEmpty()) {
                    return Utils.int2inet(set.getUpperBound() - 1);
                }
            } catch (UnknownHostException e) {
                continue;
            }
        }
        return null;
    }

    /**
     * Returns true as soon as any installed package name starts with the ARC prefix; entries with
     * a null name are skipped.
     */
    public static boolean detectARC(List<ApplicationInfo> packages) {
        for (ApplicationInfo pkg : packages) {
            if (pkg.packageName != null && pkg.packageName.startsWith(ARC_PACKAGE_PREFIX)) {
                return true;
            }
        }
        return false;
    }

    public static LinkAddress detectIPv4Collision(List<LinkAddress> linkAddresses, InetAddress checkedAddr) {
        for (LinkAddress l : linkAddresses) {
            InetAddress a = l.getAddress();
            if (a instanceof Inet6Address) {
                continue;
            }
            int mask = 0xffffffff << (32 - l.getPrefixLength());
            // mask is an int and is sign-extended when combined with the long, so its upper 32
            // bits are all ones and the low 32 bits of the address are masked correctly.
            long int2check = mask & Utils.inet2int(a);
            if ((mask & Utils.inet2int(checkedAddr)) == int2check) {
                return l;
            }
        }
        return null;
    }

    /**
     * Returns the exception's toString in angle brackets, then CRLF, then the full stack trace
     * printed into a StringWriter.
     */
    public static String exceptionToString(Throwable e) {
        StringWriter v = new StringWriter();
        PrintWriter p = new PrintWriter(v);
        e.printStackTrace(p);
        return "<" + e + ">\r\n" + v;
    }

    /**
     * Reads versionName of the host package. Any failure is logged and returns "", and versionName
     * itself may be null.
     */
    public static String getAppVersion() {
        String version = "";
        try {
            Context context = ContextHolder.getAppContext();
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            version = pinfo.versionName;
        } catch (Throwable e) {
            UrlReputationSdk.LogE(TAG, "getAppVersion " + e);
        }
        return version;
    }

    /**
     * Resolves the Network that matches nwInfo and reads its interface name. It returns "unknown"
     * when there is no match, no LinkProperties, or any exception.
     */
    public static String getInterfaceName(ConnectivityManager connectivityManager, NetworkInfo nwInfo) {
        String ifName = "unknown";
        try {
            Network event_net = getNetworkFromNetworkInfo(connectivityManager, nwInfo);
            if (event_net != null) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(event_net);
                if (linkProperties != null) {
                    ifName = linkProperties.getInterfaceName();
                }
            }
        } catch (Throwable ignored) {
        }
        return ifName;
    }

    /**
     * Returns the NetworkCapabilities2String text for the matching network, or "" when no network
     * matches or a call throws.
     */
    public static String getNetworkCapabilities(ConnectivityManager connectivityManager, NetworkInfo nwInfo) {
        String cs = "";
        try {
            Network event_net = getNetworkFromNetworkInfo(connectivityManager, nwInfo);
            if (event_net != null) {
                cs = NetworkCapabilities2String(connectivityManager.getNetworkCapabilities(event_net));
            }
        } catch (Throwable ignored) {
        }
        return cs;
    }

    /**
     * Walks all networks and returns the first connected one whose NetworkInfo matches according
     * to isEqualNetwork. Since isEqualNetwork only accepts mobile and Wi-Fi, other network types
     * always give null here.
     */
    public static Network getNetworkFromNetworkInfo(ConnectivityManager connectivityManager, NetworkInfo networkInfo) {
        Network[] networks;
        try {
            // If the network list cannot be read at all, the lookup ends with null.
            networks = connectivityManager.getAllNetworks();
        } catch (Throwable ignored) {
            return null;
        }
        for (Network network : networks) {
            try {
                if (network == null) {
                    continue;
                }
                NetworkInfo netInfo = null;
                // getNetworkInfo can throw for a network that has gone away; a failure leaves
                // netInfo null and that entry is skipped.
                try {
                    netInfo = connectivityManager.getNetworkInfo(network);
                } catch (Throwable ignored) {
                }
                if (netInfo == null) {
                    UrlReputationSdk.LogW(TAG, "isP2PWifiConnection: networkInfo is null");
                    continue;
                } else {
                    if (!netInfo.isConnected()) {
                        continue;
                    }
                }
                if (isEqualNetwork(netInfo, networkInfo)) {
                    return network;
                }
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * Returns the platform handle of the matching Network, or NETWORK_UNSPECIFIED (0) when none is
     * found or a call throws.
     */
    public static long getNetworkID(ConnectivityManager connectivityManager, NetworkInfo nwInfo) {
        long id = NETWORK_UNSPECIFIED;
        try {
            Network event_net = getNetworkFromNetworkInfo(connectivityManager, nwInfo);
            if (event_net != null) {
                id = event_net.getNetworkHandle();
            }
        } catch (Throwable ignored) {
        }
        return id;
    }

    /**
     * Maps a uid to a package name. It returns "" when nothing is found or a call throws.
     */
    public static String getPackageNameForUID(int uid) {
        String result = "";
        try {
            PackageManager packageManager = ContextHolder.getAppContext().getPackageManager();
            String nameForUid = packageManager.getNameForUid(uid);
            if (!TextUtils.isEmpty(nameForUid)) {
                // Shared user IDs come back as "name:uid", so the first package holding the uid is
                // used instead, and otherwise only the part before the colon is kept.
                String[] packages = nameForUid.contains(":") ? packageManager.getPackagesForUid(uid) : null;
                if (packages != null && packages.length > 0) {
                    result = packages[0];
                } else {
                    result = nameForUid.split(":")[0];
                }
            } else {
                // With no name for the uid, it falls back to scanning every installed application
                // and returns the first one with that uid.
                for (ApplicationInfo applicationInfo : packageManager.getInstalledApplications(PackageManager.GET_META_DATA)) {
                    if (uid == applicationInfo.uid) {
                        return applicationInfo.packageName;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * Returns the uid of the installed package, or -1 for an empty name, an unknown package or any
     * failure.
     */
    public static int getPackageUID(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            try {
                Context appContext = ContextHolder.getAppContext();
                PackageManager pm = appContext.getPackageManager();
                ApplicationInfo appinfo = pm.getApplicationInfo(packageName, 0);
                return appinfo.uid;
            } catch (Throwable ignored) {
            }
        }
        return -1;
    }

    /**
     * Reads /proc/<pid>/cmdline, where arguments are separated by NUL characters. Each NUL becomes
     * a space, so "com.app\0--flag\0" reads as "com.app --flag". An unreadable file or an empty
     * one (null from readLine) gives "".
     */
    public static String getProcessName(int pid) {
        try {
            File cmdLine = new File("/proc/" + pid + "/cmdline");
            try (BufferedReader reader = new BufferedReader(new FileReader(cmdLine))) {
                String s = reader.readLine().replace('\0', ' ').trim();
                return s;
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * Collects the LinkAddresses of every connected network except VPN, Bluetooth and dummy ones.
     * It returns null only when no ConnectivityManager is available and otherwise a list that may
     * be empty.
     */
    public static List<LinkAddress> getSubnets() {
        List<LinkAddress> linkAdddresses = new ArrayList<>();
        ConnectivityManager connectivityManager = (ConnectivityManager) ContextHolder.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connectivityManager) {
            UrlReputationSdk.LogE(TAG, "getSubnets: failed to get connectivity manager");
            return null;
        }
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            if (null == network) {
                UrlReputationSdk.LogW(TAG, "getSubnets: network is null");
                continue;
            }
            NetworkInfo networkInfo = null;
            try {
                networkInfo = connectivityManager.getNetworkInfo(network);
            } catch (Throwable ignored) {
            }
            if (null == networkInfo) {
                UrlReputationSdk.LogW(TAG, "getSubnets: networkInfo is null");
                continue;
            } else {
                // VPN networks are excluded so that the result reflects the underlying physical
                // links and not addresses assigned by a tunnel.
                if (!networkInfo.isConnected()
                        || networkInfo.getType() == ConnectivityManager.TYPE_VPN
                        || networkInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH
                        || networkInfo.getType() == ConnectivityManager.TYPE_DUMMY) {
                    // skip VPN, Bluetooth and dummy networks
                    continue;
                }

                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                if (null == linkProperties) {
                    UrlReputationSdk.LogW(TAG, "getSubnets: linkProperties is null, networkInfo <" + networkInfo + ">");
                    continue;
                } else {
                    List<LinkAddress> addresses = linkProperties.getLinkAddresses();
                    linkAdddresses.addAll(addresses);
                }
            }
        }
        return linkAdddresses;
    }

    /**
     * Checks whether the secure setting listing enabled notification listeners contains this
     * package name. This is a substring test on the comma-separated text, and a missing setting
     * counts as not granted.
     */
    public static boolean hasAccessGranted(Context context) {
        String commaDelimitedListOfPackageNames = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        String myPackageName = context.getPackageName();
        return (commaDelimitedListOfPackageNames != null && commaDelimitedListOfPackageNames.contains(myPackageName));
    }

    /**
     * Case-insensitive substring test against fixed sensitive words, so "PrivateKey", "clientCert"
     * and "userPwd" all match.
     */
    private static boolean hideField(String name) {
        String nameLC = name.toLowerCase();
        if (nameLC.contains("key"))
            return true;
        if (nameLC.contains("cert"))
            return true;
        if (nameLC.contains("p12"))
            return true;
        if (nameLC.contains("jwt"))
            return true;
        if (nameLC.contains("pwd"))
            return true;
        if (nameLC.contains("password"))
            return true;
        else
            return false;
    }

    public static long inet2int(final InetAddress inetAddress) {
        byte[] octets = inetAddress.getAddress();
        return ((long) (octets[0] & 0xff) << 24)
                + ((octets[1] & 0xff) << 16)
                + ((octets[2] & 0xff) << 8)
                + (octets[3] & 0xff);
    }

    /**
     * Inverse of inet2int. It takes the low 32 bits of i as four big-endian octets, so 3232235786
     * becomes 192.168.1.10.
     */
    public static InetAddress int2inet(final long i) throws UnknownHostException {
        byte[] address = new byte[4];
        address[0] = (byte) ((0xff000000L & i) >> 24);
        address[1] = (byte) ((0x00ff0000 & i) >> 16);
        address[2] = (byte) ((0x0000ff00 & i) >> 8);
        address[3] = (byte) (0x000000ff & i);
        return InetAddress.getByAddress(address);
    }

    /**
     * Two NetworkInfos match only when type and subtype are equal and the type is mobile or Wi-Fi;
     * for those, extraInfo must also be equal, with both null counting as equal. Any other type
     * never matches, even against itself.
     */
    public static boolean isEqualNetwork(NetworkInfo networkInfoA, NetworkInfo networkInfoB) {
        NetworkInfo netA = networkInfoA;
        NetworkInfo netB = networkInfoB;
        if (netA.getType() != netB.getType())
            return false;
        if (netA.getSubtype() != netB.getSubtype())
            return false;
        // check extra info only if Mobile or WiFi
        int type = netA.getType();
        if (type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI) {
            String aInfo = netA.getExtraInfo();
            String bInfo = netB.getExtraInfo();
            if (null == aInfo && null == bInfo) {
                return true;
            }
            if (null == aInfo || null == bInfo) {
                return false;
            }
            return aInfo.equals(bInfo);
        }
        return false;
    }

    /**
     * Counts connected TYPE_MOBILE networks and returns true when there are at least two. If
     * listing the networks throws, the result is false.
     */
    public static boolean isMultiCellularActive(Context context, ConnectivityManager connectivityManager) {
        int activeCellularNets = 0;


        try {
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                if (null == network) {
                    UrlReputationSdk.LogW(TAG, "isMultiCellularActive: network is null");
                    continue;
                }
                NetworkInfo networkInfo = null;
                try {
                    networkInfo = connectivityManager.getNetworkInfo(network);
                } catch (Throwable ignored) {
                }
                if (null == networkInfo) {
                    UrlReputationSdk.LogW(TAG, "isMultiCellularActive: networkInfo is null");
                    continue;
                } else {
                    if (networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        activeCellularNets++;
                    }
                }
            }
        } catch (Throwable ignored) {
            return false;
        }


        if (activeCellularNets >= 2) { // more that one active cellular
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only Wi-Fi NetworkInfos are considered. The matching network counts as P2P when its DNS
     * looks unconfigured according to isP2PWifiDNS, or when it has the WIFI_P2P capability. No
     * match or any exception gives false.
     */
    public static boolean isP2PWifiConnection(ConnectivityManager connectivityManager, NetworkInfo netInfo) {
        try {
            if (netInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                return false;
            }
            Network event_net = getNetworkFromNetworkInfo(connectivityManager, netInfo);
            if (event_net != null) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(event_net);
                boolean isP2PWiFi = isP2PWifiDNS(linkProperties);
                if (isP2PWiFi) {
                    return true;
                }
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(event_net);
                return (networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P));
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean isP2PWifiDNS(LinkProperties properties) {
        if (properties == null)
            return true;
        List<InetAddress> dnsServers = properties.getDnsServers();
        if (dnsServers == null || dnsServers.isEmpty())
            return true;
        for (InetAddress addr : dnsServers) {
            if ("0.0.0.0".equals(addr.getHostAddress())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares class names against every running service the ActivityManager reports. Any
     * exception is swallowed and gives false.
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Same search as isServiceRunning, but it returns the foreground flag of the first match, and
     * false when none is found.
     */
    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return service.foreground;
                }
            }
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * Example: uid 1010123 gives app id 10123, which is inside 10000..19999, so it is not a system
     * app. Uid 1000 gives app id 1000, so it is a system app.
     */
    public static boolean isSystemApp(ApplicationInfo info) {
        int appid = multiuser_get_app_id(info.uid);
        // app id without the user offset
        return (appid < AID_APP_START || appid > AID_APP_END);
    }

    /**
     * Equal when each set contains all elements of the other, which for sets means the same
     * members whatever the implementation.
     */
    public static <T> boolean isTwoSetsEqual(Set<T> set1, Set<T> set2) {
        return set1.containsAll(set2) && set2.containsAll(set1);
    }

    /**
     * Logs the route CIDRs verbosely in chunks. After each CIDR, a chunk longer than 150 chars is
     * logged and cleared; otherwise ", " is appended. The msg prefix appears only at the start of
     * the first chunk.
     */
    public static <T extends IpUtils.IpSubnet> void logRoutes(String tag, String msg, List<T> routes) {
        final String delimiter = ", ";
        final int optimalMessageLength = 150;
        StringBuilder currentMessageBuilder = new StringBuilder(msg);
        int currentMessageLength = 0;
        for (T singleIp : routes) {
            currentMessageBuilder.append(singleIp.getCidr());
            currentMessageLength = currentMessageBuilder.length();
            if (currentMessageLength > optimalMessageLength) {
                UrlReputationSdk.LogV(tag, currentMessageBuilder.toString());
                currentMessageBuilder.delete(0, currentMessageLength);
            } else {
                currentMessageBuilder.append(delimiter);
            }
        }
        currentMessageLength = currentMessageBuilder.length();
        // Any remaining text ends with a trailing ", ", which is cut before the last chunk is
        // logged. If the final CIDR has just triggered a flush, the builder is empty and nothing
        // more is logged.
        if (currentMessageLength > delimiter.length()) {
            currentMessageBuilder.delete(currentMessageLength - delimiter.length(), currentMessageLength);
            UrlReputationSdk.LogV(tag, currentMessageBuilder.toString());
        }
    }

    /**
     * When one side is empty the other array itself is returned, not a copy, so the caller then
     * shares it with whoever passed it in.
     */
    public static byte[] mergeArrays(byte[] array1, byte[] array2) {
        if (array1.length == 0) {
            return array2;
        } else if (array2.length == 0) {
            return array1;
        } else {
            byte[] result = new byte[array1.length + array2.length];
            System.arraycopy(array1, 0, result, 0, array1.length);
            System.arraycopy(array2, 0, result, array1.length, array2.length);
            return result;
        }
    }

    /**
     * Android uids are userId * 100000 + appId; the remainder strips the user part, e.g. 1010123
     * becomes 10123.
     */
    public static int multiuser_get_app_id(int uid) {
        return (uid % AID_USER_OFFSET);
    }

    /**
     * Integer division keeps the user part, e.g. uid 1010123 belongs to user 10.
     */
    public static int multiuser_get_user_id(int uid) {
        return (uid / AID_USER_OFFSET);
    }

    /**
     * Hex dump at debug level, 16 bytes per log line. The hex pairs fill columns 0..47 and the
     * printable-ASCII view starts at column 50, e.g. byte 0x41 shows as "41 " and 'A'. A short
     * final row leaves the rest of the line as spaces.
     */
    public static void printBuffer(final byte[] p, final String tag, final String prefix) {
        char[] line = new char[80];
        for (int offset = 0; offset < p.length; offset += 16) {
            Arrays.fill(line, ' ');
            for (int column = 0; column < 16 && column + offset < p.length; column++) {
                final int b = p[column + offset] & 0xff;
                line[3 * column] = hexArray[b >> 4];
                line[3 * column + 1] = hexArray[b & 0xf];
                line[3 * column + 2] = ' ';
                // Control bytes below 32 and bytes at 127 and above are shown as '.' so the ASCII
                // column stays printable.
                line[50 + column] = (b < 32) || (b >= 127) ? '.' : (char) b;
            }
            Log.d(tag, prefix + " " + new String(line));
        }
    }

    /**
     * Splits the pairs into two parallel lists in iteration order: each first value goes to the
     * enforced list and each second value to the failsafe list at the same index.
     */
    public static Pair<List<String>, List<String>> spitShas4JNI(Collection<Pair<String, String>> hashes) {
        List<String> enforced = new ArrayList<>();
        List<String> failsafe = new ArrayList<>();
        for (Pair<String, String> hash : hashes) {
            enforced.add(hash.first);
            failsafe.add(hash.second);
        }
        Pair<List<String>, List<String>> result = new Pair<>(enforced, failsafe);
        return result;
    }

    /**
     * Text containing a colon is parsed as an IPv6 literal by the ipv6 library. Anything else goes
     * to InetAddress.getByName, which parses dotted IPv4 and may resolve a hostname.
     */
    public static InetAddress string2inet(final String host) throws UnknownHostException {
        if (host.contains(":")) { // no jvm gethostbyname dns access
            return IPv6Address.fromString(host).toInetAddress();
        }
        return InetAddress.getByName(host);
    }

    /**
     * return byte blob from input and size
     * 0000|xxx  xxx|0000
     */
    static byte[] toBytes(final byte[] input, final int size) {
        // The new array is zero-filled, so a short input is left-padded with zeros: {1,2,3} with
        // size 5 gives {0,0,1,2,3}.
        final byte[] result = new byte[size];
        if (input.length < size) {
            Arrays.fill(result, 0, size - input.length, (byte) 0);
        }
        // A longer input keeps only its last size bytes, dropping the leading ones: {1,2,3} with
        // size 2 gives {2,3}.
        if (input.length > size) {
            System.arraycopy(input, input.length - size, result, 0, size);
        } else {
            System.arraycopy(input, 0, result, size - input.length, input.length);
        }
        return result;
    }

    /**
     * Passing an empty array lets toArray allocate a correctly sized String array.
     */
    public static String[] toStringArray(Collection<String> stringCollection) {
        return stringCollection.toArray(new String[0]);
    }

    /**
     * Maps NetworkCapabilities transport ids 0..6 to short names; any other id comes back as its
     * decimal text.
     */
    public static String transportNameOf(int tra) {
        switch (tra) {
            case 0:
                return "CELLULAR";
            case 1:
                return "WIFI";
            case 2:
                return "BLUETOOTH";
            case 3:
                return "ETHERNET";
            case 4:
                return "VPN";
            case 5:
                return "WIFI_AWARE";
            case 6:
                return "LOWPAN";
            default:
                return Integer.toString(tra);
        }
    }
}
