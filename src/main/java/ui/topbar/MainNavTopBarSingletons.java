package ui.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.compose.internal.ZaIconKt;
import app.mainnav.MainNavItem;
import app.resources.StringResources;

import checks.ParamChecks;

import functions.Func0;
import functions.Func1;
import functions.Func2;

import icons.MirroredFilled;

import lambdas.ComposableLambdas;

import lang.VoidResult;

import mirroredicons.BackArrow;

import strings.StringResourceKt;

/**
 * Holds composable lambdas created once in static fields, so each keeps one identity across
 * compositions. Each lambda's key matches the key in its traceEventStart call.
 */
public final class MainNavTopBarSingletons {
    public static final MainNavTopBarSingletons INSTANCE = new MainNavTopBarSingletons();

    private static Func2<Composer, Integer, VoidResult> backIconLambda = (Func2<Composer, Integer, VoidResult>) (Func2) ComposableLambdas.create(-1551461665, false, new MainNavBackIconPreviewLambda());

    private static Func2<Composer, Integer, VoidResult> iconOnlyLambda = (Func2<Composer, Integer, VoidResult>) (Func2) ComposableLambdas.create(1449104141, false, new MainNavIconOnlyPreviewLambda());

    private static Func2<Composer, Integer, VoidResult> textOnlyLambda = (Func2<Composer, Integer, VoidResult>) (Func2) ComposableLambdas.create(956806849, false, new MainNavTextOnlyPreviewLambda());

    private static Func2<Composer, Integer, VoidResult> iconAndTextLambda = (Func2<Composer, Integer, VoidResult>) (Func2) ComposableLambdas.create(-1613361431, false, new MainNavIconAndTextPreviewLambda());

    private static Func2<Composer, Integer, VoidResult> settingsLambda = (Func2<Composer, Integer, VoidResult>) (Func2) ComposableLambdas.create(-1037542368, false, new MainNavSettingsPreviewLambda());

    /**
     * The null check runs even though the item is then ignored, so passing null still throws.
     */
    private static final VoidResult ignoreSelection(MainNavItem it) {
        ParamChecks.requireNotNull(it, "it");
        return VoidResult.INSTANCE;
    }

    public static final VoidResult IconAndTextPreview(Composer composer, int changed) {
        return IconAndTextContent(composer, changed);
    }

    public static VoidResult ignoreMenuSelection(MainNavItem mainNavItem) {
        return ignoreMenuAction(mainNavItem);
    }

    public static final VoidResult IconOnlyPreview(Composer composer, int changed) {
        return IconOnlyContent(composer, changed);
    }

    public static final VoidResult BackIconPreview(Composer composer, int changed) {
        return BackIconContent(composer, changed);
    }

    public static VoidResult noOpClick() {
        return noOpTap();
    }

    public static VoidResult noOpDismiss() {
        return noOpIconAction();
    }

    public static VoidResult noOpSettings() {
        return noOpSettingsClick();
    }

    public static final VoidResult SettingsPreview(Composer composer, int changed) {
        return SettingsContent(composer, changed);
    }

    public static VoidResult ignoreSettingsSelection(MainNavItem mainNavItem) {
        return ignoreSelection(mainNavItem);
    }

    public static final VoidResult TextOnlyPreview(Composer composer, int changed) {
        return TextOnlyContent(composer, changed);
    }

    public static VoidResult ignoreMenuItem(MainNavItem mainNavItem) {
        return ignoreMenuTap(mainNavItem);
    }

    public static VoidResult ignoreSettingsItem(MainNavItem mainNavItem) {
        return ignoreSettingsTap(mainNavItem);
    }

    public static VoidResult noOpLongAction() {
        return noOpAction();
    }

    /**
     * Preview with the icon only. With defaults 207, showIcon stays true and showText stays false,
     * while isMainScreen, showMenu, showSettings, showReportBug and showShare all become true.
     */
    private static final VoidResult IconOnlyContent(Composer composer, int changed) {
        // Skips only when the low two bits of changed are exactly 2, meaning unchanged and not
        // forced.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1449104141, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$1449104141.<anonymous> (MainNavTopBar.kt:191)");
            }
            ZaTopBarState zaTopBarState = new ZaTopBarState(false, null, false, false, true, false, false, false, 207, null);
            // Neither remember has keys, so they are matched by call order: the click slot is read
            // first, the selection slot second. Swapping the reads would swap the stored objects.
            Object rememberedClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = new NoOpTapAction();
                composer.updateRememberedValue(rememberedClick);
            }
            Func0 onNavigationClick = (Func0) rememberedClick;
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == companion.getEmpty()) {
                rememberedSelection = new ZaMenuSelectLambda();
                composer.updateRememberedValue(rememberedSelection);
            }
            MainNavTopBarKt.showZaTopBar(zaTopBarState, onNavigationClick, (Func1) rememberedSelection, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }

    private static final VoidResult noOpTap() {
        return VoidResult.INSTANCE;
    }

    private static final VoidResult ignoreMenuTap(MainNavItem it) {
        ParamChecks.requireNotNull(it, "it");
        return VoidResult.INSTANCE;
    }

    private static final VoidResult TextOnlyContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(956806849, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$956806849.<anonymous> (MainNavTopBar.kt:203)");
            }
            // Preview with text only. Defaults 207 keep showIcon false and showText true, and the
            // other flags default to true.
            ZaTopBarState zaTopBarState = new ZaTopBarState(false, null, false, false, false, true, false, false, 207, null);
            Object rememberedClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = new NoOpLongAction();
                composer.updateRememberedValue(rememberedClick);
            }
            Func0 onNavigationClick = (Func0) rememberedClick;
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == companion.getEmpty()) {
                rememberedSelection = new IgnoreMenuSelection();
                composer.updateRememberedValue(rememberedSelection);
            }
            MainNavTopBarKt.showZaTopBar(zaTopBarState, onNavigationClick, (Func1) rememberedSelection, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }

    private static final VoidResult noOpAction() {
        return VoidResult.INSTANCE;
    }

    private static final VoidResult ignoreSettingsTap(MainNavItem it) {
        ParamChecks.requireNotNull(it, "it");
        return VoidResult.INSTANCE;
    }

    private static final VoidResult SettingsContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1037542368, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$-1037542368.<anonymous> (MainNavTopBar.kt:227)");
            }
            // Settings preview. Defaults 252 keep isMainScreen false and use the localized
            // settings title, and all six show flags become true.
            ZaTopBarState zaTopBarState = new ZaTopBarState(false, StringResourceKt.stringResource(StringResources.action_settings, composer, 0), false, false, false, false, false, false, 252, null);
            Object rememberedClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = new ZaTopBarDefaultSupplier();
                composer.updateRememberedValue(rememberedClick);
            }
            Func0 onNavigationClick = (Func0) rememberedClick;
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == companion.getEmpty()) {
                rememberedSelection = new ZaMenuItemClickLambda();
                composer.updateRememberedValue(rememberedSelection);
            }
            MainNavTopBarKt.showZaTopBar(zaTopBarState, onNavigationClick, (Func1) rememberedSelection, composer, 432);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }

    private static final VoidResult noOpSettingsClick() {
        return VoidResult.INSTANCE;
    }

    private static final VoidResult ignoreMenuAction(MainNavItem it) {
        ParamChecks.requireNotNull(it, "it");
        return VoidResult.INSTANCE;
    }

    /**
     * Draws only the back icon and holds no state, so there are no remembered values.
     */
    private static final VoidResult BackIconContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1551461665, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$-1551461665.<anonymous> (MainNavTopBar.kt:135)");
            }
            // The content description "back" is fixed and not localized.
            ZaIconKt.ZaIcon(BackArrow.get(MirroredFilled.INSTANCE), "back", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }

    private static final VoidResult IconAndTextContent(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1613361431, changed, -1, "com.example.za.ui.main.activity.top.ComposableSingletons$MainNavTopBarKt.lambda$-1613361431.<anonymous> (MainNavTopBar.kt:215)");
            }
            // Preview with both icon and text. Defaults 207 keep showIcon and showText true.
            ZaTopBarState zaTopBarState = new ZaTopBarState(false, null, false, false, true, true, false, false, 207, null);
            Object rememberedClick = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedClick == companion.getEmpty()) {
                rememberedClick = new NoOpClickAction();
                composer.updateRememberedValue(rememberedClick);
            }
            Func0 onNavigationClick = (Func0) rememberedClick;
            Object rememberedSelection = composer.rememberedValue();
            if (rememberedSelection == companion.getEmpty()) {
                rememberedSelection = new IgnoreSettingsSelection();
                composer.updateRememberedValue(rememberedSelection);
            }
            MainNavTopBarKt.showZaTopBar(zaTopBarState, onNavigationClick, (Func1) rememberedSelection, composer, 438);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return VoidResult.INSTANCE;
    }

    private static final VoidResult noOpIconAction() {
        return VoidResult.INSTANCE;
    }

    public final Func2<Composer, Integer, VoidResult> getBackIconLambda() {
        return backIconLambda;
    }
}
