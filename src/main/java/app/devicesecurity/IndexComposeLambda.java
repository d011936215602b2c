/*
 * Captures an item index and forwards it, with the Composer and Integer that Compose supplies, to
 * DeviceSecurityScreenKt.itemContent.
 */
package app.devicesecurity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IndexComposeLambda implements Function2 {
    public final int index;

    public IndexComposeLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return DeviceSecurityScreenKt.itemContent(this.index, (Composer) obj, (Integer) obj2);
    }
}
