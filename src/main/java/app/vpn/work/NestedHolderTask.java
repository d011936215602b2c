package app.vpn.work;

/** Runs {@link WgFacade.WgMonitorTask#runMonitorOnce} for the captured task. */
public final class NestedHolderTask implements Runnable {

    public final WgFacade.WgMonitorTask holder;

    /**
     * Stores the holder as given. Each run hands it to the static monitor method once.
     */
    public NestedHolderTask(WgFacade.WgMonitorTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        WgFacade.WgMonitorTask.runMonitorOnce(holder);
    }
}
