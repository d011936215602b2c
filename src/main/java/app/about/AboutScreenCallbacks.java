/*
 * Actions and flags that several about-screen lambdas hold and pass to AboutScreenKt: four
 * no-argument actions, one setter and two boolean queries.
 */
package app.about;

public interface AboutScreenCallbacks {
    void onSendLogs();
    void onDismiss();
    void onResetApp();
    void onOpenActivationCode();
    void setDebugShowCodeReg(boolean debugShowCodeReg);
    boolean isDebugEnabled();
    boolean isSendLogsEnabled();
}
