/*
 * Static setters that fill the package-private dependency fields of SdkPolicyDownloadWorker, one
 * per field, so injection code can reach them from outside the worker. They must run before
 * runWork, which may use each of them.
 */
package com.gallarix.sdk.policy;

import com.gallarix.api.PolicyFetcher;
import com.gallarix.storage.DetectionPreferences;

import app.event.EventSource;

import policy.PolicyParser;

public final class PolicyWorkerInjector {

    public static void setKeyValueStore(SdkPolicyDownloadWorker instance, DetectionPreferences keyValueStore) {
        instance.keyValueStore = keyValueStore;
    }


    public static void setPolicyDownloader(SdkPolicyDownloadWorker instance, PolicyFetcher policyDownloader) {
        instance.policyDownloader = policyDownloader;
    }

    public static void setPolicyListener(SdkPolicyDownloadWorker instance, EventSource policyListener) {
        instance.policyListener = policyListener;
    }

    public static void setPolicyParser(SdkPolicyDownloadWorker instance, PolicyParser policyParser) {
        instance.policyParser = policyParser;
    }

}
