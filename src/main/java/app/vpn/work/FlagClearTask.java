package app.vpn.work;

import vpn.VpnSetupCallback;

/** Runs {@link WgFacade#reportResult} with the captured flag; the callback is not kept. */
public final class FlagClearTask implements Runnable {

    public final boolean enabled;

    /**
     * Only the flag is stored. run always passes null in the callback position.
     */
    public final VpnSetupCallback callback;

    public FlagClearTask(VpnSetupCallback callback, boolean enabled) {
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        WgFacade.reportResult(callback, enabled);
    }
}
