/*
 * Describes how an app was installed. The installer package name always goes under
 * installation_method, and when that installer is itself in the app list, its app ID and
 * certificate thumbprints are added too. Blank or null installer names become UNKNOWN and skip the
 * lookup.
 */
package com.gallarix.core.indicators.generator;

import com.gallarix.core.shared.model.AppBasicInfo;
import com.gallarix.core.shared.model.CertDetails;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import apps.AppList;

public final class InstallationSourceIndicatorGenerator extends BasicIndicatorGenerator {

    public static final String NAME = "INSTALLATION_SOURCE";

    static final String PARAM_INSTALLER = "installation_method";
    static final String PARAM_SHA256 = "sha256";
    static final String PARAM_CERT_THUMBPRINT = "cert_thumprint";

    private final AppList appList;

    public InstallationSourceIndicatorGenerator(AppList appList) {
        this.appList = appList;
    }

    @Override
    public Map<String, Object> getData(AppBasicInfo appBasicInfo) {

        // Check if the installer is known
        String installerName = appBasicInfo.getInstaller();

        Map<String, Object> data = new HashMap<>();

        // The lookup runs only for a real name, so a blank installer yields a map with the single
        // installation_method key.
        if (installerName == null || installerName.trim().isEmpty()) {
            installerName = UNKNOWN;
        } else {
            getInstallerDetails(installerName, data);
        }

        data.put(PARAM_INSTALLER, installerName);

        return data;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Adds keys to data in place. If the app list has no entry for the installer, nothing is
     * added.
     */
    private void getInstallerDetails(String installerName, Map<String, Object> data) {
        // Get additional installer information
        AppBasicInfo installerBasicInfo = appList.getAppBasicInfo(installerName);

        if (installerBasicInfo != null) {

            // Get the installer sha256 (appid)
            data.put(PARAM_SHA256, installerBasicInfo.getAppID());

            // Get the thumbprints
            List<CertDetails> certs = installerBasicInfo.getFingerprints();

            // Thumbprints are added only when at least one certificate exists, giving one SHA-1
            // value per certificate in list order.
            if (CollectionUtils.isNotEmpty(certs)) {
                List<String> thumbprints = new ArrayList<>();

                for (CertDetails cert : certs) {
                    thumbprints.add(cert.getSha1Thumbprint());
                }

                data.put(PARAM_CERT_THUMBPRINT, thumbprints);
            }
        }
    }
}
