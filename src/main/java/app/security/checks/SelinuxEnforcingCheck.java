/*
 * Infers whether SELinux is enforcing by running id under another SELinux context and reading the
 * error output. A "permission denied" message means enforcing. The previously stored flag is used
 * when there is no error output or the command fails. collect records the inverse as a string.
 */
package app.security.checks;

import check.Check;
import com.gallarix.detection.DeviceCheck;
import com.gallarix.check.CheckResult;
import config.ConfigStore;
import detector.DetectorRegistry;
import org.apache.commons.io.IOUtils;
import app.log.Logger;
import app.typeutil.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collection;

public class SelinuxEnforcingCheck implements Check {
    private final ConfigStore resultStore;
    private final DetectorRegistry systemProperties;

    public SelinuxEnforcingCheck(ConfigStore resultStore, DetectorRegistry systemProperties) {
        this.resultStore = resultStore;
        this.systemProperties = systemProperties;
    }

    private boolean isSelinuxEnforcing() {
        Process process = null;
        BufferedReader bufferedReader = null;
        boolean flag = true;

        try {
            // Starts from the saved value so that a failure or silent run returns the last known
            // state. If this read throws, the default of true remains.
            flag = resultStore.readBoolean(ConfigStore.BooleanKey.SE_LINUX_ENFORCING);
            // Switching into another SELinux context is denied while SELinux enforces
            String cmd = "runcon u:r:netd:s0 id";
            process = Runtime.getRuntime().exec(cmd);
            // Blocks until the command exits, and stderr is read only after that.
            process.waitFor();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line = bufferedReader.readLine();
            // Null or empty stderr leaves the previous value in place and skips the store update.
            if(StringUtils.isNotEmpty(line)) {
                // Only the first stderr line is checked, and any other error text counts as not
                // enforcing.
                flag = line.trim().toLowerCase().contains("permission denied");
                resultStore.setBoolean(ConfigStore.BooleanKey.SE_LINUX_ENFORCING, flag);
            }
        }
        catch (Exception e) {
            Logger.info("isSELinuxEnforcing execution problem", e);
        }
        finally {
            systemProperties.destroyProcess(process);
            IOUtils.closeQuietly(bufferedReader);
        }

        return flag;
    }

    @Override
    public void collect(Collection<CheckResult> results) {
        boolean nonEnforcing = !isSelinuxEnforcing();
        // Recorded as the string "true" or "false", unlike the other checks here, which pass a
        // boolean.
        results.add(new CheckResult(DeviceCheck.SELinuxNonEnforcing.name(), Boolean.toString(nonEnforcing), null));
    }
}
