/*
 * Flags a man-in-the-middle when any certificate-pinning, SSL-stripping or invalid-certificate
 * result reports true; results with any other name are ignored.
 */
package app.mitm.detection;

import java.util.List;

import com.gallarix.detection.NetworkThreat;
import com.gallarix.check.CheckResult;
import config.ConfigStore;
import app.core2.DeviceInfo;
import app.network.BaseNetworkChecker;
import properties.PropertyReporter;
import scheduling.WorkScheduler;

public class MitmEvaluator extends MitmDetectorBase {

    public MitmEvaluator(ConfigStore config, PropertyReporter settings, BaseNetworkChecker wifiConnectionChecker, WorkScheduler workScheduler, DeviceInfo networkState) {
        super(config, settings, wifiConnectionChecker, workScheduler, networkState);
    }

    @Override
    public boolean isMitmDetected(List<CheckResult> checkResults) {
        boolean mitmDetected = false;

        for (CheckResult checkResult : checkResults) {
            String checkResultName = checkResult.getName();

            if (NetworkThreat.CertificatePinning.name().equals(checkResultName)
                    || NetworkThreat.SSLStripping.name().equals(checkResultName)
                    || NetworkThreat.InvalidCertificate.name().equals(checkResultName)) {

                // Boolean.parseBoolean accepts only "true" in any letter case, so "TRUE" counts
                // but "1" or null does not. The loop stops at the first hit, and an empty list
                // gives false.
                if (Boolean.parseBoolean(checkResult.getValue())) {
                    mitmDetected = true;
                    break;
                }
            }
        }

        return mitmDetected;
    }
}
