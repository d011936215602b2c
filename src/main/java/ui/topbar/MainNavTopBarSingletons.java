/*
 * Holds composable lambdas and their bodies for previews of the main navigation top bar and for a
 * back-arrow icon. The static lambdas are built with composableLambdaInstance around small
 * Function2 adapters. For iconAndTextLambda and settingsLambda, the adapter calls a public
 * forwarder here, which reaches a private Content body traced under the same key the lambda was
 * created with. Each preview body builds a ZaTopBarState through its defaults constructor and
 * remembers a no-op click handler and a selection handler in the composer. It then passes all
 * three to MainNavTopBarKt.callZaTopBar. No mutable state is shared; the handlers live in each
 * call site's composition slots.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.internal.r2_2;
import app.mainnav.MainNavItem;
import app.di4.StringResources2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;

import androidx.compose.ui.res.StringResources_androidKt;

public final class MainNavTopBarSingletons {
    /**
     * Shared instance through which getBackIconLambda is reached; the lambdas are static, so every
     * caller sees the same ones.
     */
    public static final MainNavTopBarSingletons INSTANCE = new MainNavTopBarSingletons();

    /**
     * Created once at class load with tracking off; its key matches the key that BackIconContent
     * reports to traceEventStart.
     */
    private static Function2<Composer, Integer, Unit> backIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1551461665, false, new ZaTopBarPreviewLambda());

    private static Function2<Composer, Integer, Unit> iconOnlyLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1449104141, false, new ZaTopBarSecondaryLambda());

    private static Function2<Composer, Integer, Unit> textOnlyLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(956806849, false, new ZaTopBarThirdLambda());

    /**
     * Runs MainNavIconAndTextPreviewLambda, which reaches IconAndTextContent through
     * IconAndTextPreview under the same key.
     */
    private static Function2<Composer, Integer, Unit> iconAndTextLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1613361431, false, new MainNavIconAndTextPreviewLambda());

    /**
     * Runs MainNavSettingsPreviewLambda, which reaches SettingsContent through SettingsPreview
     * under the same key.
     */
    private static Function2<Composer, Integer, Unit> settingsLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1037542368, false, new MainNavSettingsPreviewLambda());

    /**
     * Selection body that accepts any non-null item and does nothing with it;
     * checkNotNullParameter throws for null. It is reached from IgnoreSettingsSelection via
     * ignoreSettingsSelection.
     */
    private static final Unit ignoreSelection(MainNavItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Public forwarders let the adapter classes in this package reach the private bodies; each
     * returns what its target returns, which is always Unit.INSTANCE.
     */
    public static final Unit IconAndTextPreview(Composer composer, int changed) {
        return IconAndTextContent(composer, changed);
    }

    public static Unit ignoreMenuSelection(MainNavItem mainNavItem) {
        return ignoreMenuAction(mainNavItem);
    }

    public static final Unit IconOnlyPreview(Composer composer, int changed) {
        return IconOnlyContent(composer, changed);
    }

    public static final Unit BackIconPreview(Composer composer, int changed) {
        return BackIconContent(composer, changed);
    }

    public static Unit noOpClick() {
        return noOpTap();
    }

    public static Unit noOpDismiss() {
        return noOpIconAction();
    }

    public static Unit noOpSettings() {
        return noOpSettingsClick();
    }

    public static final Unit SettingsPreview(Composer composer, int changed) {
        return SettingsContent(composer, changed);
    }

    public static Unit ignoreSettingsSelection(MainNavItem mainNavItem) {
        return ignoreSelection(mainNavItem);
    }

    public static final Unit TextOnlyPreview(Composer composer, int changed) {
        return TextOnlyContent(composer, changed);
    }

    public static Unit ignoreMenuItem(MainNavItem mainNavItem) {
        return ignoreMenuTap(mainNavItem);
    }

    public static Unit ignoreSettingsItem(MainNavItem mainNavItem) {
        return ignoreSettingsTap(mainNavItem);
    }

    public static Unit noOpLongAction() {
        return noOpAction();
    }

    /**
     * Icon-only preview: the state keeps showIcon true and showText false, and NoOpTapAction and
     * ZaMenuSelectLambda are remembered as its handlers.
     */
    private static final Unit IconOnlyContent(Composer composer, int changed) {
        // When shouldExecute is false the body is skipped, and skipToGroupEnd moves past this
        // group's stored slots so that later reads stay aligned.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1449104141, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$1449104141.<anonymous> (MainNavTopBar.kt:191)");
            }
            // Mask 207 is 1+2+4+8+64+128, so isMainScreen, title, showMenu, showSettings,
            // showReportBug and showShare take their defaults, all booleans being true. Only
            // showIcon=true and showText=false come from here, and the null title is replaced
            // before the non-null check.
            ZaTopBarState zaTopBarState = new ZaTopBarState(false, null, false, false, true, false, false, false, 207, null);
            // rememberedValue reads the next slot in order, so the click handler must be read
            // before the selection handler on every pass. Empty means first composition, when a
            // fresh handler is created and stored.
            Object rememberedClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = new NoOpTapAction();
                composer.updateRememberedValue(rememberedClick);
            }
            Function0 onNavigationClick = (Function0) rememberedClick;
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == companion.getEmpty()) {
                rememberedSelection = new ZaMenuSelectLambda();
                composer.updateRememberedValue(rememberedSelection);
            }
            // On recomposition both handlers are the same remembered instances, so callZaTopBar
            // receives identical references each time.
            MainNavTopBarKt.callZaTopBar(zaTopBarState, onNavigationClick, (Function1) rememberedSelection, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit noOpTap() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreMenuTap(MainNavItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Text-only preview: same flow as IconOnlyContent, but with showIcon false and showText true,
     * and with NoOpLongAction and IgnoreMenuSelection as the handlers.
     */
    private static final Unit TextOnlyContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(956806849, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$956806849.<anonymous> (MainNavTopBar.kt:203)");
            }
            ZaTopBarState zaTopBarState = new ZaTopBarState(false, null, false, false, false, true, false, false, 207, null);
            Object rememberedClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = new NoOpLongAction();
                composer.updateRememberedValue(rememberedClick);
            }
            Function0 onNavigationClick = (Function0) rememberedClick;
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == companion.getEmpty()) {
                rememberedSelection = new IgnoreMenuSelection();
                composer.updateRememberedValue(rememberedSelection);
            }
            MainNavTopBarKt.callZaTopBar(zaTopBarState, onNavigationClick, (Function1) rememberedSelection, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit noOpAction() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreSettingsTap(MainNavItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Preview of a non-main screen whose title is resolved from a string resource, with
     * ZaTopBarDefaultSupplier and ZaMenuItemClickLambda remembered as handlers.
     */
    private static final Unit SettingsContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1037542368, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$-1037542368.<anonymous> (MainNavTopBar.kt:227)");
            }
            // Mask 252 is 4+8+16+32+64+128, so isMainScreen=false and the resolved action_settings
            // string are used as given, while all six show flags default to true.
            ZaTopBarState zaTopBarState = new ZaTopBarState(false, StringResources_androidKt.stringResource(StringResources2.action_settings, composer, 0), false, false, false, false, false, false, 252, null);
            Object rememberedClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = new ZaTopBarDefaultSupplier();
                composer.updateRememberedValue(rememberedClick);
            }
            Function0 onNavigationClick = (Function0) rememberedClick;
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == companion.getEmpty()) {
                rememberedSelection = new ZaMenuItemClickLambda();
                composer.updateRememberedValue(rememberedSelection);
            }
            MainNavTopBarKt.callZaTopBar(zaTopBarState, onNavigationClick, (Function1) rememberedSelection, composer, 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit noOpSettingsClick() {
        return Unit.INSTANCE;
    }

    private static final Unit ignoreMenuAction(MainNavItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Back-icon body traced under backIconLambda's key; it passes the auto-mirrored ArrowBack
     * vector and the description "back" to r2_2.d, with no state or handlers involved.
     */
    private static final Unit BackIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1551461665, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$-1551461665.<anonymous> (MainNavTopBar.kt:135)");
            }
            r2_2.d(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "back", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Icon-and-text preview: under mask 207 both showIcon and showText are true, and
     * NoOpClickAction and IgnoreSettingsSelection are remembered as the handlers.
     */
    private static final Unit IconAndTextContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1613361431, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$-1613361431.<anonymous> (MainNavTopBar.kt:215)");
            }
            ZaTopBarState zaTopBarState = new ZaTopBarState(false, null, false, false, true, true, false, false, 207, null);
            Object rememberedClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = new NoOpClickAction();
                composer.updateRememberedValue(rememberedClick);
            }
            Function0 onNavigationClick = (Function0) rememberedClick;
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == companion.getEmpty()) {
                rememberedSelection = new IgnoreSettingsSelection();
                composer.updateRememberedValue(rememberedSelection);
            }
            MainNavTopBarKt.callZaTopBar(zaTopBarState, onNavigationClick, (Function1) rememberedSelection, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit noOpIconAction() {
        return Unit.INSTANCE;
    }

    /**
     * Returns the static back-icon lambda created at class load; every call returns the same
     * instance.
     */
    public final Function2<Composer, Integer, Unit> getBackIconLambda() {
        return backIconLambda;
    }
}
