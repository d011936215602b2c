package modules;

import app.log.Logger;
import app.mitm.detection.ArpDetectionListener;
import com.gallarix.check.CheckResult;
import dagger.internal.Factory;

import java.util.List;

/**
 * The worker graph's ArpDetectionListener: ARP poisoning reports go to the log.
 */
public final class VendorModule implements Factory<ArpDetectionListener> {
    private static final VendorModule INSTANCE = new VendorModule();

    public static VendorModule provide() {
        return INSTANCE;
    }

    @Override
    public ArpDetectionListener get() {
        return new ArpDetectionListener() {
            @Override
            public void onArpReport(CheckResult checkResult) {
                Logger.debug("ARP report: " + checkResult);
            }

            @Override
            public void clear() {
                Logger.debug("ARP reports cleared");
            }

            @Override
            public void onReportAll(List<CheckResult> results, String source) {
                Logger.debug("ARP reports from " + source + ": " + results);
            }
        };
    }
}
