/*
 * Decides whether the data partition is encrypted by running getprop ro.crypto.state and comparing
 * its first output line to "encrypted". When the command fails, the flag stored by an earlier run
 * is used instead, and a successful read overwrites that stored flag. collect records the inverse,
 * so a true result means not encrypted.
 */
package app.security.checks;

import check.Check;
import com.gallarix.detection.DeviceCheck;
import com.gallarix.check.CheckResult;
import config.ConfigStore;
import detector.DetectorRegistry;
import org.apache.commons.io.IOUtils;
import app.log.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Collection;

public class DataEncryptionCheck implements Check {

    private final ConfigStore resultStore;
    private final DetectorRegistry systemProperties;

    public DataEncryptionCheck(ConfigStore resultStore, DetectorRegistry systemProperties) {
        this.resultStore = resultStore;
        this.systemProperties = systemProperties;
    }

    @Override
    public void collect(Collection<CheckResult> results) {
        boolean notEncrypted = !isDataEncrypted();
        results.add(new CheckResult(DeviceCheck.DataNotEncrypted.name(), notEncrypted, null));
    }

    public boolean isDataEncrypted() {
        Process process = null;
        BufferedReader bufferedReader = null;
        boolean flag = true;

        try {
            // The stored value is read first, so a failure in exec or readLine returns the last
            // saved value. If readBoolean itself throws, the default of true remains.
            flag = resultStore.readBoolean(ConfigStore.BooleanKey.DATA_FOLDER_ENCRYPTED);
            String cmd = "getprop ro.crypto.state";
            process = Runtime.getRuntime().exec(cmd);
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // readLine returns null on empty output. That throws here and keeps the fallback
            // value.
            String response = bufferedReader.readLine().trim();
            String resultAsStr = "encrypted";
            // Case-insensitive exact match, so "unencrypted" or a blank line gives false.
            flag = resultAsStr.equalsIgnoreCase(response);
            resultStore.setBoolean(ConfigStore.BooleanKey.DATA_FOLDER_ENCRYPTED, flag);
        }
        catch (Exception e) {
            Logger.info("isDataEncrypted execution problem", e);
        }
        finally {
            // Runs on failure too. The process is still null if exec never ran.
            systemProperties.destroyProcess(process);
            IOUtils.closeQuietly(bufferedReader);
        }

        return flag;
    }
}
