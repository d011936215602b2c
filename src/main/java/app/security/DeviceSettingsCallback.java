/*
 * Adapts the scan callback to DeviceSettingsChecker: when scan results arrive, it hands them,
 * together with the stored checker and error callback, to the checker's static result handler.
 */
package app.security;

import app.obvetro.ErrorCallback;
import callbacks.ScanCallback;

import java.util.List;

public final class DeviceSettingsCallback implements ScanCallback
{
    public final DeviceSettingsChecker checker;
    public final ErrorCallback callback;

    public DeviceSettingsCallback(DeviceSettingsChecker checker, ErrorCallback callback)
    {
        this.checker = checker;
        this.callback = callback;
    }

    @Override
    public final void onResult(List scanResults)
    {
        DeviceSettingsChecker.handleScanResult(this.checker, this.callback, scanResults);
    }
}
