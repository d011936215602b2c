package app.about;

/**
 * Implemented by the screen's host; several lambdas below keep a reference and forward actions to
 * it.
 */
public interface AboutScreenCallbacks {
    void onCopyVersion();
    void onDismiss();
    void onResetApp();
    void onSendLogs();
    void setDebugShowCodeReg(boolean debugShowCodeReg);
    boolean isDebugEnabled();
    boolean isSendLogsEnabled();
}
