package ui.topbar;

import a0.m0_2;
import a0.p0_2;
import a0.q0_2;

import a5.b1_2;
import a5.j1_2;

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
import androidx.compose.runtime.s4_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import app.mainnav.MainNavDestination;
import app.mainnav.TopBarMenuItem;

import app.di4.ColorResources;
import app.di4.DrawableResources;
import app.di4.StringResources2;

import java.util.Iterator;

import ji.j0_2;

import ui.ZaTheme;

import x2.z2_2;

import app.compose.internal.n2_2;
import app.compose.internal.r5_2;
import app.compose.internal.r8_2;
import app.compose.internal.s8_2;
import app.compose.internal.t6_2;

/**
 * Top bar for the main navigation host. The public static methods up to actionsContent only
 * forward to private functions here and return whatever those return.
 */
public final class MainNavTopBarKt {
    public static final void callZaTopBar(ZaTopBarState zaTopBarState, zi.a_2 onBackClick, zi.l_2 onMenuSelected,
            Composer composer, int changed) {
        ZaTopBar(zaTopBarState, onBackClick, onMenuSelected, composer, changed);
    }

    public static j0_2 onNavigateBack(j1_2 navController) {
        return popBackStack(navController);
    }

    public static j0_2 navigationIconContent(ZaTopBarState zaTopBarState, zi.a_2 onBackClick, Composer composer,
            int changed) {
        return ZaTopBarNavigationIcon(zaTopBarState, onBackClick, composer, changed);
    }

    public static j0_2 titleContent(ZaTopBarState zaTopBarState, Composer composer, int changed) {
        return ZaTopBarTitle(zaTopBarState, composer, changed);
    }

    public static j0_2 surfaceContent(ZaTopBarState zaTopBarState, zi.a_2 onBackClick, zi.l_2 onMenuSelected,
            Composer composer, int changed) {
        return ZaTopBarSurface(zaTopBarState, onBackClick, onMenuSelected, composer, changed);
    }

    public static j0_2 recomposeZaMainTitle(boolean showIcon, boolean showText, int changed, Composer composer,
            int ignoredFlags) {
        return restartZaMainTitle(showIcon, showText, changed, composer, ignoredFlags);
    }

    public static j0_2 recomposeZaTopBar(ZaTopBarState zaTopBarState, zi.a_2 onBackClick, zi.l_2 onMenuSelected,
            int changed, Composer composer, int ignoredFlags) {
        return restartZaTopBar(zaTopBarState, onBackClick, onMenuSelected, changed, composer, ignoredFlags);
    }

    /**
     * True only when there is a current back-stack entry and navController.u() is non-null.
     */
    public static boolean canGoBack(j1_2 navController, State currentEntry) {
        return hasNavigableTitle(navController, currentEntry);
    }

    public static j0_2 recomposeMainNavTopBar(j1_2 navController, boolean showSettingsButton, boolean show_icon,
            boolean show_text, boolean show_report_bug, boolean show_share, zi.l_2 onMenuSelected, int changed,
            Composer composer, int ignoredFlags) {
        return restartMainNavTopBar(navController, showSettingsButton, show_icon, show_text, show_report_bug,
                show_share, onMenuSelected, changed, composer, ignoredFlags);
    }

    public static j0_2 recomposeZaScreenTitle(String title, int changed, Composer composer, int ignoredFlags) {
        return restartZaScreenTitle(title, changed, composer, ignoredFlags);
    }

    public static j0_2 actionsContent(ZaTopBarState zaTopBarState, zi.l_2 onMenuSelected, p0_2 topAppBarScope,
            Composer composer, int changed) {
        return ZaTopBarActions(zaTopBarState, onMenuSelected, topAppBarScope, composer, changed);
    }

    /**
     * Builds the top bar from the current back-stack entry. When back navigation is not possible,
     * the bar is in main-screen mode with the app title and menu. Otherwise it shows the
     * destination's label and a back button.
     */
    public static final void MainNavTopBar(j1_2 navController, boolean showSettingsButton, boolean show_icon,
            boolean show_text, boolean show_report_bug, boolean show_share,
            zi.l_2<? super TopBarMenuItem, j0_2> onMenuSelected, Composer composer, int changed) {
        Composer restartComposer = composer.p(1967472197);
        // Changed-flag bookkeeping: two bits per parameter tell whether it differs from the last composition.
        int dirty;
        // Each parameter owns a two-bit slot: navController at 2/4, showSettingsButton at 16/32,
        // and so on up to onMenuSelected at 524288/1048576. A slot the caller already filled is
        // kept as given.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.k(navController) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.c(showSettingsButton) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.c(show_icon) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.c(show_text) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= restartComposer.c(show_report_bug) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= restartComposer.c(show_share) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= restartComposer.k(onMenuSelected) ? 1048576 : 524288;
        }
        // Masking with 0x92493 keeps bit 0 and the lower bit of every slot. The result equals
        // 0x92492 (599186) only when bit 0 is clear and all seven lower bits are set, and only
        // then may the body be skipped.
        if (restartComposer.B((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(1967472197, dirty, -1,
                        "com.velrino.za.ui.main.activity.top.MainNavTopBar (MainNavTopBar.kt:72)");
            }
            // dirty & 0xe forwards only navController's slot (bits 1 to 3) as the flags for the
            // entry lookup.
            State<a5.z_2> currentEntry = b5.t_2.a(navController, restartComposer, dirty & 0xe);
            Object canGoBackValue = restartComposer.f();
            Composer.Companion companion = Composer.a;
            // The back-availability state is built only when the stored slot equals companion.a().
            // Every later pass reuses the stored one.
            if (canGoBackValue == companion.a()) {
                canGoBackValue = s4_2.e(new MainNavCanGoBackLambda(navController, currentEntry));
                restartComposer.K(canGoBackValue);
            }
            State canGoBackState = (State) canGoBackValue;
            boolean entryChanged = restartComposer.S(currentDestination(currentEntry));
            Object destinationValue = restartComposer.f();
            String label = null;
            // The destination lookup is redone only when entryChanged is true or nothing is stored
            // yet. Otherwise the remembered MainNavDestination is reused as is.
            if (entryChanged || destinationValue == companion.a()) {
                a5.z_2 entry = currentDestination(currentEntry);
                b1_2 destination;
                String route;
                String baseRoute;
                // Drop the query part of the route and find the destination with the same route.
                if (entry != null && (destination = entry.f()) != null && (route = destination.v()) != null
                        && (baseRoute = kotlin.text.p_2.U0(route, '?', null, 2, null)) != null) {
                    // Entries are scanned in getEntries() order and the first matching route wins.
                    // A null anywhere in the entry, destination or route chain gives null without
                    // scanning.
                    Iterator<MainNavDestination> iterator = MainNavDestination.getEntries().iterator();
                    Object candidate;
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (!aj.t_2.b(((MainNavDestination) candidate).getRoute(), baseRoute));
                    destinationValue = (MainNavDestination) candidate;
                } else {
                    destinationValue = null;
                }
                // Null is stored as well, so a screen without a matching destination is not
                // searched again until the entry changes.
                restartComposer.K(destinationValue);
            }
            MainNavDestination mainNavDestination = (MainNavDestination) destinationValue;
            // isMainScreen is the negation of the back state. A screen that back can leave is
            // never treated as main.
            boolean isMainScreen = !isBackVisible(canGoBackState);
            Number number;
            if (mainNavDestination != null) {
                number = mainNavDestination.getLabelRes();
            } else {
                number = null;
            }
            // The with-label and without-label branches use keys that differ by one. Both close at
            // the shared J() below.
            if (number == null) {
                restartComposer.T(-453567134);
            } else {
                restartComposer.T(-453567133);
                label = s2.h_2.b(number.intValue(), restartComposer, 0);
            }
            restartComposer.J();
            // No destination or no label resource gives an empty title, never null.
            String title = label == null ? "" : label;
            // The mask 8 sets bit 3, so the fourth argument (the false) is replaced by
            // ZaTopBarState's declared default.
            ZaTopBarState zaTopBarState = new ZaTopBarState(isMainScreen, title, showSettingsButton, false, show_icon,
                    show_text, show_report_bug, show_share, 8, null);
            // The back handler is rebuilt when navControllerChanged is true or nothing is stored.
            // Otherwise the stored handler keeps being passed down.
            boolean navControllerChanged = restartComposer.k(navController);
            Object backClick = restartComposer.f();
            if (navControllerChanged || backClick == Composer.a.a()) {
                backClick = new MainNavBackClickLambda(navController);
                restartComposer.K(backClick);
            }
            // Shifting by 12 moves onMenuSelected's slot from bits 19-20 to bits 7-8, which is
            // ZaTopBar's third-parameter slot. For example, 1048576 >> 12 = 256 and 524288 >> 12 =
            // 128. The first two ZaTopBar parameters get no flags, so ZaTopBar checks them itself.
            ZaTopBar(zaTopBarState, (zi.a_2) backClick, onMenuSelected, restartComposer, dirty >> 12 & 0x380);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
        }
        // The rerun lambda captures changed, not dirty, so a rerun repeats every per-parameter
        // check.
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new MainNavTopBarRestartLambda(navController, showSettingsButton, show_icon, show_text,
                    show_report_bug, show_share, onMenuSelected, changed));
        }
    }

    private static final a5.z_2 currentDestination(State<a5.z_2> currentEntry) {
        return currentEntry.getValue();
    }

    /**
     * Needs both a current entry and a non-null navController.u(). An empty back stack therefore
     * means main-screen mode.
     */
    private static final boolean hasNavigableTitle(j1_2 navController, State currentEntry) {
        return currentDestination(currentEntry) != null && navController.u() != null;
    }

    private static final boolean isBackVisible(State<Boolean> canGoBackState) {
        return canGoBackState.getValue().booleanValue();
    }

    /**
     * Calls navController.H(), ignores its result and always returns j0_2.a.
     */
    private static final j0_2 popBackStack(j1_2 navController) {
        navController.H();
        return j0_2.a;
    }

    /**
     * Reruns MainNavTopBar with bit 0 of changed set before RecomposeScopeImplKt.a. ignoredFlags
     * is never read.
     */
    private static final j0_2 restartMainNavTopBar(j1_2 navController, boolean showSettingsButton, boolean show_icon,
            boolean show_text, boolean show_report_bug, boolean show_share, zi.l_2 onMenuSelected, int changed,
            Composer composer, int ignoredFlags) {
        MainNavTopBar(navController, showSettingsButton, show_icon, show_text, show_report_bug, show_share,
                onMenuSelected, composer, RecomposeScopeImplKt.a(changed | 1));
        return j0_2.a;
    }

    /**
     * Main-screen title: a row with an optional 24-size icon and an optional app title padded by
     * 5. With both flags off, the row is empty.
     */
    private static final void ZaMainTitle(boolean showIcon, boolean showText, Composer composer, int changed) {
        Composer restartComposer = composer.p(-1961173191);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.c(showIcon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.c(showText) ? 32 : 16;
        }
        // The skip test passes only when dirty & 0x13 equals 18 (2 + 16), meaning both lower bits
        // are set and bit 0 is clear.
        if (restartComposer.B((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(-1961173191, dirty, -1,
                        "com.velrino.za.ui.main.activity.top.ZaMainTitle (MainNavTopBar.kt:154)");
            }
            o1.e_2.c_2 verticalAlignment = o1.e_2.a.i();
            Modifier.Companion modifier = Modifier.a_5;
            l2.c0_2 measurePolicy = m0_2.b(a0.d_2.a.f(), verticalAlignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.E();
            Modifier materializedModifier = ComposedModifierKt.e(restartComposer, modifier);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> nodeFactory = nodeCompanion.a();
            if (restartComposer.u() == null) {
                ComposablesKt.d();
            }
            restartComposer.r();
            if (restartComposer.m()) {
                restartComposer.v(nodeFactory);
            } else {
                restartComposer.G();
            }
            Composer updater = Updater.a(restartComposer);
            Updater.b(updater, measurePolicy, nodeCompanion.c());
            Updater.b(updater, localMap, nodeCompanion.e());
            zi.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.m() || !aj.t_2.b(updater.f(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.I(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.b(updater, materializedModifier, nodeCompanion.d());
            q0_2 rowScope = q0_2.a;
            if (showIcon) {
                restartComposer.T(426704091);
                Modifier iconModifier = SizeKt.i(modifier, j3.h_2.m(24));
                u.m0_2.c(s2.d_2.c(DrawableResources.toolBarIcon, restartComposer, 0), null, iconModifier, null,
                        l2.h_2.a.b(), 0.0F, null, restartComposer, 25008, 104);
            } else {
                // Both off-branches in this row share key 420742853, while each on-branch has its
                // own key.
                restartComposer.T(420742853);
            }
            restartComposer.J();
            if (showText) {
                restartComposer.T(426984610);
                Modifier textModifier = PaddingKt.n(modifier, j3.h_2.m(5));
                String title = s2.h_2.b(StringResources2.title, restartComposer, 0);
                z2_2 textStyle = ZaTheme.INSTANCE.getTypography().f();
                t6_2.j(title, textModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, i3.v_2.a.b(), false, 1,
                        0, null, textStyle, restartComposer, 48, 12607872, 110588);
            } else {
                restartComposer.T(420742853);
            }
            restartComposer.J();
            restartComposer.Q();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
        }
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new ZaMainTitleRestartLambda(showIcon, showText, changed));
        }
    }

    private static final j0_2 restartZaMainTitle(boolean showIcon, boolean showText, int changed, Composer composer,
            int ignoredFlags) {
        ZaMainTitle(showIcon, showText, composer, RecomposeScopeImplKt.a(changed | 1));
        return j0_2.a;
    }

    /**
     * Title for a non-main screen. The string is drawn exactly as given, including an empty one.
     * dirty & 0xe forwards title's slot to the text call.
     */
    private static final void ZaScreenTitle(String title, Composer composer, int changed) {
        Composer restartComposer = composer.p(-452809099);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.S(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // May skip only when dirty & 3 equals 2.
        if (restartComposer.B((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(-452809099, dirty, -1,
                        "com.velrino.za.ui.main.activity.top.ZaScreenTitle (MainNavTopBar.kt:178)");
            }
            z2_2 textStyle = ZaTheme.INSTANCE.getTypography().f();
            t6_2.j(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, i3.v_2.a.b(), false, 1, 0, null,
                    textStyle, restartComposer, dirty & 0xe, 12607872, 110590);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
        }
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new ZaScreenTitleRestartLambda(title, changed));
        }
    }

    private static final j0_2 restartZaScreenTitle(String title, int changed, Composer composer, int ignoredFlags) {
        ZaScreenTitle(title, composer, RecomposeScopeImplKt.a(changed | 1));
        return j0_2.a;
    }

    /**
     * Full-width container whose content is ZaTopBarSurface. The slots are zaTopBarState at 2/4,
     * onBackClick at 16/32 and onMenuSelected at 128/256.
     */
    private static final void ZaTopBar(ZaTopBarState zaTopBarState, zi.a_2<j0_2> onBackClick,
            zi.l_2<? super TopBarMenuItem, j0_2> onMenuSelected, Composer composer, int changed) {
        Composer restartComposer = composer.p(2009858435);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.S(zaTopBarState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.k(onBackClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.k(onMenuSelected) ? 256 : 128;
        }
        // 146 is 2 + 16 + 128, so all three lower bits must be set and bit 0 clear before
        // skipping.
        if (restartComposer.B((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(2009858435, dirty, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar (MainNavTopBar.kt:109)");
            }
            r5_2.c(SizeKt.h(Modifier.a_5, 0.0F, 1, null), null, 0L, 0L, 0.0F, 0.0F, null,
                    (zi.p_2) j1.h_2.d(187326344, true,
                            new ZaTopBarSurfaceLambda(zaTopBarState, onBackClick, onMenuSelected), restartComposer, 54),
                    restartComposer, 12582918, 126);
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
        }
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new ZaTopBarRestartLambda(zaTopBarState, onBackClick, onMenuSelected, changed));
        }
    }

    /**
     * Column holding the app bar. Content here is driven entirely by the captured zaTopBarState
     * and callbacks, not by changed, beyond the skip test.
     */
    private static final j0_2 ZaTopBarSurface(ZaTopBarState zaTopBarState, zi.a_2 onBackClick,
            zi.l_2 onMenuSelected, Composer composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(187326344, changed, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar.<anonymous> (MainNavTopBar.kt:113)");
            }
            Modifier.Companion modifier = Modifier.a_5;
            l2.c0_2 measurePolicy = a0.g_2.a(a0.d_2.a.g(), o1.e_2.a.k(), composer, 0);
            int compositeKeyHash = Long.hashCode(ComposablesKt.b(composer, 0));
            CompositionLocalMap localMap = composer.E();
            Modifier materializedModifier = ComposedModifierKt.e(composer, modifier);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> nodeFactory = nodeCompanion.a();
            if (composer.u() == null) {
                ComposablesKt.d();
            }
            composer.r();
            if (composer.m()) {
                composer.v(nodeFactory);
            } else {
                composer.G();
            }
            Composer updater = Updater.a(composer);
            Updater.b(updater, measurePolicy, nodeCompanion.c());
            Updater.b(updater, localMap, nodeCompanion.e());
            zi.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (updater.m() || !aj.t_2.b(updater.f(), compositeKeyHash)) {
                updater.K(compositeKeyHash);
                updater.I(compositeKeyHash, setCompositeKeyHash);
            }
            Updater.b(updater, materializedModifier, nodeCompanion.d());
            a0.k_2 columnScope = a0.k_2.a;
            s8_2 topAppBarDefaults = s8_2.a;
            long barColor = s2.a_2.a(ColorResources.top_bar_color, composer, 0);
            long titleColor = s2.a_2.a(ColorResources.toolbar_title, composer, 0);
            // The container uses top_bar_color. The three other colour arguments all read
            // toolbar_title, so changing one resource recolours all of them.
            r8_2 colors = topAppBarDefaults.e(barColor, 0L, s2.a_2.a(ColorResources.toolbar_title, composer, 0),
                    titleColor, s2.a_2.a(ColorResources.toolbar_title, composer, 0), 0L, composer, s8_2.k << 18, 34);
            z0.z_2.o((zi.p_2) j1.h_2.d(1075121850, true, new ZaTopBarTitleLambda(zaTopBarState), composer, 54), null,
                    (zi.p_2) j1.h_2.d(1966196472, true, new ZaTopBarNavigationIconLambda(zaTopBarState, onBackClick),
                            composer, 54),
                    (zi.q_2) j1.h_2.d(1145551983, true, new ZaTopBarActionsLambda(zaTopBarState, onMenuSelected),
                            composer, 54),
                    0.0F, null, colors, null, composer, 3462, 178);
            composer.Q();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    /**
     * On the main screen, ZaMainTitle is drawn with the state's icon and text flags; otherwise
     * ZaScreenTitle is drawn with the state's title.
     */
    private static final j0_2 ZaTopBarTitle(ZaTopBarState zaTopBarState, Composer composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(1075121850, changed, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar.<anonymous>.<anonymous>.<anonymous> (MainNavTopBar.kt:116)");
            }
            if (zaTopBarState.isMainScreen()) {
                composer.T(1383956215);
                ZaMainTitle(zaTopBarState.getShowIcon(), zaTopBarState.getShowText(), composer, 0);
                composer.J();
            } else {
                composer.T(1384073054);
                ZaScreenTitle(zaTopBarState.getTitle(), composer, 0);
                composer.J();
            }
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    /**
     * The back button is composed only off the main screen, so onBackClick is unreachable while
     * isMainScreen is true.
     */
    private static final j0_2 ZaTopBarNavigationIcon(ZaTopBarState zaTopBarState, zi.a_2 onBackClick,
            Composer composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(1966196472, changed, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar.<anonymous>.<anonymous>.<anonymous> (MainNavTopBar.kt:133)");
            }
            if (!zaTopBarState.isMainScreen()) {
                composer.T(195167578);
                n2_2.c(onBackClick, null, false, null, null, null, MainNavTopBarSingletons.INSTANCE.getBackIconLambda(),
                        composer, 1572864, 62);
            } else {
                composer.T(190140618);
            }
            composer.J();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    /**
     * The menu is composed only on the main screen and only when getShowMenu() is true. Its items
     * depend on the settings, report-bug and share flags.
     */
    private static final j0_2 ZaTopBarActions(ZaTopBarState zaTopBarState, zi.l_2 onMenuSelected,
            p0_2 topAppBarScope, Composer composer, int changed) {
        // Only bits 0 and 4 are tested, and 16 is the only value that allows skipping.
        if (composer.B((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(1145551983, changed, -1,
                        "com.velrino.za.ui.main.activity.top.ZaTopBar.<anonymous>.<anonymous>.<anonymous> (MainNavTopBar.kt:123)");
            }
            if (zaTopBarState.isMainScreen() && zaTopBarState.getShowMenu()) {
                composer.T(-670934681);
                ZaTopBarMenuKt.ZaTopBarMenu(zaTopBarState.getShowSettings(), zaTopBarState.getShowReportBug(),
                        zaTopBarState.getShowShare(), onMenuSelected, composer, 0);
            } else {
                composer.T(-675536941);
            }
            composer.J();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    /**
     * Same rerun shape as restartMainNavTopBar: bit 0 is set on changed, and ignoredFlags is
     * unused.
     */
    private static final j0_2 restartZaTopBar(ZaTopBarState zaTopBarState, zi.a_2 onBackClick,
            zi.l_2 onMenuSelected, int changed, Composer composer, int ignoredFlags) {
        ZaTopBar(zaTopBarState, onBackClick, onMenuSelected, composer, RecomposeScopeImplKt.a(changed | 1));
        return j0_2.a;
    }
}
