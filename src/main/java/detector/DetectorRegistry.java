package detector;

import java.lang.reflect.Method;

/**
 * System access the device checks share: Android system properties and ending a helper process.
 */
public class DetectorRegistry {

    /**
     * The value of an Android system property (android.os.SystemProperties), or null when it
     * cannot be read.
     */
    public String getProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Ends a process started for a check; null is ignored.
     */
    public void destroyProcess(Process process) {
        if (process != null) {
            process.destroy();
        }
    }
}
