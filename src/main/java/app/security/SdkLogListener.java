/*
 * Routes SDK log messages to SdkManager.logSdkMessage, together with the manager whose error
 * logger receives ERROR-level entries.
 */
package app.security;

import app.protect.callbacks.LogListener;

public final class SdkLogListener implements LogListener
{
    public final SdkManager sdkManager;

    public SdkLogListener(SdkManager sdkManager) {
        this.sdkManager = sdkManager;
    }

    @Override
    public final void onLog(LogListener.LogLevel level, String message)
    {
        SdkManager.logSdkMessage(this.sdkManager, level, message);
    }
}
