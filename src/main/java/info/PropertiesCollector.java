/*
 * Reports three device-wide flags: whether the device is rooted, whether developer settings are
 * on, and whether adb is enabled. The AppInfo argument is ignored.
 */
package info;

import app.core2.DeviceInfo;
import app.rootdetection.RootChecker;
import collect.AppInfo;
import config.ConfigStore;

import java.util.HashMap;
import java.util.Map;

public final class PropertiesCollector extends InfoCollector
{
    private final ConfigStore settings;
    private final RootChecker rootChecker;
    private final DeviceInfo developerSettings;

    public PropertiesCollector(ConfigStore settings, RootChecker rootChecker, DeviceInfo developerSettings) {
        this.settings = settings;
        this.rootChecker = rootChecker;
        this.developerSettings = developerSettings;
    }

    @Override
    public String getName() {return "DEVICE_PROPERTIES";}

    @Override
    public Map<String, Object> collect(AppInfo entry)
    {
        // All three values are read again on each collect call, so each entry reflects the device
        // state at that moment. They are stored under rooted, developer_mode and usb_debugging.
        boolean rooted = rootChecker.isRooted();
        boolean usbDebuging = settings.readBoolean(ConfigStore.BooleanKey.ADB_ENABLED);
        boolean developerMode = developerSettings.isDevelopmentSettingsEnabled();
        Map<String, Object> entryData = new HashMap<>();
        entryData.put("rooted", rooted);
        entryData.put("developer_mode", developerMode);
        // usb_debugging indicates whether adb is enabled
        entryData.put("usb_debugging", usbDebuging);
        return entryData;
    }
}
