package app.vpn.work;

/** Runs {@link WgMonitorTask#runMonitorOnce} for the captured task. */
public final class NestedHolderTask implements Runnable {

    public final WgMonitorTask holder;

    /**
     * Stores the holder as given. Each run hands it to the static monitor method once.
     */
    public NestedHolderTask(WgMonitorTask holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        WgMonitorTask.runMonitorOnce(holder);
    }
}
