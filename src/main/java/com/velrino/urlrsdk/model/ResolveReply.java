/*
 * Mutable holder pairing raw DNS response bytes with a list of IP address strings; both stay null
 * until set, and the getters return the stored references.
 */
package com.velrino.urlrsdk.model;

import java.util.List;

public class ResolveReply {
    private byte[] dnsData;
    private List<String> ips;

    public byte[] getDnsData() {
        return dnsData;
    }

    public List<String> getIps() {
        return ips;
    }

    public void setDnsData(byte[] dnsData) {
        this.dnsData = dnsData;
    }

    public void setIps(List<String> ips) {
        this.ips = ips;
    }
}
