/*
 * Reports where the app's APK lives, with a placeholder when the location is missing.
 */
package com.gallarix.core.indicators.generator;

import com.gallarix.core.shared.model.AppBasicInfo;

import java.util.HashMap;
import java.util.Map;

public final class InstallationPathIndicatorGenerator extends BasicIndicatorGenerator {

    public static final String NAME = "INSTALLATION_PATH";

    static final String PARAM_INSTALL_PATH = "install_path";

    public InstallationPathIndicatorGenerator() {

    }

    @Override
    public Map<String, Object> getData(AppBasicInfo appBasicInfo) {

        // Check if the installation path is known
        String installPath = appBasicInfo.getApkLocation();

        // Null or blank locations become UNKNOWN. Trimming only feeds the check, so a nonblank
        // path such as " /data/app/a.apk" is stored with its spaces.
        if (installPath == null || installPath.trim().isEmpty()) {
            installPath = UNKNOWN;
        }

        Map<String, Object> data = new HashMap<>();

        data.put(PARAM_INSTALL_PATH, installPath);

        return data;
    }

    @Override
    public String getName() {
        return NAME;
    }
}
