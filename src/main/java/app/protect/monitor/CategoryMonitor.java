/*
 * Start and stop hooks per report category; both bodies are empty, so calls only take the object's
 * lock.
 */
package app.protect.monitor;

public class CategoryMonitor {

    public enum ReportCategory {
        Behaviour,
        Network,
        AnalyzeApps,
        Root,
        Error
    }

    public synchronized void stopCategory(final ReportCategory category) {
    }

    public synchronized void startCategory(final ReportCategory category) {

    }
}
