/*
 * A two-argument Compose function that captures a view model and a State. When Compose invokes it
 * with a Composer and an Integer, it forwards all four to DeviceSecurityScreenKt.screenContent.
 */
package app.devicesecurity;

import androidx.compose.runtime.State;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class HostComposeLambda implements Function2 {
    public final DeviceSecurityViewModel host;
    public final State state;

    public HostComposeLambda(DeviceSecurityViewModel host, State state) {
        this.host = host;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return DeviceSecurityScreenKt.screenContent(this.host, this.state, (Composer) obj, (Integer) obj2);
    }
}
