package com.velrino.vpnsdk.model;

/**
 * Marker interface for VPN configuration types.
 */
public interface VpnConfiguration {

}
