package app.devicesecurity;

import androidx.compose.runtime.m_2;

import zi.p_2;

/**
 * Captures one item index; r renders that item via DeviceSecurityScreenKt.itemContent.
 */
public final class IndexComposeLambda implements p_2 {
    public final int index;

    public IndexComposeLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return DeviceSecurityScreenKt.itemContent(this.index, (m_2) obj, (Integer) obj2);
    }
}
