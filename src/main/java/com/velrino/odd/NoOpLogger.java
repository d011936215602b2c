/*
 * Discards every message at every level; OddService hands it to OnDeviceDetection, so detection
 * logging inside the service goes nowhere.
 */
package com.velrino.odd;

final class NoOpLogger implements Logger {

    @Override
    public final void warn(String message) {
    }

    @Override
    public final void info(String message) {
    }

    @Override
    public final void error(String message, Throwable exception) {
    }

    @Override
    public final void debug(String message) {
    }

    @Override
    public final void verbose(String message) {
    }
}
