/*
 * Lets a Boolean toggle callback reach DeviceSecurityScreenKt.onToggle with the captured
 * DeviceSecurityViewModel; a non-Boolean argument fails the cast.
 */
package app.devicesecurity;

import kotlin.jvm.functions.Function1;

public final class HostBooleanCallback implements Function1 {
    public final DeviceSecurityViewModel host;

    public HostBooleanCallback(DeviceSecurityViewModel host) {
        this.host = host;
    }

    @Override
    public final Object invoke(Object obj) {
        return DeviceSecurityScreenKt.onToggle(this.host, (Boolean) obj);
    }
}
