/*
 * Gives implementations default behaviour they may override: no extra links, the default blocked
 * categories, a shared enabled flag, no deep link resolution and an empty vendor registration
 * composable. FlavorableDefaults wraps vendorRegistration in a Compose restart group, resolving an
 * omitted enabled argument to false and skipping the body when no argument changed. On
 * recomposition the stored VendorRegistrationLambda calls vendorRegistrationDefault, which goes
 * through vendorRegistrationRecompose back into vendorRegistrationContent.
 */
package app.obvetro;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.blocking.BlockedCategory;
import app.di4.FlavorConfig;
import app.locale.UrlType;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface Flavorable {

    public final class FlavorableDefaults {
        /**
         * Called by the restart lambda with the captured arguments; it only delegates.
         */
        public static Unit vendorRegistrationDefault(Function1 onConsentLinkClick, Function1 externalAction, boolean enabled, Flavorable flavorable, int changed, int defaults, Composer composer, int recomposeChanged) {
            return vendorRegistrationRecompose(onConsentLinkClick, externalAction, enabled, flavorable, changed, defaults, composer, recomposeChanged);
        }

        public static final void vendorRegistrationContent(Function1<? super UrlType, Unit> onConsentLinkClick, Function1<? super Integer, Unit> externalAction, boolean enabled, Flavorable flavorable, Composer composer, int changed, int defaults) {
            Intrinsics.checkNotNullParameter(onConsentLinkClick, "onConsentLinkClick");
            Intrinsics.checkNotNullParameter(externalAction, "externalAction");
            Intrinsics.checkNotNullParameter(flavorable, "$this$");
            int dirty = changed;
            // The fixed key lets the composer match this group to its stored slot data on every
            // composition.
            Composer restartComposer = composer.startRestartGroup(420249372);
            // Record which parameters changed since the last composition
            if ((changed & 6) == 0) {
                // Each parameter owns a bit pair in dirty, the higher bit for changed and the
                // lower for unchanged; if the caller already set either bit, no comparison is
                // made.
                dirty |= restartComposer.changedInstance(onConsentLinkClick) ? 4 : 2;
            }
            if ((changed & 48) == 0) {
                dirty |= restartComposer.changedInstance(externalAction) ? 32 : 16;
            }
            if ((defaults & 4) != 0) {
                // An omitted enabled sets both bits (384 = 256 + 128); the 128 bit fits the skip
                // pattern below, so defaulting alone never forces execution.
                dirty |= 384;
            } else if ((changed & 384) == 0) {
                dirty |= restartComposer.changed(enabled) ? 256 : 128;
            }
            if ((changed & 3072) == 0) {
                // Bit 4096 of changed picks instance comparison over changed for the receiver.
                dirty |= ((changed & 4096) == 0 ? restartComposer.changed(flavorable) : restartComposer.changedInstance(flavorable)) ? 2048 : 1024;
            }
            boolean resolvedEnabled = false;
            // The body runs unless dirty holds exactly the four unchanged bits 2, 16, 128 and 1024
            // (1170): if onConsentLinkClick changed, dirty is 4 + 16 + 128 + 1024 = 1172, which
            // masked with 1171 gives 1168, so the body runs.
            if (restartComposer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
                // An omitted "enabled" argument defaults to false
                if ((defaults & 4) == 0) {
                    resolvedEnabled = enabled;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(420249372, dirty, -1, "com.velrino.zonealarm.mobilesecurity.interfaces.IFlavorable.ComposeDefaultImpls.VendorRegistration$default (IFlavorable.kt:-1)");
                }
                // Masking with 8190 clears bit 0 and keeps bits 1 to 12, the parameter pairs, for
                // the callee.
                flavorable.vendorRegistration(onConsentLinkClick, externalAction, resolvedEnabled, restartComposer, dirty & 8190);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                restartComposer.skipToGroupEnd();
                // When skipped, the raw argument is recorded; a defaulted enabled still resolves
                // to false on the next run because defaults is captured too.
                resolvedEnabled = enabled;
            }
            ScopeUpdateScope scope = restartComposer.endRestartGroup();
            if (scope != null) {
                // The scope stores the original changed and defaults rather than dirty, so a
                // restart redoes the comparisons.
                scope.updateScope(new VendorRegistrationLambda(onConsentLinkClick, externalAction, resolvedEnabled, flavorable, changed, defaults));
            }
        }

        private static final Unit vendorRegistrationRecompose(Function1 onConsentLinkClick, Function1 externalAction, boolean enabled, Flavorable flavorable, int changed, int defaults, Composer composer, int recomposeChanged) {
            // changed | 1 sets bit 0, which reaches shouldExecute as its second argument when the
            // restarted call is composed.
            vendorRegistrationContent(onConsentLinkClick, externalAction, enabled, flavorable, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
            return Unit.INSTANCE;
        }
    }

    default List<String> getLinks() {
        // Null rather than an empty list when no links are supplied.
        return null;
    }

    default List<BlockedCategory> getVendors() {
        // Falls back to the shared default category list from BlockedCategory.
        return BlockedCategory.Companion.getDefaults();
    }

    default boolean isEnabledByDefault() {
        // Reads the static FlavorConfig flag on each call.
        return FlavorConfig.enabledByDefault;
    }

    default String resolveDeepLink(Uri uri) {
        // Rejects a null uri, then resolves nothing by default.
        Intrinsics.checkNotNullParameter(uri, "data");
        return null;
    }

    // Default: an empty composable group
    default void vendorRegistration(Function1<? super UrlType, Unit> onConsentLinkClick, Function1<? super Integer, Unit> externalAction, boolean enabled, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onConsentLinkClick, "onConsentLinkClick");
        Intrinsics.checkNotNullParameter(externalAction, "externalAction");
        // Opens and closes a replace group with nothing inside, keeping the group structure
        // balanced; an override must likewise end each group it starts.
        composer.startReplaceGroup(-1529831477);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1529831477, changed, -1, "com.velrino.zonealarm.mobilesecurity.interfaces.IFlavorable.VendorRegistration (IFlavorable.kt:33)");
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }
}
