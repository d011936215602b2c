/*
 * Injects dependencies into an existing SdkKeepAliveWorker or SdkPolicyDownloadWorker; each method
 * serves one worker type.
 */
package app.component;

import com.gallarix.sdk.keepalive.SdkKeepAliveWorker;
import com.gallarix.sdk.policy.SdkPolicyDownloadWorker;

public interface WorkerRegistry {
    void injectKeepAliveWorker(SdkKeepAliveWorker sdkKeepAliveWorker);

    void injectPolicyDownloadWorker(SdkPolicyDownloadWorker sdkPolicyDownloadWorker);
}
