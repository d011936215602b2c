/*
 * Runs URL and file reputation checks against an ITrafficInterceptorManager, falling back to a
 * native library when the manager call throws or yields nothing. The queue methods hand work to
 * ThreadUtils.executeBackground; scanUri and scanFile gather up to two strings, a reputation and a
 * Yara result, and post a result task to the main thread, while getReputationInfo returns its
 * string to ReputationInfoTask. Failures are logged with the caller's tag and become null instead
 * of being thrown.
 */
package urlscan;

import android.net.Uri;
import android.text.TextUtils;

import com.velrino.urlrsdk.NativeLoader;
import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileHasher;
import com.velrino.urlrsdk.utils.HttpUtils;
import com.velrino.urlrsdk.utils.ReputationUtils;
import com.velrino.vpnsdk.dns.ITrafficInterceptorManager;
import com.velrino.vpnsdk.utils.ThreadUtils;

import org.json.JSONObject;

public class UrlScanner {

    /**
     * Passes the rules string to the manager's isBlocked and ignores its return value; any
     * Throwable, errors included, is only logged.
     */
    public static void setYaraRules(
            ITrafficInterceptorManager checkpoint,
            String yaraRules,
            String tag) {
        try {
            checkpoint.isBlocked(yaraRules);
        } catch (Throwable ex) {
            UrlReputationSdk.LogE(tag, "setYaraRules: " + ex.toString());
        }
    }

    // Bit 1 of type requests a reputation lookup, bit 2 a Yara scan.
    public static void scanUri(
            Uri uri,
            int type,
            ITrafficInterceptorManager checkpoint,
            String tag,
            UrlReputationSdk.ReputationInfoListener listener) {

        String resource = uri.toString();
        String reputation = null;
        // For example type 3 runs both lookups, 2 skips the hash and reputation step, and 0 runs
        // neither yet still posts a result holding two nulls.
        if ((type & 1) != 0) {
            String hash = FileHasher.computeUriSha256(
                    ContextHolder.getAppContext(), uri
            );
            try {
                reputation = checkpoint.getRecordValue(resource, hash);
            } catch (Throwable ex) {
                UrlReputationSdk.LogE(
                        tag, "scanUri: reputation " + ex.toString()
                );

                // Native fallback is tried only if the library loads; otherwise reputation stays
                // null.
                reputation = null;
                if (NativeLoader.loadNative()) {
                    reputation = NativeLoader.getFileReputation(resource, hash);
                }
            }
        }

        String yara = null;
        // The URI's Yara value comes from resolveUri; on any Throwable it stays null and there is
        // no native fallback.
        if ((type & 2) != 0) {
            try {
                yara = checkpoint.resolveUri(uri);
            } catch (Throwable ex) {
                yara = null;
                UrlReputationSdk.LogE(tag, "scanUri: Yara " + ex.toString());
            }
        }

        ThreadUtils.runOnMainThread(new ScanUriResultTask(
                listener, reputation, yara
        ));
    }

    /**
     * deliverResponse and deliverReply behave identically: they merge the two strings with
     * ReputationUtils.combineReputationJson and give the merged text to the listener on the
     * calling thread.
     */
    public static void deliverResponse(
            UrlReputationSdk.ReputationInfoListener listener,
            String reputation,
            String yaraRules
    ) {
        listener.onReputationInfo(
                ReputationUtils.combineReputationJson(reputation, yaraRules)
        );
    }

    public static void deliverReply(
            UrlReputationSdk.ReputationInfoListener listener,
            String reputation,
            String yaraRules
    ) {
        listener.onReputationInfo(
                ReputationUtils.combineReputationJson(reputation, yaraRules)
        );
    }

    /**
     * Same flow as scanUri for a path: the hash is computed from the file, the path is the lookup
     * key, and the Yara value comes from getRedirect.
     */
    public static void scanFile(
            int type,
            String filePath,
            ITrafficInterceptorManager checkpoint,
            String tag,
            UrlReputationSdk.ReputationInfoListener listener) {

        String reputation = null;
        if ((type & 1) != 0) {
            String hash = FileHasher.computeFileSha256(filePath);
            try {
                reputation = checkpoint.getRecordValue(filePath, hash);
            } catch (Throwable ex) {
                UrlReputationSdk.LogE(
                        tag, "scanFile: reputation " + ex.toString()
                );

                reputation = null;
                if (NativeLoader.loadNative()) {
                    reputation = NativeLoader.getFileReputation(filePath, hash);
                }
            }
        }

        String yara = null;
        if ((type & 2) != 0) {
            // Unlike scanUri, yara is not reset in the catch, but it is still null there because
            // the assignment never completed.
            try {
                yara = checkpoint.getRedirect(filePath);
            } catch (Throwable ex) {
                UrlReputationSdk.LogE(
                        tag, "scanFile: Yara " + ex.toString()
                );
            }
        }
        ThreadUtils.runOnMainThread(new ScanFileResultTask(
                listener, reputation, yara
        ));
    }

    /**
     * Looks up the final URL when a redirect is found: a resource that redirects elsewhere is
     * queried by the redirect target, and the JSON result then gains resource and redirect_to
     * fields naming both.
     */
    public static String getReputationInfo(
            String aTag,
            String resource,
            ITrafficInterceptorManager manager) {

        String result = null;
        String redirected = HttpUtils.getRedirectedUrl(resource);
        if (!TextUtils.isEmpty(redirected)) {
            UrlReputationSdk.LogI(
                    aTag,
                    "Detected redirect <" + UrlReputationSdk.Resource4Log(resource)
                            + "> -> <"
                            + UrlReputationSdk.Resource4Log(redirected) + ">"
            );
        }
        try {
            result = manager.getHostAddress(
                    !TextUtils.isEmpty(redirected) ? redirected : resource
            );
        } catch (Throwable ex) {
            UrlReputationSdk.LogE(aTag, "getReputationInfo: " + ex.toString());
            result = null;
        }
        // The native lookup runs whenever the manager result is null or empty, whether the call
        // threw or returned nothing; it uses the same redirect-or-resource choice plus the SDK
        // policy.
        if (TextUtils.isEmpty(result)) {
            try {
                if (NativeLoader.loadNative()) {
                    String uri = !TextUtils.isEmpty(redirected)
                            ? redirected
                            : resource;

                    result = NativeLoader.getReputation(
                            uri, UrlReputationSdk.getPolicy()
                    );
                } else {
                    UrlReputationSdk.LogE(
                            aTag, "getReputationInfo(lite): loadNative failed"
                    );
                }
            } catch (Throwable ex) {
                UrlReputationSdk.LogE(
                        aTag, "getReputationInfo(lite): " + ex.toString());
            }
        }
        // Annotation happens only when a redirect was seen and a result exists; if the result is
        // not a JSON object the parse throws, the catch swallows it and the result is returned
        // unchanged.
        if (!TextUtils.isEmpty(redirected) && !TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                json.put("resource", resource);
                json.put("redirect_to", redirected);
                result = json.toString();
            } catch (Throwable ex) {
            }
        }
        return result;
    }

    /**
     * Queues scanFile on a background thread, with resource taken as the file path and type as the
     * scan bits; the listener is called on the main thread.
     */
    public static void queueReputationLookup(
            String aTag,
            String resource,
            int type,
            UrlReputationSdk.ReputationInfoListener listener,
            ITrafficInterceptorManager traffic) {

        ThreadUtils.executeBackground(() -> scanFile(
                type, resource, traffic, aTag, listener
        ));
    }

    /**
     * Queues scanUri on a background thread, reordering the arguments to match its signature.
     */
    public static void queueUriScan(
            String aTag,
            Uri uri,
            int type,
            UrlReputationSdk.ReputationInfoListener listener,
            ITrafficInterceptorManager traffic) {

        ThreadUtils.executeBackground(() -> scanUri(
                uri, type, traffic, aTag, listener
        ));
    }

    /**
     * Runs a ReputationInfoTask in the background; its listener gets the raw getReputationInfo
     * result, not the combined JSON the scan methods deliver.
     */
    public static void queueReputationInfo(
            String aTag,
            String resource,
            UrlReputationSdk.ReputationInfoListener listener,
            ITrafficInterceptorManager manager) {

        ThreadUtils.executeBackground(new ReputationInfoTask(
                aTag, resource, manager, listener
        ));
    }

    /**
     * Queues setYaraRules in the background; the caller gets no result or callback.
     */
    public static void queueYaraRules(
            String aTag,
            String yaraRules,
            ITrafficInterceptorManager manager) {

        ThreadUtils.executeBackground(() -> setYaraRules(
                manager, yaraRules, aTag
        ));
    }
}
