/*
 * Receives single ARP check results, batches of results tagged with a source, and clear requests.
 */
package app.mitm.detection;

import java.util.List;

import com.gallarix.check.CheckResult;

public interface ArpDetectionListener {
    void onArpReport(CheckResult checkResult);

    void clear();

    void onReportAll(List<CheckResult> results, String source);
}
