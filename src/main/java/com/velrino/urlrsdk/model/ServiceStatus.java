package com.velrino.urlrsdk.model;

/**
 * State of the URL reputation SDK in this process, as UrlReputationSdk.getStatus reports it.
 * Not_Initialized until init runs; Not_Ready until policy, customer id, product key and the service
 * (binder or service process) are there; Ready; Filtering while the VPN service inspects traffic.
 */
public class ServiceStatus {

    public enum ServiceState {
        Not_Initialized,
        Not_Ready,
        Ready,
        Filtering
    }

    private final ServiceState state;

    public ServiceStatus(ServiceState state) {
        this.state = state;
    }

    public ServiceState getState() {
        return state;
    }

    @Override
    public String toString() {
        return state.name();
    }
}
