/*
 * Turns lists of named check results into stored device-property rows and outgoing reports for
 * concrete workers. diffProperties matches current results to stored rows by name, hashing each
 * name joined with its value. It batches inserts and updates and deletes rows that are no longer
 * reported. reportProperties then reads the stored rows back by name and turns each into an event
 * through the detector registry and reportBuilder. The injected fields are set by
 * BasePropertiesWorkerInjector and are used without checks. Subclasses supply getCacheName, which
 * tags both the sent report and the forwarded list.
 */
package com.gallarix.core.device.properties;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.gallarix.core.common.work.BaseCoreWorker;
import com.gallarix.check.CheckResult;

import app.core2.BaseScanner;
import app.log.LogCategory;
import app.log.Logger;
import app.mitm.detection.ArpDetectionListener;
import app.network.AppInfoProvider;
import app.threat.DevicePropertyModel;
import app.typeutil.StringUtils;
import collect.BasicThreatModel;
import config.ConfigStore;
import malware.dao.ThreatRecordDao;
import detector.DetectorRegistry;
import threat.ThreatListProcessor;
import threat2.DetectorInfo;
import util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePropertiesWorker extends BaseCoreWorker {

    /**
     * Used only to hash a property name joined with its value, e.g. name "X" with value "true"
     * hashes the string "Xtrue".
     */
    AppInfoProvider hasher;
    ArpDetectionListener propertyReporter;
    ThreatListProcessor reportSender;
    BaseScanner reportBuilder;
    /**
     * Property rows keyed by name: read by reportProperties, batch-inserted by diffProperties and
     * deleted by it one name at a time.
     */
    ThreatRecordDao propertyStore;
    DetectorRegistry detectorRegistry;
    protected ConfigStore settings;


    public BasePropertiesWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    /**
     * Keeps the input order and any duplicate names.
     */
    private List<String> extractNames(List<CheckResult> properties) {
        List<String> result = new ArrayList<>();
        for (CheckResult entry : properties) {
            result.add(entry.getName());
        }

        return result;
    }

    // Stores new and changed properties, deletes stored ones that are no longer reported,
    // and returns the new and changed properties
    protected List<CheckResult> diffProperties(List<CheckResult> currentProps, List<DevicePropertyModel> storedProps) {
        // Both inputs are indexed by name first, so with duplicate names the last entry in each
        // list wins, and the returned list follows HashMap iteration order rather than the order
        // of currentProps.
        List<DevicePropertyModel> newProps = new ArrayList<>();
        List<CheckResult> result = new ArrayList<>();
        Map<String, CheckResult> currentPropsMap = new HashMap<>();
        Map<String, DevicePropertyModel> storedPropsMap = new HashMap<>();

        for (CheckResult prop: currentProps) {
            currentPropsMap.put(prop.getName(), prop);
        }

        // A null storedProps counts as empty, so every current result is treated as new;
        // currentProps itself is iterated unchecked.
        if (storedProps != null) {
            for (DevicePropertyModel prop: storedProps) {
                storedPropsMap.put(prop.key, prop);
            }
        }

        for (Map.Entry<String, CheckResult> entry : currentPropsMap.entrySet()) {
            String key = entry.getKey();
            CheckResult value = null;
            try {
                value = entry.getValue();
                DevicePropertyModel storedProperty = storedPropsMap.get(key);
                // A new name gets a fresh hash and takes value, extra and timestamp from the
                // result. A changed value keeps the stored id, name and lastSigTime and replaces
                // the rest. An equal value produces nothing, so it is neither rewritten nor
                // returned.
                if (storedProperty == null) {
                    newProps.add(new DevicePropertyModel(key, value.getValue(), value.getExtra(), hasher.hashString(key + value.getValue()), value.getTimestamp()));
                    result.add(value);
                    Logger.debug(LogCategory.PROPERTIES, "adding new prop:" + value);

                } else if (!StringUtils.areEqual(storedProperty.value, value.getValue())) {
                    // update existing
                    newProps.add(new DevicePropertyModel(storedProperty.id,
                            hasher.hashString(storedProperty.key + value.getValue()),
                            storedProperty.key, value.getValue(), value.getExtra(), storedProperty.lastSigTime, value.getTimestamp()));
                    result.add(value);
                    Logger.debug(LogCategory.PROPERTIES, "prop update: " + value);
                }
            } catch (Exception e) {
                Logger.info(LogCategory.PROPERTIES, "Got the following error when calculating added properties. for key: " + key, e);
            }
        }

        // deleted properties
        for (Map.Entry<String, DevicePropertyModel> entry : storedPropsMap.entrySet()) {
            String key = entry.getKey();
            try {
                CheckResult oldProp = currentPropsMap.get(key);
                // Only names with no current result are deleted, and at once, while new and
                // changed rows wait for the single insertAll below.
                if (oldProp == null) {
                    propertyStore.deleteByName(key);
                    Logger.debug(LogCategory.PROPERTIES, "deleting prop: " + key);
                }
            } catch (Exception e) {
                Logger.info(LogCategory.PROPERTIES, "Got the following error when calculating deleted properties. for key: " + key, e);
            }
        }

        // Skips the store call when nothing is new or changed.
        if (CollectionUtils.isNotEmpty(newProps)) {
            propertyStore.insertAll(newProps);
        }

        return result;
    }


    /**
     * Reports what the store now holds for the given names, not the passed objects, so
     * diffProperties must have written them first; names with no stored row are simply absent.
     */
    protected void reportProperties(List<CheckResult> propsToReport) {
        List<String> threatIds = extractNames(propsToReport);

        ArrayList<BasicThreatModel> reportList = new ArrayList<>();

        List<DevicePropertyModel> foundProps = propertyStore.findByIds(threatIds);
        foundProps.size();

        for (DevicePropertyModel storedProp : foundProps) {
            // Rows whose threatId has no registered detector, or for which createEvent returns
            // null, are left out.
            DetectorInfo detectorInfo = detectorRegistry.getDetector(storedProp.threatId);
            if (detectorInfo != null) {
                BasicThreatModel threatModel =
                        reportBuilder.createEvent(detectorInfo, storedProp.value, storedProp.extra, false);
                if (threatModel != null) {
                    reportList.add(threatModel);
                    threatModel.toString();
                }
            }
        }

        // Sent even when the list is empty.
        reportSender.onPropertiesResults(getCacheName(), reportList, false);
    }

    protected void storeProperties(List<CheckResult> propsToStore) {
        // Forwards the list unchanged; nothing is written to propertyStore here.
        propertyReporter.onReportAll(propsToStore, getCacheName());
    }

    public abstract String getCacheName();
}
