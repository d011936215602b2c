package app.security;

import app.obvetro.ErrorCallback;
import app.protect.callbacks.ScanResultListener;

import java.util.List;

/**
 * Adapts the scan listener to the checker. The callback may be null; handleScanResult checks for
 * that before using it.
 */
public final class DeviceSettingsCallback implements ScanResultListener
{
    public final DeviceSettingsChecker checker;
    public final ErrorCallback callback;

    public DeviceSettingsCallback(DeviceSettingsChecker checker, ErrorCallback callback)
    {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public final void onScanResults(List scanResults)
    {
        DeviceSettingsChecker.handleScanResult(this.checker, this.callback, scanResults);
    }
}
