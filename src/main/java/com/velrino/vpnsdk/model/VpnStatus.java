/*
 * States a VPN connection can be reported in, nested in an otherwise empty class.
 */
package com.velrino.vpnsdk.model;

public class VpnStatus {
    public enum Status {
        NOT_INITIALIZED, NOT_CONFIGURED, DISCONNECTED, CONNECTING, CONNECTED, STARTED, RECONNECTING, TEMPORARY_DISCONNECTED, ERROR
    }
}
