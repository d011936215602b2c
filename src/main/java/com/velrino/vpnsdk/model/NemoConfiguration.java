/*
 * Holds an immutable VPN connection description: host and its resolved address, port, certificate
 * identity data, tunnel type, user, authentication choices, timeout and Wi-Fi restriction. It can
 * be created in two ways. The Builder checks required fields and fills defaults in build.
 * fromJsonString instead reads the same fields from JSON and calls the private constructor
 * directly, skipping those checks and defaults. toJsonString writes the JSON that fromJsonString
 * reads, but it never writes the resolved address, and equals and hashCode draw on the same set of
 * fields.
 */
package com.velrino.vpnsdk.model;

import android.util.Patterns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class NemoConfiguration implements VpnConfiguration {
    /* Legacy authentication methods:
  - Username & Password
  - Certificate (file/token)
  - SecurID (pin-pad/key-fob)
  - Challenge response */
    public enum LegacyAuthMethod {
        UserPassword,
        /**
         * CertificateFile and CertificateToken are the only methods for which fromJsonString
         * reads, and toJsonString writes, cert_id. With any other method, a cert id set through
         * the Builder does not survive a JSON round trip.
         */
        CertificateFile, /* ID of cert must be provided*/
        CertificateToken, /* ID of cert must be provided*/
        SecurID,
        SecurIdPinpad,
        SecurIdKeyfob,
        Challenge
    }
    /**
     * Collects fields through chained setters and checks them only in build, so setters can be
     * called in any order. The exception is setHost, which resolves the name at once.
     */
    public static class Builder {
        private String CN;
        private String CaCert;
        private String certId;
        private String fingerprint;
        private String host;
        /**
         * Written together with host by setHost, so the two stay paired. The copy constructor
         * copies it without a new lookup.
         */
        private String ip;
        private LegacyAuthMethod legacyAuthMethod;
        /**
         * Zero marks an unset port, and build turns it into 443. setPort cannot store zero because
         * it rejects anything below 1.
         */
        private int port = 0;
        /**
         * -1 is the value when no timeout is set, and build passes it through without a range
         * check.
         */
        private int tcpTimeout = -1;
        private NemoTunnelType tunnelType;
        private String user;
        private boolean wifiOnly;
        private AuthRealmsConfiguration authRealmsConfiguration;
        public Builder() {
        }

        /**
         * Copies every field of an existing configuration so one value can be changed and a new
         * instance built. The address is copied rather than looked up again, so only calling
         * setHost refreshes it.
         */
        public Builder(NemoConfiguration configuration) {
            this.host = configuration.getHost();
            this.ip = configuration.getAddress();
            this.port = configuration.getPort();
            this.CN = configuration.getCN();
            this.fingerprint = configuration.getFingerprint();
            this.CaCert = configuration.getCaCert();
            this.tunnelType = configuration.getTunnelType();
            this.user = configuration.getUser();
            this.legacyAuthMethod = configuration.getLegacyAuthMethod();
            this.authRealmsConfiguration = configuration.getAuthRealms();
            this.certId = configuration.getCertId();
            this.tcpTimeout = configuration.getTcpTimeout();
            this.wifiOnly = configuration.isWifiOnly();
        }

        /**
         * Checks run in the order host, CN, fingerprint, CaCert, user, and the first null one
         * throws IllegalArgumentException. Port 0 becomes 443 and a null tunnel type becomes
         * IPSEC, but the else-if chains reach these defaults only after the field before them is
         * known to be non-null, which every successful build satisfies. certId, legacyAuthMethod
         * and authRealmsConfiguration may stay null.
         */
        public NemoConfiguration build() {
            if (host == null) {
                throw new IllegalArgumentException("host cannot be null");
            } else if (port == 0) {
                port = 443;
            }
            if (CN == null) {
                throw new IllegalArgumentException("CN cannot be null");
            } else if (fingerprint == null) {
                throw new IllegalArgumentException("fingerprint cannot be null");
            } else if (CaCert == null) {
                throw new IllegalArgumentException("CA certificate cannot be null");
            } else if (tunnelType == null) {
                tunnelType = NemoTunnelType.IPSEC;
            }
            if (user == null) {
                throw new IllegalArgumentException("user name cannot be null");
            }
            return new NemoConfiguration(host, ip, port, CN, fingerprint, CaCert, tunnelType, user, legacyAuthMethod, authRealmsConfiguration, certId, tcpTimeout, wifiOnly);
        }

        public NemoConfiguration.Builder setAuthRealms(AuthRealmsConfiguration authRealmsConfiguration) {
            this.authRealmsConfiguration = authRealmsConfiguration;
            return this;
        }

        public NemoConfiguration.Builder setCN(String CN) {
            this.CN = CN;
            return this;
        }

        public NemoConfiguration.Builder setCaCert(String CaCert) {
            this.CaCert = CaCert;
            return this;
        }

        public NemoConfiguration.Builder setCertId(String certId) {
            this.certId = certId;
            return this;
        }

        public NemoConfiguration.Builder setFingerprint(String fingerprint) {
            this.fingerprint = fingerprint;
            return this;
        }

        /**
         * Throws UnknownHostException when the name cannot be resolved, leaving host already
         * changed but ip at its previous value. The InetAddress.getByName lookup can wait on the
         * network, so this setter can take far longer than the others.
         */
        public NemoConfiguration.Builder setHost(String host) throws UnknownHostException {
            this.host = host;
            //Verify given host is a host name and not an IP address
            if (!Patterns.IP_ADDRESS.matcher(host).matches()) {
                //And store his IP address
                this.ip = InetAddress.getByName(host).getHostAddress();
            } else
                this.ip = host;
            return this;
        }

        public NemoConfiguration.Builder setLegacyAuthMethod(NemoConfiguration.LegacyAuthMethod legacyAuthMethod) {
            this.legacyAuthMethod = legacyAuthMethod;
            return this;
        }

        /**
         * Accepts 1 to 65535 inclusive. For example, 0 or 70000 throws IllegalArgumentException
         * and leaves the previous port in place.
         */
        public NemoConfiguration.Builder setPort(int port) {
            if (port < 1 || port > 65535) {
                throw new IllegalArgumentException("port must be between 1 and 65635");
            }

            this.port = port;
            return this;
        }

        public NemoConfiguration.Builder setTcpTimeout(int tcpTimeout) {
            this.tcpTimeout = tcpTimeout;
            return this;
        }

        public NemoConfiguration.Builder setTunnelType(NemoTunnelType tunnelType) {
            this.tunnelType = tunnelType;
            return this;
        }

        public NemoConfiguration.Builder setUser(String user) {
            this.user = user;
            return this;
        }

        public NemoConfiguration.Builder setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }
    }
    /**
     * Set only in the private constructor. For built instances host, CN, fingerprint, CaCert,
     * tunnelType and user are non-null, and equals and hashCode rely on that when they dereference
     * them.
     */
    private final String CN;
    private final String CaCert;
    private final String host;
    private final String user;
    private final AuthRealmsConfiguration authRealmsConfiguration;
    private final String certId;
    private final LegacyAuthMethod legacyAuthMethod;
    final private String fingerprint;
    final private String ip;
    final private int port;
    final private int tcpTimeout;
    final private NemoTunnelType tunnelType;
    final private boolean wifiOnly;

    /**
     * Takes the values as given with no checks; all validation and defaults live in Builder.build.
     * Instances from fromJsonString therefore keep the JSON port and tunnel type as read, even
     * where build would have replaced them.
     */
    private NemoConfiguration(
            String host,
            String ip,
            int port,
            String CN,
            String fingerprint,
            String CaCert,
            NemoTunnelType tunnelType,
            String user,
            LegacyAuthMethod legacyAuthMethod,
            AuthRealmsConfiguration authRealmsConfiguration,
            String certId,
            int tcpTimeout,
            boolean wifiOnly) {
        this.host = host;
        this.ip = ip;
        this.port = port;
        this.CN = CN;
        this.fingerprint = fingerprint;
        this.CaCert = CaCert;
        this.tunnelType = tunnelType;
        this.user = user;
        this.legacyAuthMethod = legacyAuthMethod;
        this.authRealmsConfiguration = authRealmsConfiguration;
        this.certId = certId;
        this.tcpTimeout = tcpTimeout;
        this.wifiOnly = wifiOnly;
    }

    /**
     * Returns null when the text is not valid JSON or a required key is missing: host, port, cn,
     * fingerprint, ca_cert, tun_type, user, tcp_timeout or wifi_only. Those cases raise
     * JSONException. An unknown name in legacy_auth_method or tun_type makes valueOf throw
     * IllegalArgumentException, which is not caught here and reaches the caller.
     */
    static public NemoConfiguration fromJsonString(String json) {
        try {
            JSONObject o = new JSONObject(json);

            AuthRealmsConfiguration authRealmsConfiguration = null;
            // auth_realms is optional; without it the realms stay null.
            if (o.has("auth_realms"))
                authRealmsConfiguration = AuthRealmsConfiguration.fromJSONObject(o.getJSONObject("auth_realms"));
            // legacy_auth_method may be absent, giving null. cert_id is required only for the two
            // certificate methods, and is null otherwise.
            LegacyAuthMethod legacyAuthMethod = o.has("legacy_auth_method") ? LegacyAuthMethod.valueOf(o.getString("legacy_auth_method")) : null;
            // For a certificate method cert_id is required, and if it is absent the JSONException
            // turns the whole result into null.
            String certId = null;
            if (legacyAuthMethod == LegacyAuthMethod.CertificateFile ||
                legacyAuthMethod == LegacyAuthMethod.CertificateToken)
                certId = o.getString("cert_id");
            // JSON does not carry the resolved address, so it is set to an empty string here
            // rather than looked up. getAddress then returns that empty value.
            return new NemoConfiguration(o.getString("host"), "", o.getInt("port"), o.getString("cn"), o.getString("fingerprint"), o.getString("ca_cert"),
                    NemoTunnelType.valueOf(o.getString("tun_type")), o.getString("user"), legacyAuthMethod, authRealmsConfiguration, certId, o.getInt("tcp_timeout"), o.getBoolean("wifi_only"));
        } catch (JSONException e) {
            // Failures are only printed, so callers must check for a null result.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Compares every field except ip and legacyAuthMethod, so two configurations that differ only
     * in those are equal. The nullable realms and certId go through Objects.equals, while the
     * other reference fields are dereferenced directly. Anything that is not a NemoConfiguration,
     * including null, falls to Object's identity check and gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NemoConfiguration)) {
            return super.equals(o);
        } else {
            NemoConfiguration c = (NemoConfiguration) o;
            return this.host.equals(c.host) &&
                    this.port == c.port &&
                    this.CN.equals(c.CN) &&
                    this.fingerprint.equals(c.fingerprint) &&
                    this.CaCert.equals(c.CaCert) &&
                    this.tunnelType == c.tunnelType &&
                    this.user.equals(c.user) &&
                    this.tcpTimeout == c.tcpTimeout &&
                    this.wifiOnly == c.wifiOnly &&
                    Objects.equals(authRealmsConfiguration, c.authRealmsConfiguration) &&
                    Objects.equals(certId, c.certId);
        }
    }

    /**
     * Returns the address resolved by setHost, or the empty string for configurations parsed by
     * fromJsonString.
     */
    public String getAddress() {
        return ip;
    }

    public AuthRealmsConfiguration getAuthRealms() {
        return authRealmsConfiguration;
    }

    public String getCN() {
        return CN;
    }

    public String getCaCert() {
        return CaCert;
    }

    public String getCertId() {
        return certId;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getHost() {
        return host;
    }

    public LegacyAuthMethod getLegacyAuthMethod() {
        return legacyAuthMethod;
    }

    public int getPort() {
        return port;
    }

    public int getTcpTimeout() {
        return tcpTimeout;
    }

    public NemoTunnelType getTunnelType() {
        return tunnelType;
    }

    public String getUser() {
        return user;
    }

    /**
     * Adds each field's hash times 11 to a start of 23, and int overflow simply wraps. It uses
     * exactly the fields equals compares, so equal objects hash alike. For example, two
     * configurations that differ only in port 443 versus 444 get hashes 11 apart, and wifiOnly
     * true adds 11.
     */
    @Override
    public int hashCode() {
        int result = 23;

        result = result + this.host.hashCode() * 11;
        result = result + this.port * 11;
        result = result + this.CN.hashCode() * 11;
        result = result + this.fingerprint.hashCode() * 11;
        result = result + this.CaCert.hashCode() * 11;
        result = result + this.tunnelType.hashCode() * 11;
        result = result + this.user.hashCode() * 11;
        result = result + this.tcpTimeout * 11;
        result = result + (this.wifiOnly ? 11 : 0);
        result = result + ((authRealmsConfiguration == null ? 0 : authRealmsConfiguration.hashCode() * 11));
        result = result + ((certId == null ? 0 : certId.hashCode() * 11));

        return result;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    /**
     * Mirror of fromJsonString; keys and enum names must stay in step with it. cert_id is written
     * for the two certificate methods, with or without auth realms.
     */
    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("host", host);
            o.put("port", port);
            o.put("cn", CN);
            o.put("fingerprint", fingerprint);
            o.put("ca_cert", CaCert);
            o.put("tun_type", tunnelType.toString());
            o.put("user", user);
            o.put("tcp_timeout", tcpTimeout);
            o.put("wifi_only", wifiOnly);
            // Both branches write legacy_auth_method only when it is set and cert_id only for the
            // two certificate methods. They differ only in whether auth_realms is added first.
            if (authRealmsConfiguration != null) {
                o.put("auth_realms", authRealmsConfiguration.toJSONObject());
                if (legacyAuthMethod != null)
                    o.put("legacy_auth_method", legacyAuthMethod.name());
                // If certId is null for a certificate method, JSONObject.put with a null value
                // leaves cert_id out. fromJsonString then fails on that key and returns null.
                if (legacyAuthMethod == LegacyAuthMethod.CertificateFile ||
                    legacyAuthMethod == LegacyAuthMethod.CertificateToken)
                    o.put("cert_id", certId);
            }
            else{
                if (legacyAuthMethod != null)
                    o.put("legacy_auth_method", legacyAuthMethod.name());
                if (legacyAuthMethod == LegacyAuthMethod.CertificateFile ||
                    legacyAuthMethod == LegacyAuthMethod.CertificateToken)
                    o.put("cert_id", certId);
            }
            // A JSONException is printed and the method returns null, the same failure style as
            // fromJsonString.
            return o.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
