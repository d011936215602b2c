/*
 * Reports three device flags, rooted, developer mode and USB debugging, as boolean values read
 * from the persistence manager. The same values go out for every app.
 */
package com.gallarix.core.indicators.generator;

import com.gallarix.core.common.prefs.PersistenceManager;
import com.gallarix.core.shared.model.AppBasicInfo;

import java.util.HashMap;
import java.util.Map;

public final class DevicePropertiesIndicatorGenerator extends BasicIndicatorGenerator {

    public static final String NAME = "DEVICE_PROPERTIES";

    static final String PARAM_ROOTED = "rooted";
    static final String PARAM_DEVELOPER_MODE = "developer_mode";
    static final String PARAM_USB_DEBUGGING = "usb_debugging";

    private final PersistenceManager persistenceManager;

    public DevicePropertiesIndicatorGenerator(PersistenceManager persistenceManager) {
        this.persistenceManager = persistenceManager;
    }

    /**
     * The flags are read through the persistence manager on each call, and no detection happens in
     * this class. The app info is unused, and key order is not defined because the map is a
     * HashMap.
     */
    @Override
    public Map<String, Object> getData(AppBasicInfo appBasicInfo) {

        boolean rooted = persistenceManager.isRooted();
        boolean isUsbDebugEnabled = persistenceManager.isUsbDebuggingEnabled();
        boolean isDeveloperModeEnabled = persistenceManager.isDeveloperModeEnabled();

        Map<String, Object> data = new HashMap<>();

        data.put(PARAM_ROOTED, rooted);
        data.put(PARAM_DEVELOPER_MODE, isDeveloperModeEnabled);
        data.put(PARAM_USB_DEBUGGING, isUsbDebugEnabled);

        return data;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
