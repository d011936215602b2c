/*
 * Captures a title, body, a_2 click value and flags, and replays them into
 * PartnerRegistrationScreenKt.DisconnectWifiEntry each time r runs.
 */
package app.cellular;

import androidx.compose.runtime.m_2;

import zi.a_2;
import zi.p_2;

public final class TwoStringContentLambda implements p_2 {
    public final String body;
    public final int flags;
    public final a_2 onClick;
    public final String title;

    public TwoStringContentLambda(String title, String body, a_2 onClick, int flags) {
        this.title = title;
        this.body = body;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object r(Object composer, Object changed) {
        // Only the composer and unboxed changed value differ between calls; the captured strings
        // stay fixed.
        return PartnerRegistrationScreenKt.DisconnectWifiEntry(this.title, this.body, this.onClick, this.flags, (m_2) composer, ((Integer) changed).intValue());
    }
}
