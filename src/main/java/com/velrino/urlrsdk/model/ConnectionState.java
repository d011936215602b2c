/*
 * Enumerates the eight connection states a value of this type can take.
 */
package com.velrino.urlrsdk.model;

public enum ConnectionState {
    NOT_CONFIGURED, NOT_STARTED, NOT_STARTED_LA, CONNECTING, STARTED, RECONNECTING, ERROR, NEED_LOGIN
}
