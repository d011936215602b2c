/*
 * Holds one tunnel's fixed type and id together with its changeable tunnel configuration, the VPN
 * configuration it came from, and its current status. A new tunnel always starts as
 * NOT_CONFIGURED.
 */
package com.velrino.vpnsdk.model;

/**
 * Internal information regarding the VPN tunnel
 * such as the VPN tunnel type and id, its configuration and state.
 * State changes are synchronized.
 */
public class VpnTunnel {
    public final TunnelType type;
    public final int id;
    private TunnelConfiguration configuration;
    private VpnConfiguration originalConfiguration;
    /**
     * Volatile, so getState reads the latest status written by another thread without taking a
     * lock.
     */
    private volatile VpnStatus.Status state;

    public TunnelConfiguration getConfiguration() {
        return configuration;
    }

    public VpnConfiguration getOriginalConfiguration() {
        return originalConfiguration;
    }

    public VpnStatus.Status getState() {
        return state;
    }

    public void setConfiguration(TunnelConfiguration configuration) {
        this.configuration = configuration;
    }

    public void setOriginalConfiguration(VpnConfiguration originalConfiguration) {
        this.originalConfiguration = originalConfiguration;
    }

    public void setState(VpnStatus.Status state) {
        synchronized (this) {
            this.state = state;
        }
    }

    public VpnTunnel(TunnelType type, int id) {
        this.type = type;
        this.id = id;
        this.state = VpnStatus.Status.NOT_CONFIGURED;
    }
}
