package app.devicesecurity;

import zi.l_2;

/**
 * Forwards each call of i to DeviceSecurityScreenKt.onToggle for the bound view model; the
 * argument must be a Boolean.
 */
public final class HostBooleanCallback implements l_2 {
    public final DeviceSecurityViewModel host;

    public HostBooleanCallback(DeviceSecurityViewModel host) {
        this.host = host;
    }

    @Override
    public final Object i(Object obj) {
        return DeviceSecurityScreenKt.onToggle(this.host, (Boolean) obj);
    }
}
