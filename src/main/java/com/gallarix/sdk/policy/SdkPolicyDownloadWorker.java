/*
 * Background worker that downloads the policy through PolicyFetcher and applies it only when its
 * last-modified value differs from the one stored in preferences. A changed policy is parsed, its
 * timestamp stored, and listeners told which configuration keys changed. Any failure makes runWork
 * notify listeners of the failure and ask the work manager to retry. Its four dependency fields
 * are filled through the registry when one exists at construction.
 */
package com.gallarix.sdk.policy;

import android.content.Context;

import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.ListenableWorker;

import com.gallarix.api.PolicyFetcher;
import com.gallarix.api.PolicyRequest;
import com.gallarix.sdk.work.BaseSdkWorker;
import com.gallarix.storage.DetectionPreferences;

import app.component.WorkerRegistry;
import app.event.EventSource;
import app.log.LogCategory;
import app.log.Logger;

import config.ConfigStore;

import error.WrappedException;

import policy.PolicyParser;

import model.PolicyDocument;

import java.util.Set;

public class SdkPolicyDownloadWorker extends BaseSdkWorker {

    public static final String TAG = "SdkPolicyDownloadWorker";

    PolicyParser policyParser;

    PolicyFetcher policyDownloader;

    DetectionPreferences keyValueStore;

    EventSource policyListener;

    public SdkPolicyDownloadWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        WorkerRegistry registry = resolveRegistry();
        if (registry != null) {
            registry.injectPolicyDownloadWorker(this);
        }
    }

    /**
     * The stored long is compared with the unboxed document value, so equal numbers count as
     * unchanged: stored 1000 and document 1000 give false, while document 1200 gives true.
     */
    private boolean isPolicyModified(PolicyDocument document) {
        long previousLastModified = keyValueStore.getLong(ConfigStore.LongKey.POLICY_LAST_MODIFIED);
        Long lastModified = document.getLastModified();

        Logger.debug(LogCategory.POLICY, "Last modified policy:  Prev: " + previousLastModified + " LastModified: " + lastModified);

        return previousLastModified != lastModified;
    }

    private void downloadPolicy() {
        try {
            Logger.debug(LogCategory.POLICY, "PolicyRetrySendMsgHandler: Downloading policy");
            PolicyRequest request = new PolicyRequest();
            PolicyDocument document = policyDownloader.fetch(request, "");
            // A null document is not an error: the job ends and runWork reports success.
            if (document == null) {
                Logger.debug(LogCategory.POLICY, "Policy not downloaded");
                return;
            }
            boolean isModified = isPolicyModified(document);

            Logger.debug(LogCategory.POLICY, "New policy downloaded [policyModified=" + isModified + ", lastModified=" +
                    document.getLastModified() + "]");

            if (isModified) {
                // parse policy content
                Set<String> modifiedConfigurationKeys = policyParser.parse(document);
                // saving policy last modified timestamp
                keyValueStore.putLong(
                        ConfigStore.LongKey.POLICY_LAST_MODIFIED, document.getLastModified());
                policyListener.onPoliciesUpdated(true, modifiedConfigurationKeys);
            }
        } catch (Exception e) {
            Logger.warn(LogCategory.POLICY, "Error in downloading policy", e);
            // Rethrown wrapped so that runWork's catch turns it into a retry.
            throw new WrappedException(e);
        }
    }

    @Override
    public ListenableWorker.Result runWork(Data baseInput) {

        // Locking on the class object keeps two policy workers in this process from downloading
        // and applying a policy at the same time.
        synchronized (SdkPolicyDownloadWorker.class) {
            try {
                Logger.debug(LogCategory.POLICY, "Running " + TAG + ", try: " + getRunAttemptCount());
                downloadPolicy();
            } catch (Exception e) {
                Logger.info(LogCategory.POLICY, "Failed to execute policy job", e);
                policyListener.onConfigurationFailed();
                return ListenableWorker.Result.retry();
            }
            return ListenableWorker.Result.success();
        }
    }
}
