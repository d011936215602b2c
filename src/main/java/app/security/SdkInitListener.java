/*
 * Forwards the SDK's authorization result and optional message to SdkManager's init log line.
 */
package app.security;

import callbacks.AuthCallback;

public final class SdkInitListener implements AuthCallback
{
    @Override
    public final void onResult(boolean success, String message)
    {
        SdkManager.logSdkInit(success, message);
    }
}
