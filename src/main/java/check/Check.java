package check;

import com.gallarix.check.CheckResult;

import java.util.Collection;

/**
 * One device check (ADB, encryption, screen lock, SELinux, audio codec, repackaging): adds its
 * results to the collection DevicePropertiesWorker reports.
 */
public interface Check {
    void collect(Collection<CheckResult> results);
}
