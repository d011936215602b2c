package app.vpn.work;

import com.velrino.urlrsdk.model.ConnectionState;

import vpn.VpnSetupCallback;

/** Runs {@link WgFacade#reportError} with the captured model; the callback is not kept. */
public final class ModelTask implements Runnable {

    public final ConnectionState model;

    /**
     * Only the model is stored. The callback is dropped, and run always passes null in its place.
     */
    public final VpnSetupCallback callback;

    public ModelTask(VpnSetupCallback callback, ConnectionState model) {
        this.callback = callback;
        this.model = model;
    }

    @Override
    public final void run() {
        WgFacade.reportError(callback, model);
    }
}
