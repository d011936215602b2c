package app.obvetro;

import aj.t_2;

import android.net.Uri;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.w_2;
import androidx.compose.runtime.y3_2;

import app.blocking.BlockedCategory;
import app.di4.FlavorConfig;
import app.locale.UrlType;

import java.util.List;

import ji.j0_2;

import zi.l_2;

/**
 * Hooks with default implementations; an implementer overrides only those it needs.
 */
public interface Flavorable {

    public final class FlavorableDefaults {
        /**
         * Public entry point that forwards every argument to the private recompose helper.
         */
        public static j0_2 vendorRegistrationDefault(l_2 onConsentLinkClick, l_2 externalAction, boolean enabled, Flavorable flavorable, int changed, int defaults, m_2 composer, int recomposeChanged) {
            return vendorRegistrationRecompose(onConsentLinkClick, externalAction, enabled, flavorable, changed, defaults, composer, recomposeChanged);
        }

        /**
         * Wraps vendorRegistration with changed-parameter tracking. A defaults value with 4 set
         * means enabled was omitted.
         */
        public static final void vendorRegistrationContent(l_2<? super UrlType, j0_2> onConsentLinkClick, l_2<? super Integer, j0_2> externalAction, boolean enabled, Flavorable flavorable, m_2 composer, int changed, int defaults) {
            t_2.f(onConsentLinkClick, "onConsentLinkClick");
            t_2.f(externalAction, "externalAction");
            t_2.f(flavorable, "$this$");
            int dirty = changed;
            m_2 restartComposer = composer.p(420249372);
            // Record which parameters changed since the last composition
            if ((changed & 6) == 0) {
                dirty |= restartComposer.k(onConsentLinkClick) ? 4 : 2;
            }
            if ((changed & 48) == 0) {
                dirty |= restartComposer.k(externalAction) ? 32 : 16;
            }
            // Omitted enabled: the slot gets both 256 and 128 (384) without consulting the passed
            // value.
            if ((defaults & 4) != 0) {
                dirty |= 384;
            } else if ((changed & 384) == 0) {
                dirty |= restartComposer.c(enabled) ? 256 : 128;
            }
            if ((changed & 3072) == 0) {
                // When changed has 4096 set the flavorable goes through k, otherwise through S.
                dirty |= ((changed & 4096) == 0 ? restartComposer.S(flavorable) : restartComposer.k(flavorable)) ? 2048 : 1024;
            }
            boolean resolvedEnabled = false;
            // The first argument is false only when the slots hold 2, 16, 128 and 1024 (sum 1170)
            // and the value-1 bit is clear.
            if (restartComposer.B((dirty & 1171) != 1170, dirty & 1)) {
                // An omitted "enabled" argument defaults to false
                if ((defaults & 4) == 0) {
                    resolvedEnabled = enabled;
                }
                if (w_2.P()) {
                    w_2.Y(420249372, dirty, -1, "com.velrino.zonealarm.mobilesecurity.interfaces.IFlavorable.ComposeDefaultImpls.VendorRegistration$default (IFlavorable.kt:-1)");
                }
                // Masking with 8190 keeps the twelve parameter bits from 2 up to 4096 and drops
                // the value-1 bit.
                flavorable.vendorRegistration(onConsentLinkClick, externalAction, resolvedEnabled, restartComposer, dirty & 8190);
                if (w_2.P()) {
                    w_2.X();
                }
            } else {
                restartComposer.y();
                // The skip path keeps the passed value rather than the default.
                resolvedEnabled = enabled;
            }
            y3_2 scope = restartComposer.x();
            if (scope != null) {
                // changed and defaults are passed unmodified. With 4 in defaults, the re-run again
                // resolves enabled to false.
                scope.a(new VendorRegistrationLambda(onConsentLinkClick, externalAction, resolvedEnabled, flavorable, changed, defaults));
            }
        }

        private static final j0_2 vendorRegistrationRecompose(l_2 onConsentLinkClick, l_2 externalAction, boolean enabled, Flavorable flavorable, int changed, int defaults, m_2 composer, int recomposeChanged) {
            // changed | 1 sets the value-1 bit before re-entering the content.
            vendorRegistrationContent(onConsentLinkClick, externalAction, enabled, flavorable, composer, d3_2.a(changed | 1), defaults);
            return j0_2.a;
        }
    }

    /**
     * Returns null, not an empty list, unless overridden.
     */
    default List<String> getLinks() {
        return null;
    }

    /**
     * Unless overridden, the vendor list comes from BlockedCategory's defaults.
     */
    default List<BlockedCategory> getVendors() {
        return BlockedCategory.Companion.getDefaults();
    }

    default boolean isEnabledByDefault() {
        return FlavorConfig.enabledByDefault;
    }

    /**
     * By default the uri is not inspected and the result is always null.
     */
    default String resolveDeepLink(Uri uri) {
        t_2.f(uri, "data");
        return null;
    }

    // Default: an empty composable group
    default void vendorRegistration(l_2<? super UrlType, j0_2> onConsentLinkClick, l_2<? super Integer, j0_2> externalAction, boolean enabled, m_2 composer, int changed) {
        t_2.f(onConsentLinkClick, "onConsentLinkClick");
        t_2.f(externalAction, "externalAction");
        // T and J must stay paired; the default body emits nothing between them.
        composer.T(-1529831477);
        if (w_2.P()) {
            w_2.Y(-1529831477, changed, -1, "com.velrino.zonealarm.mobilesecurity.interfaces.IFlavorable.VendorRegistration (IFlavorable.kt:33)");
        }
        if (w_2.P()) {
            w_2.X();
        }
        composer.J();
    }
}
