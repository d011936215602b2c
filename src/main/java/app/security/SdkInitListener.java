package app.security;

import app.protect.callbacks.InitListener;

/**
 * Only logs the init outcome. Success and failure are acted on through the authorization
 * broadcast.
 */
public final class SdkInitListener implements InitListener
{
    @Override
    public final void onInit(boolean success, String message)
    {
        SdkManager.logSdkInit(success, message);
    }
}
