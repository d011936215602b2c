package com.velrino.zonealarm.mobilesecurity.urlfiltering;

/**
 * What UrlFilteringManager publishes through OnpEventsPublisher: the SDK init finished (with the
 * policy pushed), or inspection stopped (the VPN went down).
 */
public enum OnpEvent {
    INIT_FINISHED,
    INSPECTION_STOPPED
}
