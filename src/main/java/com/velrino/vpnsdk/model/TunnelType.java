/*
 * Kinds of tunnel; VpnSdkSettings keys its tunnel map by these values.
 */
package com.velrino.vpnsdk.model;

public enum TunnelType {
    URLR, NEMO, OPENVPN, WIREGUARD
}
