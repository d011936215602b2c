/*
 * Builds the main navigation top bar in Compose. MainNavTopBar watches the current back-stack
 * entry, maps its route without the query part to a MainNavDestination label, reads a derived
 * back-availability state and packs these with the caller's flags into a ZaTopBarState. ZaTopBar
 * hands the state and both callbacks to a remembered content lambda whose body, ZaTopBarSurface,
 * fills three slots: ZaTopBarTitle picks the app title or a screen title, ZaTopBarNavigationIcon
 * adds a back button off the main screen, and ZaTopBarActions shows the menu only on it. Four
 * composables register restart lambdas that rerun them with bit 0 of changed set; the other public
 * static methods only forward.
 */
package ui.topbar;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

import androidx.navigation.NavDestination;
import androidx.navigation.NavHostController;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import app.mainnav.MainNavDestination;
import app.mainnav.MainNavItem;

import app.di4.ColorResources;
import app.di4.DrawableResources;
import app.di4.StringResources2;

import java.util.Iterator;

import kotlin.Unit;

import ui.ZaTheme;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.IconButtonKt;
import app.compose.internal.r5_2;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import app.compose.internal.t6_2;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavHostControllerKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.compose.internal.s8_2;

public final class MainNavTopBarKt {
    /**
     * Public forwarder to the private ZaTopBar with the same arguments and changed flags
     * unchanged.
     */
    public static final void callZaTopBar(ZaTopBarState zaTopBarState, Function0 onBackClick, Function1 onMenuSelected,
            Composer composer, int changed) {
        ZaTopBar(zaTopBarState, onBackClick, onMenuSelected, composer, changed);
    }

    /**
     * Public forwarder to popBackStack; it returns Unit.INSTANCE whether or not the pop removed
     * anything.
     */
    public static Unit onNavigateBack(NavHostController navController) {
        return popBackStack(navController);
    }

    /**
     * This and the forwarders that follow add no logic: each passes its arguments, in the same
     * order, to the matching private composable or restart helper and returns its Unit.
     */
    public static Unit navigationIconContent(ZaTopBarState zaTopBarState, Function0 onBackClick, Composer composer,
            int changed) {
        return ZaTopBarNavigationIcon(zaTopBarState, onBackClick, composer, changed);
    }

    public static Unit titleContent(ZaTopBarState zaTopBarState, Composer composer, int changed) {
        return ZaTopBarTitle(zaTopBarState, composer, changed);
    }

    public static Unit surfaceContent(ZaTopBarState zaTopBarState, Function0 onBackClick, Function1 onMenuSelected,
            Composer composer, int changed) {
        return ZaTopBarSurface(zaTopBarState, onBackClick, onMenuSelected, composer, changed);
    }

    /**
     * Argument order is flags, changed, composer, ignoredFlags, matching restartZaMainTitle, which
     * never reads ignoredFlags.
     */
    public static Unit recomposeZaMainTitle(boolean showIcon, boolean showText, int changed, Composer composer,
            int ignoredFlags) {
        return restartZaMainTitle(showIcon, showText, changed, composer, ignoredFlags);
    }

    public static Unit recomposeZaTopBar(ZaTopBarState zaTopBarState, Function0 onBackClick, Function1 onMenuSelected,
            int changed, Composer composer, int ignoredFlags) {
        return restartZaTopBar(zaTopBarState, onBackClick, onMenuSelected, changed, composer, ignoredFlags);
    }

    /**
     * True only when there is a current back-stack entry and navController.getPreviousBackStackEntry() is non-null.
     */
    public static boolean canGoBack(NavHostController navController, State currentEntry) {
        return hasNavigableTitle(navController, currentEntry);
    }

    public static Unit recomposeMainNavTopBar(NavHostController navController, boolean showSettingsButton, boolean showIcon,
            boolean showText, boolean showReportBug, boolean showShare, Function1 onMenuSelected, int changed,
            Composer composer, int ignoredFlags) {
        return restartMainNavTopBar(navController, showSettingsButton, showIcon, showText, showReportBug,
                showShare, onMenuSelected, changed, composer, ignoredFlags);
    }

    public static Unit recomposeZaScreenTitle(String title, int changed, Composer composer, int ignoredFlags) {
        return restartZaScreenTitle(title, changed, composer, ignoredFlags);
    }

    public static Unit actionsContent(ZaTopBarState zaTopBarState, Function1 onMenuSelected, RowScope topAppBarScope,
            Composer composer, int changed) {
        return ZaTopBarActions(zaTopBarState, onMenuSelected, topAppBarScope, composer, changed);
    }

    /**
     * Computes the bar state from the live back stack and delegates all drawing to ZaTopBar.
     * changed holds two bits per parameter, parameter k at bits 3k+1 and 3k+2, plus bit 0 to force
     * execution; a pair left at 0 means unknown, so the composer is asked whether that value
     * differs.
     */
    public static final void MainNavTopBar(NavHostController navController, boolean showSettingsButton, boolean showIcon,
            boolean showText, boolean showReportBug, boolean showShare,
            Function1<? super MainNavItem, Unit> onMenuSelected, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1967472197);
        // Changed-flag bookkeeping: two bits per parameter tell whether it differs from the last composition.
        int dirty;
        // Example: changed = 0 with a new navController instance gives dirty = 4, the same
        // instance gives 2. When the caller already set 2 or 4 in these bits the check is not
        // repeated.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(navController) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Same pattern for showSettingsButton at bits 4-5 (32 changed, 16 same); the following
            // checks use the pairs at bits 7-8, 10-11, 13-14, 16-17 and 19-20.
            dirty |= restartComposer.changed(showSettingsButton) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(showIcon) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(showText) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.changed(showReportBug) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.changed(showShare) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            // onMenuSelected, like navController, is compared by identity with changedInstance,
            // while the booleans are compared by value.
            dirty |= restartComposer.changedInstance(onMenuSelected) ? 1048576 : 524288;
        }
        // 0x92493 keeps bit 0 and the lower "same" bit of each pair. The result equals 599186
        // (2+16+128+1024+8192+65536+524288) only when all seven parameters reported "same" and bit
        // 0 is clear; only then may the composer skip the body.
        if (restartComposer.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            // Tracing calls are paired: traceEventEnd runs at the end of the same branch, and both
            // only while a trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1967472197, dirty, -1,
                        "com.velrino.za.ui.main.activity.top.MainNavTopBar (MainNavTopBar.kt:72)");
            }
            // Reading the back stack as Compose state makes a navigation event recompose this
            // function; dirty & 0xe passes navController's change bits along.
            State<NavBackStackEntry> currentEntry = NavHostControllerKt.currentBackStackEntryAsState(navController, restartComposer, dirty & 0xe);
            Object canGoBackValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // The back-availability state is built only when the stored slot equals companion.getEmpty().
            // Every later pass reuses the stored one.
            if (canGoBackValue == companion.getEmpty()) {
                // derivedStateOf recomputes only when state read inside the lambda changes, and
                // notifies readers only when its resulting value changes.
                canGoBackValue = SnapshotStateKt.derivedStateOf(new ZaTopBarMenuContentLambda(navController, currentEntry));
                restartComposer.updateRememberedValue(canGoBackValue);
            }
            State canGoBackState = (State) canGoBackValue;
            // currentDestination returns the NavBackStackEntry itself, so the route lookup below
            // is redone whenever the entry object differs from the last composition or the slot is
            // still empty.
            boolean entryChanged = restartComposer.changed(currentDestination(currentEntry));
            Object destinationValue = restartComposer.rememberedValue();
            // label stays null unless a label resource is found below.
            String label = null;
            if (entryChanged || destinationValue == companion.getEmpty()) {
                NavBackStackEntry entry = currentDestination(currentEntry);
                NavDestination destination;
                String route;
                String baseRoute;
                // Drop the query part of the route and find the destination with the same route.
                if (entry != null && (destination = entry.getDestination()) != null && (route = destination.getRoute()) != null
                        && (baseRoute = StringsKt.substringBefore(route, '?', route)) != null) {
                    Iterator<MainNavDestination> iterator = MainNavDestination.getEntries().iterator();
                    Object candidate;
                    // Linear scan over MainNavDestination.getEntries(): it stops at the first
                    // entry whose route equals baseRoute, or leaves candidate null when the
                    // iterator runs out, so an unknown route yields no destination.
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!Intrinsics.areEqual(((MainNavDestination) candidate).getRoute(), baseRoute));
                    destinationValue = (MainNavDestination) candidate;
                } else {
                    destinationValue = null;
                }
                // The lookup result, null included, is stored so later passes with the same entry
                // reuse it without scanning.
                restartComposer.updateRememberedValue(destinationValue);
            }
            MainNavDestination mainNavDestination = (MainNavDestination) destinationValue;
            // Main-screen mode is the negation of the derived state's value; reading it here also
            // subscribes this function to changes of that value.
            boolean isMainScreen = !isBackVisible(canGoBackState);
            Number number;
            if (mainNavDestination != null) {
                number = mainNavDestination.getLabelRes();
            } else {
                number = null;
            }
            // Separate replace-group keys for the with-label and without-label branches keep the
            // string resource lookup in its own slot group; both branches close at the shared
            // endReplaceGroup.
            if (number == null) {
                restartComposer.startReplaceGroup(-453567134);
            } else {
                restartComposer.startReplaceGroup(-453567133);
                label = StringResources_androidKt.stringResource(number.intValue(), restartComposer, 0);
            }
            restartComposer.endReplaceGroup();
            // No matched destination, or one without a label resource, gives an empty title;
            // ZaTopBarTitle displays this title only outside main-screen mode.
            String title = label == null ? "" : label;
            // A new state object is built on every execution; ZaTopBar compares it with changed(),
            // which goes by equals rather than identity.
            ZaTopBarState zaTopBarState = new ZaTopBarState(isMainScreen, title, showSettingsButton, false, showIcon,
                    showText, showReportBug, showShare, 8, null);
            // The back callback is rebuilt only for a different navController instance or an empty
            // slot, so ZaTopBar's changedInstance check sees the same object across passes.
            boolean navControllerChanged = restartComposer.changedInstance(navController);
            Object backClick = restartComposer.rememberedValue();
            if (navControllerChanged || backClick == Composer.Companion.getEmpty()) {
                backClick = new ZaTopBarBackLambda(navController);
                restartComposer.updateRememberedValue(backClick);
            }
            // dirty >> 12 & 0x380 moves onMenuSelected's pair from bits 19-20 to bits 7-8, its
            // slot in ZaTopBar; e.g. 1048576 (changed) becomes 256. The other two slots stay 0, so
            // ZaTopBar checks them itself.
            ZaTopBar(zaTopBarState, (Function0) backClick, onMenuSelected, restartComposer, dirty >> 12 & 0x380);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted UI and remembered slots as they are.
            restartComposer.skipToGroupEnd();
        }
        // A null scope means there is nothing to register; otherwise the stored lambda receives
        // all arguments and the caller's original changed value, not dirty.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ZaTopBarContentLambda(navController, showSettingsButton, showIcon, showText,
                    showReportBug, showShare, onMenuSelected, changed));
        }
    }

    /**
     * Reads the State's value; done during composition or inside derivedStateOf, the read
     * subscribes the reader to entry changes.
     */
    private static final NavBackStackEntry currentDestination(State<NavBackStackEntry> currentEntry) {
        return currentEntry.getValue();
    }

    /**
     * Needs both a current entry and a non-null navController.getPreviousBackStackEntry(). An empty back stack therefore
     * means main-screen mode.
     */
    private static final boolean hasNavigableTitle(NavHostController navController, State currentEntry) {
        return currentDestination(currentEntry) != null && navController.getPreviousBackStackEntry() != null;
    }

    /**
     * Unboxes the derived Boolean; a null value would throw NullPointerException.
     */
    private static final boolean isBackVisible(State<Boolean> canGoBackState) {
        return canGoBackState.getValue().booleanValue();
    }

    /**
     * Calls navController.popBackStack(), ignores its result and always returns Unit.INSTANCE.
     */
    private static final Unit popBackStack(NavHostController navController) {
        navController.popBackStack();
        return Unit.INSTANCE;
    }

    /**
     * Reruns MainNavTopBar with bit 0 of changed set before RecomposeScopeImplKt.updateChangedFlags. ignoredFlags
     * is never read.
     */
    private static final Unit restartMainNavTopBar(NavHostController navController, boolean showSettingsButton, boolean showIcon,
            boolean showText, boolean showReportBug, boolean showShare, Function1 onMenuSelected, int changed,
            Composer composer, int ignoredFlags) {
        MainNavTopBar(navController, showSettingsButton, showIcon, showText, showReportBug, showShare,
                onMenuSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Draws the app title in a row aligned to the start and centred vertically: an image when
     * showIcon is set, then the StringResources2.title text when showText is set. With both false
     * the row is emitted with no children.
     */
    private static final void ZaMainTitle(boolean showIcon, boolean showText, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1961173191);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(showIcon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(showText) ? 32 : 16;
        }
        // 0x13 tests bit 0 and the "same" bits of both flags; 18 (2 + 16) means both unchanged and
        // no force, the only case in which skipping is allowed.
        if (restartComposer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1961173191, dirty, -1,
                        "com.velrino.za.ui.main.activity.top.ZaMainTitle (MainNavTopBar.kt:154)");
            }
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
            // The composite key hash is written to the node only on insertion or when it differs
            // from the remembered one, so an unchanged hash causes no node update.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            // invalidApplier throws when there is no applier, before any node is created.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition (inserting) a new layout node is created from the constructor
            // factory; on later passes the existing node is reused and the values below are
            // reapplied to it.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = androidx.compose.runtime.j5_2.a(restartComposer);
            androidx.compose.runtime.j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            androidx.compose.runtime.j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            androidx.compose.runtime.j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            if (showIcon) {
                // Each optional child sits in a replace group with its own key, so toggling
                // showIcon or showText adds or removes only that child's slots.
                restartComposer.startReplaceGroup(426704091);
                Modifier iconModifier = androidx.compose.foundation.layout.x_2.i(modifier, DpKt.getDp(24));
                ImageKt.Image(PainterResources_androidKt.painterResource(DrawableResources.toolBarIcon, restartComposer, 0), null, iconModifier, null,
                        ContentScale.Companion.getFillBounds(), 0.0F, null, restartComposer, 25008, 104);
            } else {
                restartComposer.startReplaceGroup(420742853);
            }
            restartComposer.endReplaceGroup();
            if (showText) {
                restartComposer.startReplaceGroup(426984610);
                Modifier textModifier = androidx.compose.foundation.layout.s_2.n(modifier, DpKt.getDp(5));
                String title = StringResources_androidKt.stringResource(StringResources2.title, restartComposer, 0);
                TextStyle textStyle = ZaTheme.INSTANCE.getTypography().getHeadlineH1();
                t6_2.j(title, textModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, i3.v_2.a.b(), false, 1,
                        0, null, textStyle, restartComposer, 48, 12607872, 110588);
            } else {
                restartComposer.startReplaceGroup(420742853);
            }
            restartComposer.endReplaceGroup();
            // endNode closes the node opened by startReusableNode; the two must stay paired around
            // the children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ZaMainTitleRestartLambda(showIcon, showText, changed));
        }
    }

    /**
     * Sets bit 0 so the rerun always executes, and updateChangedFlags adjusts the stored
     * per-parameter bits before reuse; ignoredFlags is never read.
     */
    private static final Unit restartZaMainTitle(boolean showIcon, boolean showText, int changed, Composer composer,
            int ignoredFlags) {
        ZaMainTitle(showIcon, showText, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Shows the given title with the theme's headlineH1 style. title is compared by equals, and
     * dirty & 0xe hands its change bits to t6_2.j.
     */
    private static final void ZaScreenTitle(String title, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-452809099);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // (dirty & 3) != 2 lets the body be skipped only when title reported "same" and bit 0 is
        // clear.
        if (restartComposer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-452809099, dirty, -1,
                        "com.velrino.za.ui.main.activity.top.ZaScreenTitle (MainNavTopBar.kt:178)");
            }
            TextStyle textStyle = ZaTheme.INSTANCE.getTypography().getHeadlineH1();
            t6_2.j(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, i3.v_2.a.b(), false, 1, 0, null,
                    textStyle, restartComposer, dirty & 0xe, 12607872, 110590);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ZaScreenTitleRestartLambda(title, changed));
        }
    }

    /**
     * Reruns ZaScreenTitle with bit 0 forced; ignoredFlags is not used.
     */
    private static final Unit restartZaScreenTitle(String title, int changed, Composer composer, int ignoredFlags) {
        ZaScreenTitle(title, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * The state is compared with changed (equals) and both callbacks with changedInstance
     * (identity); 0x93 against 146 allows skipping only when all three report "same" and bit 0 is
     * clear.
     */
    private static final void ZaTopBar(ZaTopBarState zaTopBarState, Function0<Unit> onBackClick,
            Function1<? super MainNavItem, Unit> onMenuSelected, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(2009858435);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(zaTopBarState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changedInstance(onBackClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changedInstance(onMenuSelected) ? 256 : 128;
        }
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2009858435, dirty, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar (MainNavTopBar.kt:109)");
            }
            // rememberComposableLambda keyed 187326344, the key ZaTopBarSurface traces with, keeps
            // one lambda instance across passes and updates what it captures, so r5_2.c receives a
            // stable object.
            r5_2.c(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, 0L, 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(187326344, true,
                            new ZaTopBarNavLambda(zaTopBarState, onBackClick, onMenuSelected), restartComposer, 54),
                    restartComposer, 12582918, 126);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ZaTopBarActionsLambda(zaTopBarState, onBackClick, onMenuSelected, changed));
        }
    }

    /**
     * Body of ZaTopBar's content: opens a column node aligned top-start, resolves the colours from
     * resources and passes three remembered slot lambdas and the colours to z0.z_2.o.
     */
    private static final Unit ZaTopBarSurface(ZaTopBarState zaTopBarState, Function0 onBackClick,
            Function1 onMenuSelected, Composer composer, int changed) {
        // Only bits 0 and 1 decide here: with changed = 2 and bit 0 clear the composer may skip
        // the whole column.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(187326344, changed, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar.<anonymous> (MainNavTopBar.kt:113)");
            }
            Modifier.Companion modifier = Modifier.Companion;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Composer updater = androidx.compose.runtime.j5_2.a(composer);
            androidx.compose.runtime.j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            androidx.compose.runtime.j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            androidx.compose.runtime.j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            s8_2 topAppBarDefaults = s8_2.a;
            // top_bar_color supplies the first colour argument; toolbar_title is resolved three
            // times and supplies three more.
            long barColor = ColorResources_androidKt.colorResource(ColorResources.top_bar_color, composer, 0);
            long titleColor = ColorResources_androidKt.colorResource(ColorResources.toolbar_title, composer, 0);
            TopAppBarColors colors = topAppBarDefaults.e(barColor, 0L, ColorResources_androidKt.colorResource(ColorResources.toolbar_title, composer, 0),
                    titleColor, ColorResources_androidKt.colorResource(ColorResources.toolbar_title, composer, 0), 0L, composer, TopAppBarDefaults.$stable << 18, 34);
            // Each slot lambda uses the trace key of the function that renders it: 1075121850 for
            // ZaTopBarTitle, 1966196472 for ZaTopBarNavigationIcon and 1145551983 for
            // ZaTopBarActions, the last typed Function3 because it also receives a RowScope.
            z0.z_2.o((Function2) ComposableLambdaKt.rememberComposableLambda(1075121850, true, new ZaTopBarTitleLambda(zaTopBarState), composer, 54), null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1966196472, true, new ZaTopBarNavigationIconLambda(zaTopBarState, onBackClick),
                            composer, 54),
                    (Function3) ComposableLambdaKt.rememberComposableLambda(1145551983, true, new ZaTopBarMenuSlotLambda(zaTopBarState, onMenuSelected),
                            composer, 54),
                    0.0F, null, colors, null, composer, 3462, 178);
            // Closes the column node opened above; it must stay after all slot content.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Chooses the title: ZaMainTitle with the state's icon and text flags in main-screen mode,
     * otherwise ZaScreenTitle with the route label. Each branch has its own replace-group key, so
     * switching modes discards the other branch's slots.
     */
    private static final Unit ZaTopBarTitle(ZaTopBarState zaTopBarState, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1075121850, changed, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar.<anonymous>.<anonymous>.<anonymous> (MainNavTopBar.kt:116)");
            }
            if (zaTopBarState.isMainScreen()) {
                composer.startReplaceGroup(1383956215);
                // changed 0 marks both flags as unknown, so ZaMainTitle compares them itself.
                ZaMainTitle(zaTopBarState.getShowIcon(), zaTopBarState.getShowText(), composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1384073054);
                ZaScreenTitle(zaTopBarState.getTitle(), composer, 0);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits a back IconButton wired to onBackClick only outside main-screen mode, with icon
     * content from MainNavTopBarSingletons.getBackIconLambda(); in main-screen mode an empty
     * replace group is emitted instead.
     */
    private static final Unit ZaTopBarNavigationIcon(ZaTopBarState zaTopBarState, Function0 onBackClick,
            Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1966196472, changed, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar.<anonymous>.<anonymous>.<anonymous> (MainNavTopBar.kt:133)");
            }
            if (!zaTopBarState.isMainScreen()) {
                composer.startReplaceGroup(195167578);
                IconButtonKt.IconButton(onBackClick, null, false, null, null, null, MainNavTopBarSingletons.INSTANCE.getBackIconLambda(),
                        composer, 1572864, 62);
            } else {
                composer.startReplaceGroup(190140618);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows ZaTopBarMenu with the settings, report-bug and share flags only when the state is in
     * main-screen mode and getShowMenu() is true.
     */
    private static final Unit ZaTopBarActions(ZaTopBarState zaTopBarState, Function1 onMenuSelected,
            RowScope topAppBarScope, Composer composer, int changed) {
        // Mask 0x11 tests bit 0 and bit 4 only; changed = 16 with bit 0 clear lets the composer
        // skip.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1145551983, changed, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar.<anonymous>.<anonymous>.<anonymous> (MainNavTopBar.kt:123)");
            }
            if (zaTopBarState.isMainScreen() && zaTopBarState.getShowMenu()) {
                composer.startReplaceGroup(-670934681);
                ZaTopBarMenuKt.ZaTopBarMenu(zaTopBarState.getShowSettings(), zaTopBarState.getShowReportBug(),
                        zaTopBarState.getShowShare(), onMenuSelected, composer, 0);
            } else {
                composer.startReplaceGroup(-675536941);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reruns ZaTopBar with bit 0 forced through updateChangedFlags; ignoredFlags is not used.
     */
    private static final Unit restartZaTopBar(ZaTopBarState zaTopBarState, Function0 onBackClick,
            Function1 onMenuSelected, int changed, Composer composer, int ignoredFlags) {
        ZaTopBar(zaTopBarState, onBackClick, onMenuSelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
