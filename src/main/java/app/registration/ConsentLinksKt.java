package app.registration;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.y3_2;

import common.StringResources;

import g0.i3_2;

import app.locale.UrlType;

import ui.ZaTheme;

import x2.j2_2;
import x2.v2_2;
import x2.z2_2;

import app.compose.internal.t6_2;

/**
 * Builds the consent block: a fixed prefix line above a sentence in which the license and privacy
 * phrases are clickable links reporting a UrlType.
 */
public final class ConsentLinksKt {
    public static void handleEulaClick(zi.l_2 function1, x2.k_2 link) {
        notifyEulaClicked(function1, link);
    }

    public static ji.j0_2 ConsentLinksComposable(zi.l_2 function1, androidx.compose.ui.d_2 modifier, int changed, int defaults,
            androidx.compose.runtime.m_2 composer, int updatedChanged) {
        return ConsentLinksWithDefaults(function1, modifier, changed, defaults, composer, updatedChanged);
    }

    public static void handlePrivacyClick(zi.l_2 function1, x2.k_2 link) {
        notifyPrivacyClicked(function1, link);
    }

    private static final ji.j0_2 ConsentLinksWithDefaults(zi.l_2 function1, androidx.compose.ui.d_2 modifier, int i, int i2,
            androidx.compose.runtime.m_2 composer, int updatedChanged) {
        // i | 1 forces bit 0 on for the rerun; for example, changed 4 becomes 5.
        ConsentLinks(function1, modifier, composer, d3_2.a(i | 1), i2);
        return ji.j0_2.a;
    }

    /**
     * The clicked link is not inspected. Each handler reports a fixed UrlType.
     */
    private static final void notifyEulaClicked(zi.l_2 function1, x2.k_2 it) {
        aj.t_2.f(it, "it");
        function1.i(UrlType.Eula);
    }

    private static final void notifyPrivacyClicked(zi.l_2 function1, x2.k_2 it) {
        aj.t_2.f(it, "it");
        function1.i(UrlType.PrivacyPolicy);
    }

    public static final void ConsentLinks(zi.l_2<? super UrlType, ji.j0_2> function1, androidx.compose.ui.d_2 modifier,
            androidx.compose.runtime.m_2 composer, int changed, int defaults) {
        aj.t_2.f(function1, "onConsentLinkClick");
        androidx.compose.runtime.m_2 restartComposer = composer.p(-186886503);
        int dirty;
        // Mask 6 holds the callback's status bits. When they are clear, they are filled here with
        // 4 or 2, depending on a check of function1.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.k(function1) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int modifierDefault = defaults & 2;
        androidx.compose.ui.d_2 currentModifier;
        // Bit 2 of defaults means the modifier was omitted. In that case 48 marks it as settled,
        // and the default replaces it only inside the run branch.
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 48) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.S(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // Mask 19 covers bit 0 plus the low bit of each status pair. For example, dirty 18 (2|16)
        // gives 18, while dirty 20 (4|16) gives 16.
        if (restartComposer.B((dirty & 19) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.d_2.a_5;
            }
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-186886503, dirty, -1, "com.velrino.za.ui.registration.ConsentLinks (ConsentLinks.kt:26)");
            }
            Object[] formatArgs = new Object[2];
            // Both phrases are loaded once and substituted into consent_links. The same strings
            // then define the link spans, so the sentence and the spans stay in step.
            String licenseText = s2.h_2.b(StringResources.license_agreement, restartComposer, 0);
            formatArgs[0] = licenseText;
            String privacyText = s2.h_2.b(StringResources.privacy_policy, restartComposer, 0);
            formatArgs[1] = privacyText;
            String consentText = s2.h_2.c(StringResources.consent_links, formatArgs, restartComposer, 0);
            // Both links share this one style, built from the theme's link colour.
            j2_2 linkStyle = new j2_2(ZaTheme.INSTANCE.getColors(restartComposer, 6).getLinkColor(), j3.w_2.f(15), null, null, null, null, null, 0L, null, null, null, 0L, i3.k_2.b.d(), null, null, null, 61436, null);
            restartComposer.T(790713972);
            x2.e_2.b_2 builder = new x2.e_2.b_2(0, 1, null);
            builder.f(consentText);
            int licenseStart = kotlin.text.p_2.g0(consentText, licenseText, 0, false, 6, null);
            v2_2 licenseStyles = new v2_2(linkStyle, null, null, null, 14, null);
            int listenerChanged = dirty & 14;
            // A status of 4 means the callback was flagged as changed, so a new EulaLinkListener
            // replaces the stored one. Otherwise the stored listener is kept.
            int licenseInvalid = listenerChanged == 4 ? 1 : 0;
            Object eulaListener = restartComposer.f();
            if (licenseInvalid != 0 || eulaListener == androidx.compose.runtime.m_2.a.a()) {
                eulaListener = new EulaLinkListener(function1);
                restartComposer.K(eulaListener);
            }
            x2.l_2 eulaLinkListener = (x2.l_2) eulaListener;
            // The span covers licenseText.length() characters from licenseStart; for example,
            // start 20 with a 17-character phrase spans 20 to 37.
            builder.a(new x2.k_2.a_2(licenseText, licenseStyles, eulaLinkListener), licenseStart, licenseStart + licenseText.length());
            int privacyStart = kotlin.text.p_2.g0(consentText, privacyText, 0, false, 6, null);
            v2_2 privacyStyles = new v2_2(linkStyle, null, null, null, 14, null);
            // Same check as for the license link, so both listeners are rebuilt together when the
            // callback changes.
            int privacyInvalid = listenerChanged == 4 ? 1 : 0;
            Object privacyListener = restartComposer.f();
            if (privacyInvalid != 0 || privacyListener == androidx.compose.runtime.m_2.a.a()) {
                privacyListener = new PrivacyLinkListener(function1);
                restartComposer.K(privacyListener);
            }
            x2.l_2 privacyLinkListener = (x2.l_2) privacyListener;
            builder.a(new x2.k_2.a_2(privacyText, privacyStyles, privacyLinkListener), privacyStart, privacyText.length() + privacyStart);
            x2.e_2 annotatedText = builder.n();
            restartComposer.J();
            z2_2 textStyle = new z2_2(z0.z2_2.a.a(restartComposer, z0.z2_2.b).t(), j3.w_2.f(15), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, i3.j_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744444, null);
            o1.e_2.b_2 horizontalAlignment = o1.e_2.a.g();
            l2.c0_2 measurePolicy = a0.g_2.a(a0.d_2.a.g(), horizontalAlignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(restartComposer, 0));
            androidx.compose.runtime.i0_2 localMap = restartComposer.E();
            androidx.compose.ui.d_2 materializedModifier = androidx.compose.ui.c_2.e(restartComposer, currentModifier);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> nodeFactory = nodeCompanion.a();
            if (restartComposer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            restartComposer.r();
            if (restartComposer.m()) {
                restartComposer.v(nodeFactory);
            } else {
                restartComposer.G();
            }
            androidx.compose.runtime.m_2 updater = j5_2.a(restartComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.c());
            j5_2.b(updater, localMap, nodeCompanion.e());
            zi.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.m() || !aj.t_2.b(updater.f(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.I(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.d());
            a0.k_2 columnScope = a0.k_2.a;
            t6_2.j(s2.h_2.b(StringResources.consent_links_prefix, restartComposer, 0), null, 0L, i3_2.a.a(j3.w_2.f(11), j3.w_2.f(15), j3.w_2.f(1)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, restartComposer, 0, 24576, 114678);
            t6_2.k(annotatedText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textStyle, restartComposer, 0, 0, 262142);
            restartComposer.Q();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            restartComposer.y();
        }
        // Registers the restart with the original changed and defaults, not dirty, so a rerun
        // recomputes its own flags. With bit 2 still set in defaults, the modifier is substituted
        // again.
        y3_2 scope = restartComposer.x();
        if (scope != null) {
            scope.a(new ConsentLinksLayout(function1, currentModifier, changed, defaults));
        }
    }
}
