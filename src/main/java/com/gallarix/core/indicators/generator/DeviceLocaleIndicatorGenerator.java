/*
 * Reports the device language and country as an indicator. The values come from the localization
 * helper and do not depend on the app passed in.
 */
package com.gallarix.core.indicators.generator;

import com.gallarix.core.common.utils.LocalizationUtils;
import com.gallarix.core.shared.model.AppBasicInfo;

import java.util.HashMap;
import java.util.Map;

public final class DeviceLocaleIndicatorGenerator extends BasicIndicatorGenerator {

    public static final String NAME = "DEVICE_LOCALE";

    static final String PARAM_LANGUAGE = "language";
    static final String PARAM_COUNTRY = "country";

    private final LocalizationUtils localizationUtils;

    public DeviceLocaleIndicatorGenerator(LocalizationUtils localizationUtils) {

        this.localizationUtils = localizationUtils;
    }

    /**
     * Reads the language and country fresh on each call, so a locale change shows up in the next
     * indicator. The app info is ignored.
     */
    @Override
    public Map<String, Object> getData(AppBasicInfo appBasicInfo) {

        String language = localizationUtils.getDeviceLanguage();
        String country = localizationUtils.getDeviceCountry();

        Map<String, Object> data = new HashMap<>();

        data.put(PARAM_LANGUAGE, language);
        data.put(PARAM_COUNTRY, country);

        return data;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
