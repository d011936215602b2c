/*
 * Wraps the SDK singleton: it starts initialization with a limited retry, reports the outcome to
 * an InitCallback, and switches background detection on or off. The constructor registers a
 * broadcast receiver and an SDK log listener, and init then calls initialize. Success can arrive
 * both through initialize's listener and through the broadcast, while failure arrives only through
 * the broadcast. Both success paths meet in onInitSucceeded, which reports once per init call; a
 * failure broadcast goes to retryInit, which schedules one more init on a timer before reporting
 * false.
 */
package app.security;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import app.obvetro.ContextListener;
import app.core.AppUtils;
import app.diagnostics.ReportBuilder;
import app.diagnostics.ReportSection;
import app.errors.ErrorLogger;
import app.zalnodex.CoreLibInitializer;
import app.zalnodex.InitCallback;
import app.log.Logger;
import app.protect.AppRisk;
import app.protect.api.AppProtect;
import app.protect.api.BackgroundMode;
import app.protect.callbacks.LogListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkManager implements CoreLibInitializer, ContextListener {

    private final AppProtect sdk;

    private final Context context;

    private final SharedPreferences preferences;

    private final AppUtils authChecker;

    private final ErrorLogger errorLogger;

    /**
     * Number of the current attempt: it starts at 1, rises to 2 when a retry is scheduled, and
     * goes back to 1 once the tries run out.
     */
    private int initTries = 1;

    /**
     * java.util.Timer runs each scheduled retry on its own background thread, so init can be
     * called from there.
     */
    private final Timer retryTimer = new Timer();

    private InitCallback initCallback;

    /**
     * Set once success has been reported for the current init call; init clears it.
     */
    private final AtomicBoolean initReported = new AtomicBoolean();

    public SdkManager(Context context,
                      SharedPreferences preferences,
                      AppUtils authChecker,
                      ErrorLogger errorLogger) {
        this.context = context;
        this.preferences = preferences;
        this.authChecker = authChecker;
        this.errorLogger = errorLogger;
        sdk = AppProtect.getInstance();

        // Done in the constructor, so the receiver and log listener exist before any init call.
        registerAuthReceiver();
    }

    private void registerAuthReceiver() {
        ContextCompat.registerReceiver(context, authReceiver, new IntentFilter("com.velrino.app_protect.action.AUTHORIZATION_COMPLETE"), 4);
        sdk.registerStatusListener(new SdkLogListener(this));
    }

    /**
     * The first run's init outcome arrives here (and success also through init's listener). Intents without the success
     * extra are ignored. The default true applies only when the extra exists but is not a boolean.
     */
    private final BroadcastReceiver authReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if (intent.hasExtra("com.velrino.app_protect.extra.AUTHORIZATION_SUCCESS")) {
                if (intent.getBooleanExtra("com.velrino.app_protect.extra.AUTHORIZATION_SUCCESS", true)) {
                    Logger.info("App Protect authorization success");
                    onInitSucceeded();
                } else {
                    Logger.info("App Protect authorization failure: " +
                            intent.getStringExtra("com.velrino.app_protect.extra.AUTHORIZATION_FAILURE_MESSAGE"));
                    retryInit(initTries);
                }
            }
        }
    };

    public AppProtect getSdk() {
        return sdk;
    }

    public static void logSdkMessage(SdkManager sdkManager, LogListener.LogLevel level, String message) {

        // Every message gets the "SDK: " prefix; only ERROR also goes to the error logger, and an
        // unknown level logs a fixed warning and drops the message.
        message = "SDK: " + message;
        switch (level){
            case ERROR:
                Logger.error(message);
                sdkManager.errorLogger.logError(message);
                break;
            case WARNING:
                Logger.warning(message);
                break;
            case INFO:
                Logger.info(message);
                break;
            default:
                Logger.warning("Error log - unknown sdk log level type");
                break;
        }
    }

    public static void logSdkInit(boolean initi, String message) {
        // For example, success with a null message logs "SDK init true", and failure with message
        // m logs "SDK init false m".
        String log = "SDK init " + initi;
        if(message!=null){
            log += " " + message;
        }
        Logger.info(log);
    }

    /**
     * Init App Protect.
     *
     * @param callback Init result callback
     */
    @Override
    public void init(InitCallback callback) {
        initCallback = callback;
        // Cleared on every call, retries included, so this run's success can be reported even
        // after an earlier one was.
        initReported.set(false);
        Logger.info("SDK init start, sdk version = " + sdk.getLibraryVersion());
        // An SDK already up answers only through this listener, with no broadcast.
        sdk.initialize((success, message) -> {
            logSdkInit(success, message);
            if (success) {
                onInitSucceeded();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        // Any context attach turns detection on and any detach turns it off, whichever context it
        // is.
        setScanEnabled(true);
    }

    @Override
    public void onDetach(Context context) {
        setScanEnabled(false);
    }

    private void onMaxTriesExceeded() {
        Logger.info("SDK has failed to initialize (exceed max tries), " + sdk.getLibraryVersion());
        // Reset so that a later init call starts counting from the first try again.
        initTries = 1;
        if(initCallback!=null){
            initCallback.onInitResult(false);
        }
    }

    private void onInitSucceeded() {
        // The atomic check-and-set lets only the first of the two success paths through; the other
        // returns here.
        if (!initReported.compareAndSet(false, true)) {
            return;
        }
        Logger.info("SDK init succeeded, version = " + sdk.getLibraryVersion());
        // Success turns on all three detection modes before the callback learns of it.
        this.setScanEnabled(true);
        markFirstAuthentication();
        if(initCallback!=null){
            initCallback.onInitResult(true);
        }
    }

    private void markFirstAuthentication(){
        // Writes the flag only while authChecker reports no first authentication yet; commit
        // writes synchronously.
        if(!authChecker.isAuthenticatedFirstTime()){
            preferences.edit().putBoolean("authentication_success_first_time", true).commit();
        }
    }

    /**
     * In case sdk failed to initialize, try again
     *
     * @param numberOfTry number of the try that failed
     */
    private void retryInit(int numberOfTry) {
        // Trace: the first failure arrives with 1, so initTries becomes 2 and init reruns after
        // 2000 ms; a second failure arrives with 2 and ends the retries with a false result.
        if (numberOfTry >= 2) {
            onMaxTriesExceeded();
            return;
        }
        initTries++;
        retryTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Logger.info("Try to initialize sdk again. Try number " + initTries);
                init(initCallback);
            }
        }, 2000L);
    }

    public String getVersion() {
        return sdk.getLibraryVersion();
    }

    public ReportBuilder getStatusReport() {
        ReportBuilder builder = new ReportBuilder(ReportSection.SDK_CLIENT)
                .setTitle("Sdk");
        // Falls back to a placeholder version when getInstance returned no SDK.
        if (sdk == null) {
            builder.addField("Version", "SDK has not been initialized yet");
            return builder;
        }

        builder.addField("Version", sdk.getLibraryVersion());
        // Enabled reflects only whether app detection is BACKGROUND_ALL; the network and device
        // modes are not read.
        builder.addField("Enabled", sdk.getAppsDetectionSettings() == BackgroundMode.BACKGROUND_ALL);
        return builder;
    }

    public List<AppRisk> getScanResults(String tag) {
        try {
            // On any exception the error is logged under the tag, e.g. "DeviceSettingsChecker: "
            // plus the exception message, and an empty list is returned so callers can still
            // iterate.
            return sdk.getRisks();
        } catch (Exception e) {
            Logger.logException(tag, e);
            String separator = (TextUtils.isEmpty(tag) ? "" : ": ");
            String message = tag + separator + e.getMessage();
            errorLogger.logError(message);
        }
        return new ArrayList<>();
    }

    /**
     * Check if scan is currently enabled.
     *
     * @return True if scan is enabled.
     */
    public boolean isScanEnabled() {
        try {
            // Answers with the SDK's first-scan-completed flag, not the detection modes set by
            // setScanEnabled; any exception reads as false.
            return sdk.isFirstScanCompleted();
        } catch (final Exception e) {
            return false;
        }
    }

    /**
     * Set app scan enabled/disabled state.
     *
     * @param scanEnabled Indicate whether to enable scan or not.
     */
    public void setScanEnabled(boolean scanEnabled) {
        Logger.info("SDK scanEnabled: " + scanEnabled);
        // All three detection modes move together, to BACKGROUND_ALL or to BACKGROUND_OFF.
        if (scanEnabled) {
            sdk.setNetworksDetectionSettings(BackgroundMode.BACKGROUND_ALL);
            sdk.setAppsDetectionSettings(BackgroundMode.BACKGROUND_ALL);
            sdk.setDeviceDetectionSettings(BackgroundMode.BACKGROUND_ALL);
        } else {
            sdk.setNetworksDetectionSettings(BackgroundMode.BACKGROUND_OFF);
            sdk.setAppsDetectionSettings(BackgroundMode.BACKGROUND_OFF);
            sdk.setDeviceDetectionSettings(BackgroundMode.BACKGROUND_OFF);
        }
    }

    public void saveLastScanTime() {
        // Stores the current time in epoch milliseconds; commit writes synchronously.
        preferences.edit().putLong("SdkLastScanStimestamp", System.currentTimeMillis()).commit();
    }
}
