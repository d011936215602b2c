package app.devicesecurity;

import androidx.compose.runtime.f5_2;
import androidx.compose.runtime.m_2;

import zi.p_2;

/**
 * Binds one view model and state so that r passes both arguments to
 * DeviceSecurityScreenKt.screenContent; the casts fail on other argument types.
 */
public final class HostComposeLambda implements p_2 {
    public final DeviceSecurityViewModel host;
    public final f5_2 state;

    public HostComposeLambda(DeviceSecurityViewModel host, f5_2 state) {
        this.host = host;
        this.state = state;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return DeviceSecurityScreenKt.screenContent(this.host, this.state, (m_2) obj, (Integer) obj2);
    }
}
