/*
 * Wraps one ThreatEmulation.scanFile call as a Runnable: the constructor keeps all five arguments
 * in final fields and run passes them unchanged, in the same order, so the call can be posted
 * instead of made inline.
 */
package com.velrino.urlrsdk.utils;

public final class ScheduledCallTask implements Runnable {
    public final String name;
    public final ThreatEmulation.ResultCallback type;
    public final String path;
    public final int port;
    public final String value;

    public ScheduledCallTask(String name, ThreatEmulation.ResultCallback resultCallback, String path, int port, String value) {
        this.name = name;
        this.type = resultCallback;
        this.path = path;
        this.port = port;
        this.value = value;
    }

    @Override
    public final void run() {
        ThreatEmulation.scanFile(this.name, this.type, this.path, this.port, this.value);
    }
}
