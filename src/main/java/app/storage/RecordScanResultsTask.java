/*
 * Runnable that carries an EventDatabase and a scan mode onto the worker executor. There it runs
 * the private scan-recording path through the static recordScanResults.
 */
package app.storage;

public final class RecordScanResultsTask implements Runnable {
    public final EventDatabase eventDatabase;
    public final int scanMode;

    public RecordScanResultsTask(EventDatabase eventDatabase, int scanMode) {
        this.eventDatabase = eventDatabase;
        this.scanMode = scanMode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventDatabase.recordScanResults(this.eventDatabase, this.scanMode);
    }
}
