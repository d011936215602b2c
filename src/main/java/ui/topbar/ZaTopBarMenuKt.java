/*
 * Builds the top bar's overflow menu: an icon button opens a dropdown whose items are the
 * MainNavItem entries, minus those switched off by three flags. ZaTopBarMenu keeps one remembered
 * MutableState<Boolean> for visibility, and the button handler, the dismiss handler and each item
 * handler are all built with that state. The private helpers set it true, set it false, or call
 * onMenuSelected and then set it false. Public forwarders expose these helpers outside the class,
 * and restartZaTopBarMenu re-enters ZaTopBarMenu through ZaTopBarMenuWithDefaults.
 */
package ui.topbar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.material3.IconButtonKt;
import app.mainnav.MainNavItem;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

import androidx.compose.foundation.layout.ColumnScope;

import androidx.compose.ui.res.StringResources_androidKt;

import ui.compose.custom.DropdownMenuKt;

public final class ZaTopBarMenuKt {
    /**
     * Re-runs ZaTopBarMenu with the same arguments; on the way in, ZaTopBarMenuWithDefaults sets
     * bit 1 of changed and passes the result through updateChangedFlags.
     */
    public static Unit restartZaTopBarMenu(boolean showSettings, boolean showReportBug, boolean showShare,
            Function1 onMenuSelected, int changed, Composer composer, int force) {
        return ZaTopBarMenuWithDefaults(showSettings, showReportBug, showShare, onMenuSelected, changed, composer,
                force);
    }

    /**
     * hideMenu, showMenu and onMenuItemSelected forward to the private state helpers below, and
     * each returns Unit.INSTANCE.
     */
    public static Unit hideMenu(MutableState menuVisible) {
        return hideMenuState(menuVisible);
    }

    public static Unit dropdownMenuContent(boolean showSettings, boolean showReportBug, boolean showShare,
            Function1 onMenuSelected, MutableState menuVisible, ColumnScope menuScope, Composer composer, int changed) {
        return ZaDropdownMenuContent(showSettings, showReportBug, showShare, onMenuSelected, menuVisible, menuScope,
                composer, changed);
    }

    public static Unit onMenuItemSelected(Function1 onMenuSelected, MainNavItem mainNavItem,
            MutableState menuVisible) {
        return selectMenuItem(onMenuSelected, mainNavItem, menuVisible);
    }

    public static Unit showMenu(MutableState menuVisible) {
        return showMenuState(menuVisible);
    }

    /**
     * Records which arguments changed and skips the body if none did; otherwise it lays out the
     * button and the dropdown. In both cases it closes the restart group and registers a restart
     * lambda when the runtime returns a scope.
     */
    public static final void ZaTopBarMenu(final boolean showSettings, final boolean showReportBug,
            final boolean showShare, final Function1<? super MainNavItem, Unit> onMenuSelected, Composer composer,
            final int changed) {
        Intrinsics.checkNotNullParameter(onMenuSelected, "onMenuSelected");
        // The restart group opened here must be closed by endRestartGroup on every path, and both
        // branches below fall through to that call.
        Composer startedComposer = composer.startRestartGroup(756343608);
        // Collect which parameters changed since the last composition.
        int dirty;
        // Each argument owns a bit pair. If the caller left the pair unset, changed() fills it
        // with 4/32/256/2048 for a changed value or 2/16/128/1024 for an unchanged one; otherwise
        // the caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = (startedComposer.changed(showSettings) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startedComposer.changed(showReportBug) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startedComposer.changed(showShare) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startedComposer.changedInstance(onMenuSelected) ? 2048 : 1024;
        }
        // 1171 is 1170 plus bit 1, so a skip is possible only when all four arguments report
        // unchanged (2+16+128+1024) and bit 1 is clear. If showShare changed, for example, dirty
        // holds 256 instead of 128, the first argument becomes true and the body runs.
        if (!startedComposer.shouldExecute((dirty & 1171) != 1170, dirty & 1)) {
            startedComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(756343608, dirty, -1, "com.example.za.ui.main.activity.top.ZaTopBarMenu (ZaTopBarMenu.kt:25)");
            }
            // Visibility starts false on first composition and then survives recompositions in
            // this slot; under structural equality, writing the same Boolean again does not
            // invalidate readers.
            Object rememberedState = startedComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedState == companion.getEmpty()) {
                rememberedState = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
                startedComposer.updateRememberedValue(rememberedState);
            }
            final MutableState menuVisible = (MutableState) rememberedState;
            // Remembered once with no keys, which holds because the handler only captures
            // menuVisible, itself a remembered object that stays the same for this slot's
            // lifetime.
            Object rememberedShow = startedComposer.rememberedValue();
            if (rememberedShow == companion.getEmpty()) {
                rememberedShow = new ZaTopBarTitleSupplier(menuVisible);
                startedComposer.updateRememberedValue(rememberedShow);
            }
            // The remembered handler becomes the button's click action, and
            // ZaTopBarMenuSingletons' more-options lambda supplies the button content.
            IconButtonKt.IconButton((Function0) rememberedShow, null, false, null, null, null, ZaTopBarMenuSingletons.INSTANCE.getMoreOptionsLambda(), startedComposer, 1572870, 62);
            // Reading the state here subscribes this scope, so a change to menuVisible recomposes
            // ZaTopBarMenu and passes the new value to DropdownMenu.
            boolean menuVisibleNow = isMenuVisible(menuVisible);
            Object rememberedDismiss = startedComposer.rememberedValue();
            if (rememberedDismiss == companion.getEmpty()) {
                rememberedDismiss = new ZaTopBarNavIconSupplier(menuVisible);
                startedComposer.updateRememberedValue(rememberedDismiss);
            }
            Function0 onDismissRequest = (Function0) rememberedDismiss;
            // rememberComposableLambda keeps one lambda instance under this key and updates its
            // captured block, so the items see the current flags and callback without a new lambda
            // identity.
            Function3 content = (Function3) ComposableLambdaKt.rememberComposableLambda(-1332853073, true, new ZaTopBarActionsContent(showSettings, showReportBug, showShare, onMenuSelected, menuVisible), startedComposer, 54);
            DropdownMenuKt.DropdownMenu(menuVisibleNow, onDismissRequest, null, content, startedComposer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The registered ZaTopBarContent holds the original changed value rather than dirty, so a
        // restart recomputes dirty from fresh comparisons.
        ScopeUpdateScope scope = startedComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ZaTopBarContent(showSettings, showReportBug, showShare, onMenuSelected, changed));
        }
    }

    private static final boolean isMenuVisible(MutableState<Boolean> menuVisible) {
        return menuVisible.getValue().booleanValue();
    }

    private static final void setMenuVisible(MutableState<Boolean> menuVisible, boolean visible) {
        menuVisible.setValue(Boolean.valueOf(visible));
    }

    private static final Unit showMenuState(MutableState menuVisible) {
        setMenuVisible(menuVisible, true);
        return Unit.INSTANCE;
    }

    private static final Unit hideMenuState(MutableState menuVisible) {
        setMenuVisible(menuVisible, false);
        return Unit.INSTANCE;
    }

    /**
     * Calls the consumer's callback before closing the menu, so if onMenuSelected throws, the menu
     * stays open.
     */
    private static final Unit selectMenuItem(Function1 onMenuSelected, MainNavItem mainNavItem, MutableState menuVisible) {
        onMenuSelected.invoke(mainNavItem);
        setMenuVisible(menuVisible, false);
        return Unit.INSTANCE;
    }

    private static final Unit ZaTopBarMenuWithDefaults(boolean showSettings, boolean showReportBug, boolean showShare, Function1 onMenuSelected, int changed, Composer composer, int force) {
        // changed | 1 sets bit 1, then updateChangedFlags adjusts the flags before ZaTopBarMenu is
        // re-entered with the same four arguments.
        ZaTopBarMenu(showSettings, showReportBug, showShare, onMenuSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Dropdown body that rejects a null scope, filters the entries by the three flags, then emits
     * one DropdownMenuItem per remaining entry. Each item gets its title from its string resource
     * and a remembered click handler.
     */
    private static final Unit ZaDropdownMenuContent(boolean showSettings, boolean showReportBug, boolean showShare, Function1 onMenuSelected, MutableState menuVisible, ColumnScope menuScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(menuScope, "$this$ZaDropdownMenu");
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1332853073, changed, -1, "com.example.za.ui.main.activity.top.ZaTopBarMenu.<anonymous> (ZaTopBarMenu.kt:36)");
            }
            // Drop the entries that are switched off, one flag after another.
            Iterable entries = MainNavItem.getEntries();
            // For example, showSettings=false, showReportBug=true and showShare=false keep every
            // entry except Settings and Share, in getEntries order; a true flag never removes
            // anything.
            ArrayList withoutSettings = new ArrayList<>();
            for (Object entry : entries) {
                if ((MainNavItem) entry == MainNavItem.Settings && !showSettings) {
                    continue;
                }
                withoutSettings.add(entry);
            }
            ArrayList withoutReportBug = new ArrayList<>();
            for (Object entry : withoutSettings) {
                if ((MainNavItem) entry == MainNavItem.ReportBug && !showReportBug) {
                    continue;
                }
                withoutReportBug.add(entry);
            }
            ArrayList visibleItems = new ArrayList<>();
            for (Object entry : withoutReportBug) {
                if ((MainNavItem) entry == MainNavItem.Share && !showShare) {
                    continue;
                }
                visibleItems.add(entry);
            }
            for (Object entry : visibleItems) {
                MainNavItem mainNavItem = (MainNavItem) entry;
                String title = StringResources_androidKt.stringResource(mainNavItem.getTitle(), composer, 0);
                // Bitwise | rather than || runs both changed() calls every time, which keeps the
                // composer's sequence of slot reads identical across passes.
                boolean keysChanged = composer.changed(onMenuSelected) | composer.changed(mainNavItem.ordinal());
                Object rememberedClick = composer.rememberedValue();
                // A new handler is stored when the callback or the item's ordinal differs from the
                // last pass at this position, so a filter change that moves a different entry into
                // this slot replaces the stale handler.
                if (keysChanged || rememberedClick == Composer.Companion.getEmpty()) {
                    rememberedClick = new ZaTopBarTitleContent(onMenuSelected, mainNavItem, menuVisible);
                    composer.updateRememberedValue(rememberedClick);
                }
                DropdownMenuKt.DropdownMenuItem(title, (Function0) rememberedClick, null, composer, 0, 4);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
