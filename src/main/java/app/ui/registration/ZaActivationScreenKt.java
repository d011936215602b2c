package app.ui.registration;

import a0.m0_2;
import a0.p0_2;
import a0.q0_2;
import a0.r0_2;

import aj.t_2;

import androidx.compose.foundation.layout.s_2;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.w_2;
import androidx.compose.runtime.y3_2;
import androidx.compose.ui.d_2;

import app.di4.DrawableResources;
import app.di4.StringResources2;

import b3.a0_2;

import consent.ConsentTextKt;

import i3.j_2;

import j3.h_2;

import ji.j0_2;

import l2.c0_2;

import links.ConsentLink;

import n2.g_2;

import o1.e_2;

import ui.ZaColors;
import ui.ZaTheme;
import ui.compose.custom.ButtonKt;

import x2.z2_2;

import app.compose.internal.g2_2;
import app.compose.internal.t6_2;

import zi.l_2;
import zi.p_2;

/* compiled from: ZaActivationScreen.kt */
public final class ZaActivationScreenKt {
    /**
     * Public entry points; each draws, then returns j0_2.a.
     */
    public static j0_2 showOrDivider(d_2 modifier, int i, int i2, m_2 composer, int i3) {
        return showOrDividerInternal(modifier, i, i2, composer, i3);
    }

    public static j0_2 showActivationScreen(l_2 function1, zi.a_2 function0, zi.a_2 function02, int i, m_2 composer, int i2) {
        return updateActivationScreen(function1, function0, function02, i, composer, i2);
    }

    /**
     * Draws a full-width row of divider, or_text, divider. i carries the caller's change bits; i2
     * bit 0 marks a defaulted modifier.
     */
    private static final void drawOrDivider(d_2 modifier, m_2 composer, int i, int i2) {
        m_2 scopeComposer = composer.p(-607826078);
        // bit 0 of i2 marks the modifier as defaulted
        int defaultModifier = i2 & 1;
        int dirty;
        d_2 actualModifier;
        // A defaulted modifier is never compared, so bits 1-2 are forced to 6.
        if (defaultModifier != 0) {
            dirty = i | 6;
            actualModifier = modifier;
        } else if ((i & 6) == 0) {
            actualModifier = modifier;
            dirty = (scopeComposer.S(modifier) ? 4 : 2) | i;
        } else {
            actualModifier = modifier;
            dirty = i;
        }
        // Example: drawActivationScreen passes i = 6, i2 = 0, so dirty = 6, dirty & 3 == 2, and B
        // gets false and 0.
        if (scopeComposer.B((dirty & 3) != 2, dirty & 1)) {
            if (defaultModifier != 0) {
                // The default is substituted only in this branch; the restart lambda still gets
                // i2, so a rerun defaults again.
                actualModifier = d_2.a_5;
            }
            if (w_2.P()) {
                // This key matches the one passed to p() above; change both together.
                w_2.Y(-607826078, dirty, -1, "com.velrino.za.ui.registration.za.OrDivider (ZaActivationScreen.kt:99)");
            }
            ZaTheme zaTheme = ZaTheme.INSTANCE;
            ZaColors colors = zaTheme.getColors(scopeComposer, 6);
            d_2 rowModifier = x_2.h(actualModifier, 0.0F, 1, null);
            c0_2 measurePolicy = m0_2.b(a0.d_2.a.n(h_2.m(16)), e_2.a.i(), scopeComposer, 54);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(scopeComposer, 0));
            i0_2 localMap = scopeComposer.E();
            d_2 materialized = androidx.compose.ui.c_2.e(scopeComposer, rowModifier);
            g_2.a_2 nodeCompanion = g_2.C0;
            zi.a_2<g_2> nodeConstructor = nodeCompanion.a();
            if (scopeComposer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            scopeComposer.r();
            if (scopeComposer.m()) {
                scopeComposer.v(nodeConstructor);
            } else {
                scopeComposer.G();
            }
            m_2 updater = j5_2.a(scopeComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.c());
            j5_2.b(updater, localMap, nodeCompanion.e());
            p_2 setKeyHash = nodeCompanion.b();
            // The key hash is written only when m() is true or the stored value differs from
            // compositeKeyHash.
            if (updater.m() || !t_2.b(updater.f(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.I(compositeKeyHash, setKeyHash);
            }
            j5_2.b(updater, materialized, nodeCompanion.d());
            q0_2 rowScope = q0_2.a;
            d_2.a_2 companion = d_2.a_5;
            // Both dividers get the same 1.0F factor, keeping them symmetric around the text.
            d_2 weightModifier = p0_2.b(rowScope, companion, 1.0F, false, 2, null);
            float thickness = 1;
            g2_2.e(weightModifier, h_2.m(thickness), colors.getDividerColor(), scopeComposer, 48, 0);
            String orText = s2.h_2.b(StringResources2.or_text, scopeComposer, 0);
            z2_2 textStyle = zaTheme.getTypography().d();
            t6_2.j(orText, null, colors.getTextColor(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, scopeComposer, 0, 12582912, 131066);
            g2_2.e(p0_2.b(rowScope, companion, 1.0F, false, 2, null), h_2.m(thickness), colors.getDividerColor(), scopeComposer, 48, 0);
            scopeComposer.Q();
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            scopeComposer.y();
        }
        // A rerun is registered only when x() returns a scope, and it gets the original i and i2.
        y3_2 scope = scopeComposer.x();
        if (scope != null) {
            scope.a(new OrDividerLambda(actualModifier, i, i2));
        }
    }

    private static final j0_2 showOrDividerInternal(d_2 modifier, int i, int i2, m_2 composer, int i3) {
        // Bit 0 of i is set before d3_2.a; i2 passes through unchanged.
        drawOrDivider(modifier, composer, d3_2.a(i | 1), i2);
        return j0_2.a;
    }

    /**
     * Column of app icon, app name, activation-code button, "or" divider, subscribe button and
     * consent text. Each callback first goes to t_2.f with its parameter name.
     */
    public static final void drawActivationScreen(l_2<? super ConsentLink, j0_2> function1, zi.a_2<j0_2> function0, zi.a_2<j0_2> function02, m_2 composer, int i) {
        t_2.f(function1, "onConsentLinkClick");
        t_2.f(function0, "onActivationCodeClick");
        t_2.f(function02, "onSubScribeClick");
        m_2 scopeComposer = composer.p(1552010713);
        int dirty;
        // Two bits per callback: function1 in bits 1-2 (4/2), function0 in bits 4-5 (32/16),
        // function02 in bits 7-8 (256/128). Bits the caller already set are kept.
        if ((i & 6) == 0) {
            dirty = (scopeComposer.k(function1) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= scopeComposer.k(function0) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= scopeComposer.k(function02) ? 256 : 128;
        }
        // 0x93 masks bit 0 and the low bit of each pair. 146 = 2|16|128 means all three compared
        // equal with bit 0 clear, and only then is the first argument false.
        if (scopeComposer.B((dirty & 0x93) != 146, dirty & 1)) {
            if (w_2.P()) {
                w_2.Y(1552010713, dirty, -1,
                        "com.velrino.za.ui.registration.za.ZaActivationScreen (ZaActivationScreen.kt:41)");
            }
            d_2.a_2 companion = d_2.a_5;
            d_2 fullSize = x_2.f(companion, 0.0F, 1, null);
            float top = h_2.m(48);
            float bottom = h_2.m(32);
            // Padding: 20 on both sides, 48 top, 32 bottom.
            float horizontal = 20;
            d_2 columnModifier = s_2.q(fullSize, h_2.m(horizontal), top, h_2.m(horizontal), bottom);
            e_2.b_2 horizontalAlignment = e_2.a.g();
            c0_2 measurePolicy = a0.g_2.a(a0.d_2.a.g(), horizontalAlignment, scopeComposer, 48);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(scopeComposer, 0));
            i0_2 localMap = scopeComposer.E();
            d_2 materialized = androidx.compose.ui.c_2.e(scopeComposer, columnModifier);
            g_2.a_2 nodeCompanion = g_2.C0;
            zi.a_2<g_2> nodeConstructor = nodeCompanion.a();
            if (scopeComposer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            scopeComposer.r();
            if (scopeComposer.m()) {
                scopeComposer.v(nodeConstructor);
            } else {
                scopeComposer.G();
            }
            m_2 updater = j5_2.a(scopeComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.c());
            j5_2.b(updater, localMap, nodeCompanion.e());
            p_2 setKeyHash = nodeCompanion.b();
            if (updater.m() || !t_2.b(updater.f(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.I(compositeKeyHash, setKeyHash);
            }
            j5_2.b(updater, materialized, nodeCompanion.d());
            a0.k_2 columnScope = a0.k_2.a;
            d_2 iconModifier = x_2.w(x_2.i(companion, h_2.m(70)), 0.0F, h_2.m(200), 1, null);
            u.m0_2.c(s2.d_2.c(DrawableResources.reg_sms_main_icon, scopeComposer, 0), null, iconModifier, null, l2.h_2.a.b(), 0.0F, null, scopeComposer, 25008,
                    104);
            d_2 titleModifier = s_2.r(companion, 0.0F, h_2.m(8), 0.0F, 0.0F, 13, null);
            String appName = s2.h_2.b(StringResources2.long_app_name, scopeComposer, 0);
            long fontSize = j3.w_2.f(16);
            int textAlign = j_2.b.a();
            a0_2 fontWeight = a0_2.b.c();
            t6_2.j(appName, titleModifier, z0.z2_2.a.a(scopeComposer, z0.z2_2.b).t(), null, fontSize, null, fontWeight, null, 0L, null, j_2.h(textAlign), 0L, 0,
                    false, 0, 0, null, null, scopeComposer, 1597488, 0, 261032);
            // This spacer and the final one share the same 1.0F factor; x_2.j gets 40 and 80 for
            // this one.
            r0_2.a(x_2.j(a0.j_2.c(columnScope, companion, 1.0F, false, 2, null), h_2.m(40), h_2.m(80)), scopeComposer, 0);
            // dirty << 3 & 0x380 moves function0's bits from 0x30 to 0x180, the slot of the
            // button's third argument; for example, 32 becomes 256. The | 6 fills the first
            // argument's slot.
            ButtonKt.SecondaryButton(x_2.h(companion, 0.0F, 1, null), false, function0,
                    s2.h_2.b(StringResources2.subscription_screen_activation_code_button, scopeComposer, 0), scopeComposer, dirty << 3 & 0x380 | 6, 2);
            // Passing 6 with i2 = 0 means drawOrDivider does not compare the modifier itself.
            drawOrDivider(s_2.p(companion, 0.0F, h_2.m(12), 1, null), scopeComposer, 6, 0);
            // function02's bits already sit at 0x180, its slot here, so no shift is needed.
            ButtonKt.PrimaryButton(x_2.h(companion, 0.0F, 1, null), false, function02, s2.h_2.b(StringResources2.subscribe, scopeComposer, 0), scopeComposer, dirty & 0x380 | 6, 2);
            r0_2.a(x_2.i(companion, h_2.m(24)), scopeComposer, 6);
            // dirty & 0xe hands function1's bits to ConsentText's first slot unchanged.
            ConsentTextKt.ConsentText(function1, null, scopeComposer, dirty & 0xe, 2);
            r0_2.a(a0.j_2.c(columnScope, companion, 1.0F, false, 2, null), scopeComposer, 0);
            scopeComposer.Q();
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            scopeComposer.y();
        }
        y3_2 scope = scopeComposer.x();
        if (scope != null) {
            // The rerun gets the caller's i, not dirty, so change bits are recomputed each time.
            scope.a(new ActivationScreenLambda(function1, function0, function02, i));
        }
    }

    private static final j0_2 updateActivationScreen(l_2 function1, zi.a_2 function0, zi.a_2 function02, int i, m_2 composer, int i2) {
        // Sets bit 0 of i before d3_2.a; showActivationScreen reaches drawing through here.
        drawActivationScreen(function1, function0, function02, composer, d3_2.a(i | 1));
        return j0_2.a;
    }
}
