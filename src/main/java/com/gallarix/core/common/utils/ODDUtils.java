/*
 * Wraps an OnDeviceDetection engine for APK analysis. Its log output goes to the app Logger, and
 * its file checks, file reads and the assets-copied flag go to PersistenceManager. The constructor
 * builds the engine with these two adapters. init() and updateYaraRules() pass straight through,
 * while analyzeApk() times each analysis and reports the elapsed time through the tracker.
 * getIndicators() separately turns the FaIndicator list for an app into one JSON string per
 * indicator.
 */
package com.gallarix.core.common.utils;

import android.content.Context;

import com.velrino.odd.OddFileSource;
import com.velrino.odd.OddLogger;
import com.velrino.odd.OddYaraFile;
import com.velrino.odd.OnDeviceDetection;
import com.google.gson.Gson;
import app.log.Logger;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.indicators.FaIndicatorsHandler;
import com.gallarix.core.indicators.model.FaIndicator;
import com.gallarix.core.shared.model.AppBasicInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ODDUtils {
    private final ITrackerUtils trackerUtils;
    private final FaIndicatorsHandler faIndicatorsHandler;
    private final OnDeviceDetection onDeviceDetection;

    public ODDUtils(final Context context, final PersistenceManager persistenceManager,
                    ITrackerUtils trackerUtils, FaIndicatorsHandler faIndicatorsHandler) {
        this.trackerUtils = trackerUtils;
        this.faIndicatorsHandler = faIndicatorsHandler;

        // The engine keeps both anonymous adapters, so the captured context and persistence
        // manager stay referenced for as long as this object does.
        this.onDeviceDetection = new OnDeviceDetection(context, new OddLogger() {

            @Override
            public void verbose(String msg) {
                 // Verbose engine messages are logged at debug level, wrapped in an Object array
                 // to fit the Logger's varargs debug call.
                 Logger.debug(new Object[]{msg});
            }

            @Override
            public void info(String msg) {
                Logger.info(msg);
            }

            @Override
            public void warning(String msg) {
                Logger.warning(msg);
            }

            @Override
            public void error(String msg) {
                Logger.error(msg);
            }

            @Override
            public void error(String msg, Throwable ex) {
                Logger.error(msg, ex);
            }
        }, new OddFileSource() {
            @Override
            public boolean isFileExists(String fileName) {
                return persistenceManager.isFileExists(fileName);
            }

            @Override
            public String loadFile(String fileName) {
                // Every engine file read passes true as the second argument to loadFile.
                return persistenceManager.loadFile(fileName, true);
            }

            @Override
            public void setOddAssetsCopied(boolean oddAssetsCopied) {
                persistenceManager.setOddAssetsCopied(oddAssetsCopied);
            }
        });
    }

    /**
     * The engine appends its findings to commaAppendedResults instead of returning them; the
     * boolean is the engine's own result, passed through unchanged.
     */
    public boolean analyzeApk(String apkPath, String filter, Set<String> CAs, StringBuilder commaAppendedResults) {
        long startTime = System.nanoTime();
        boolean res = onDeviceDetection.analyzeApk(apkPath, filter, CAs, commaAppendedResults);
        // The start time is taken just before the engine call, so the event covers only the
        // analysis; if analyzeApk throws, no time event is sent.
        trackerUtils.reportTimeEvent("ODD_Analyze_Apk_Event", startTime);
        return res;
    }

    public void updateYaraRules(OddYaraFile yaraRules) {
        this.onDeviceDetection.updateYaraRules(yaraRules);
    }

    public boolean init() {
        return this.onDeviceDetection.init();
    }

    /**
     * Builds a new Gson on every call. The output keeps the handler's order, and an empty
     * indicator list gives an empty result list.
     */
    public List<String> getIndicators(AppBasicInfo appBasicInfo) {
        Gson gson = new Gson();
        List<String> indicatorsStrings = new ArrayList<>();
        List<FaIndicator> indicators = this.faIndicatorsHandler.getIndicators(appBasicInfo);

        for (FaIndicator indicator : indicators) {
            indicatorsStrings.add(gson.toJson(indicator,FaIndicator.class));
        }
        return indicatorsStrings;
    }
}
