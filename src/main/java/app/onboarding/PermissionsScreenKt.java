package app.onboarding;

import a0.m0_2;
import a0.p0_2;
import a0.q0_2;
import a0.r0_2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import com.velrino.zonealarm.mobilesecurity.ZaApplication;

import components.ZaButtonKt;
import components.ZaCardKt;

import java.util.Map;

import ji.j0_2;

import l2.c0_2;

import resources.Drawables;
import resources.Strings;

import theme.ThemedImageKt;
import ui.ZaColors;
import ui.ZaTheme;

import u.r1_2;

import x2.z2_2;

import app.compose.internal.g2_2;
import app.compose.internal.r2_2;
import app.compose.internal.t6_2;

/**
 * Composables for the onboarding permissions step: the screen, the card listing each permission
 * with its switch, and the tip row. Each composable here follows one pattern. Every parameter owns
 * a 3-bit slot in changed and dirty. The body is skipped when every slot reads 2 and bit 0 is
 * clear. A restart object is registered at the end.
 */
public final class PermissionsScreenKt {
    /**
     * Public forwarder to the private recomposePermissionItem, so objects built outside this class
     * can re-enter it. The four methods below forward to their private counterparts in the same
     * way.
     */
    public static j0_2 accessRecomposePermissionItem(Permission permission, boolean granted, zi.l_2 onPermissionClick,
            int changed, Composer composer, int recomposeFlags) {
        return recomposePermissionItem(permission, granted, onPermissionClick, changed, composer, recomposeFlags);
    }

    public static j0_2 accessPermissionsCardContent(OnBoardingUiState state, zi.l_2 onPermissionClick,
            a0.j_2 $this$ZaCard, Composer composer, int changed) {
        return permissionsCardContent(state, onPermissionClick, $this$ZaCard, composer, changed);
    }

    public static j0_2 accessPermissionToggle(boolean granted, zi.l_2 onPermissionClick, Permission permission,
            boolean checked) {
        return permissionToggle(granted, onPermissionClick, permission, checked);
    }

    public static j0_2 accessRecomposePermissionsScreen(OnBoardingUiState state, zi.l_2 onPermissionClick,
            zi.a_2 onNextClick, int changed, Composer composer, int recomposeFlags) {
        return recomposePermissionsScreen(state, onPermissionClick, onNextClick, changed, composer, recomposeFlags);
    }

    public static j0_2 accessRecomposePermissionTip(String text, int changed, Composer composer, int recomposeFlags) {
        return recomposePermissionTip(text, changed, composer, recomposeFlags);
    }

    private static final void PermissionItem(Permission permission, boolean granted,
            zi.l_2<? super Permission, j0_2> onPermissionClick, Composer composer, int changed) {
        Composer restartComposer = composer.p(-17725194);
        int dirty;
        // Slot 1 (mask 0xe) belongs to permission and is tested through its ordinal. When the
        // caller has already filled the slot, its value is kept as given.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.h(permission.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Slot 2 (mask 0x70) belongs to granted and takes 32 or 16.
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.c(granted) ? 32 : 16;
        }
        // Slot 3 (mask 0x180 here, 0x380 where it is read later) belongs to onPermissionClick and
        // takes 256 or 128.
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.k(onPermissionClick) ? 256 : 128;
        }
        // 0x93 keeps bit 0 plus the low bit of each slot's "2" value. The result equals 146 (0x80
        // + 0x10 + 0x2) only when all three slots read 2 and bit 0 is clear, and only then is the
        // first argument false.
        if (restartComposer.B((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(-17725194, dirty, -1,
                        "com.velrino.za.ui.onboarding.PermissionItem (PermissionsScreen.kt:115)");
            }
            ZaTheme theme = ZaTheme.INSTANCE;
            ZaColors colors = theme.getColors(restartComposer, 6);
            Modifier.Companion companion = Modifier.a_5;
            Modifier fillWidth = SizeKt.h(companion, 0.0F, 1, null);
            a0.d_2 arrangement = a0.d_2.a;
            a0.d_2.f_2 itemSpacing = arrangement.n(j3.h_2.m(8));
            o1.e_2.a_2 alignment = o1.e_2.a;
            c0_2 columnPolicy = a0.g_2.a(itemSpacing, alignment.k(), restartComposer, 6);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.E();
            Modifier columnModifier = ComposedModifierKt.e(restartComposer, fillWidth);
            n2.g_2.a_2 uiNode = n2.g_2.C0;
            zi.a_2<n2.g_2> factory = uiNode.a();
            if (restartComposer.u() == null) {
                ComposablesKt.d();
            }
            restartComposer.r();
            if (restartComposer.m()) {
                restartComposer.v(factory);
            } else {
                restartComposer.G();
            }
            Composer updater = Updater.a(restartComposer);
            Updater.b(updater, columnPolicy, uiNode.c());
            Updater.b(updater, localMap, uiNode.e());
            zi.p_2 setKeyHash = uiNode.b();
            if (updater.m() || !aj.t_2.b(updater.f(), keyHash)) {
                updater.K(keyHash);
                updater.I(keyHash, setKeyHash);
            }
            Updater.b(updater, columnModifier, uiNode.d());
            a0.k_2 columnScope = a0.k_2.a;
            Modifier rowFillWidth = SizeKt.h(companion, 0.0F, 1, null);
            c0_2 rowPolicy = m0_2.b(arrangement.n(j3.h_2.m(16)), alignment.i(), restartComposer, 54);
            int rowKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap rowLocalMap = restartComposer.E();
            Modifier rowModifier = ComposedModifierKt.e(restartComposer, rowFillWidth);
            zi.a_2<n2.g_2> rowFactory = uiNode.a();
            if (restartComposer.u() == null) {
                ComposablesKt.d();
            }
            restartComposer.r();
            if (restartComposer.m()) {
                restartComposer.v(rowFactory);
            } else {
                restartComposer.G();
            }
            Composer rowUpdater = Updater.a(restartComposer);
            Updater.b(rowUpdater, rowPolicy, uiNode.c());
            Updater.b(rowUpdater, rowLocalMap, uiNode.e());
            zi.p_2 rowSetKeyHash = uiNode.b();
            if (rowUpdater.m() || !aj.t_2.b(rowUpdater.f(), rowKeyHash)) {
                rowUpdater.K(rowKeyHash);
                rowUpdater.I(rowKeyHash, rowSetKeyHash);
            }
            Updater.b(rowUpdater, rowModifier, uiNode.d());
            Modifier titleModifier = p0_2.b(q0_2.a, companion, 1.0F, false, 2, null);
            z2_2 titleStyle = theme.getTypography().getSubtitle();
            t6_2.j(s2.h_2.b(permission.getTitle(), restartComposer, 0), titleModifier, 0L, null, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, restartComposer, 0, 12582912, 131068);
            // The cached toggle handler is rebuilt when any of its captured arguments changed
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0)
                    | ((dirty & 0xe) == 4 ? 1 : 0);
            // Each test above looks for the value 4 in one slot, shifted to 4, 32 or 256. So a
            // handler built from older granted, onPermissionClick or permission values is
            // replaced, not reused.
            Object toggleHandler = restartComposer.f();
            if (invalid != 0 || toggleHandler == Composer.a.a()) {
                toggleHandler = new PermissionsToggleHandler(granted, onPermissionClick, permission);
                restartComposer.K(toggleHandler);
            }
            // dirty >> 3 & 0xe moves granted's slot (bits 4 to 6) down into slot 1, because
            // granted is the first argument here. For example, dirty holding 0x20 passes 4.
            androidx.compose.material3.a_2.c(granted, (zi.l_2) toggleHandler, null, null, false, null, null,
                    restartComposer, dirty >> 3 & 0xe, 124);
            restartComposer.Q();
            z2_2 descriptionStyle = z2_2.c(theme.getTypography().getBody(), 0L, 0L, null, null, null, null, null, 0L,
                    null, null, null, 0L, null, null, null, 0, 0, j3.w_2.f(21), null, null, null, 0, 0, null,
                    16646143, null);
            long subText = colors.getSubText();
            t6_2.j(s2.h_2.b(permission.getDescription(), restartComposer, 0), null, subText, null, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, descriptionStyle, restartComposer, 0, 0, 131066);
            restartComposer.Q();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
        }
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            // The restart object captures the original changed, not dirty, so a rerun recomputes
            // every slot from fresh comparisons.
            scope.a(new PermissionItemRestart(permission, granted, onPermissionClick, changed));
        }
    }

    // Only a permission that is not granted yet reacts to the toggle
    private static final j0_2 permissionToggle(boolean granted, zi.l_2 onPermissionClick, Permission permission,
            boolean checked) {
        // checked is never read. Turning the switch off for a granted permission calls nothing,
        // and a permission that is not granted reports itself whatever the new switch value is.
        if (!granted) {
            onPermissionClick.i(permission);
        }
        return j0_2.a;
    }

    private static final j0_2 recomposePermissionItem(Permission permission, boolean granted,
            zi.l_2 onPermissionClick, int changed, Composer composer, int recomposeFlags) {
        // changed | 1 sets bit 0 in the value handed to RecomposeScopeImplKt.a. Bit 0 is the bit
        // the skip test in PermissionItem keeps, so a set bit 0 stops that test from matching 146.
        PermissionItem(permission, granted, onPermissionClick, composer, RecomposeScopeImplKt.a(changed | 1));
        return j0_2.a;
    }

    private static final void PermissionTip(String text, Composer composer, int changed) {
        Composer restartComposer = composer.p(1730200978);
        int dirty;
        // PermissionTip has a single slot, for text, compared by value.
        if ((changed & 6) == 0) {
            dirty = changed | (restartComposer.S(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // 3 keeps bit 0 and the low bit of the text slot. The test is false only when the slot
        // reads 2 and bit 0 is clear.
        if (restartComposer.B((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(1730200978, dirty, -1,
                        "com.velrino.za.ui.onboarding.PermissionTip (PermissionsScreen.kt:148)");
            }
            ZaTheme theme = ZaTheme.INSTANCE;
            ZaColors colors = theme.getColors(restartComposer, 6);
            Modifier.Companion companion = Modifier.a_5;
            Modifier fillWidth = SizeKt.h(companion, 0.0F, 1, null);
            long tooltipBackground = colors.getTooltipBackground();
            // smallSpacing (8) and largeSpacing (16) are each passed to several calls below, so
            // changing either one changes all of them.
            float smallSpacing = 8;
            Modifier withBackground = BackgroundKt.c(fillWidth, tooltipBackground,
                    f0.g_2.c(j3.h_2.m(smallSpacing)));
            float largeSpacing = 16;
            Modifier padded = PaddingKt.o(withBackground, j3.h_2.m(largeSpacing), j3.h_2.m(smallSpacing));
            c0_2 rowPolicy = m0_2.b(a0.d_2.a.n(j3.h_2.m(smallSpacing)), o1.e_2.a.i(), restartComposer, 54);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.E();
            Modifier rowModifier = ComposedModifierKt.e(restartComposer, padded);
            n2.g_2.a_2 uiNode = n2.g_2.C0;
            zi.a_2<n2.g_2> factory = uiNode.a();
            if (restartComposer.u() == null) {
                ComposablesKt.d();
            }
            restartComposer.r();
            if (restartComposer.m()) {
                restartComposer.v(factory);
            } else {
                restartComposer.G();
            }
            Composer updater = Updater.a(restartComposer);
            Updater.b(updater, rowPolicy, uiNode.c());
            Updater.b(updater, localMap, uiNode.e());
            zi.p_2 setKeyHash = uiNode.b();
            if (updater.m() || !aj.t_2.b(updater.f(), keyHash)) {
                updater.K(keyHash);
                updater.I(keyHash, setKeyHash);
            }
            Updater.b(updater, rowModifier, uiNode.d());
            q0_2 rowScope = q0_2.a;
            Modifier iconModifier = SizeKt.p(companion, j3.h_2.m(largeSpacing));
            r2_2.e(s2.d_2.c(Drawables.ic_tip_bulb, restartComposer, 0), null, iconModifier, colors.getText(),
                    restartComposer, 432, 0);
            z2_2 tipStyle = theme.getTypography().getCaption();
            // dirty & 0xe forwards the text slot unchanged, because text is also the first
            // argument of t6_2.j.
            t6_2.j(text, null, colors.getText(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    tipStyle, restartComposer, dirty & 0xe, 12582912, 131066);
            restartComposer.Q();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
        }
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new PermissionTipRestart(text, changed));
        }
    }

    private static final j0_2 recomposePermissionTip(String text, int changed, Composer composer,
            int recomposeFlags) {
        PermissionTip(text, composer, RecomposeScopeImplKt.a(changed | 1));
        return j0_2.a;
    }

    public static final void PermissionsScreen(OnBoardingUiState state,
            zi.l_2<? super Permission, j0_2> onPermissionClick, zi.a_2<j0_2> onNextClick, Composer composer,
            int changed) {
        // All three parameters are checked before any other work, ahead of the composer use below.
        aj.t_2.f(state, "state");
        aj.t_2.f(onPermissionClick, "onPermissionClick");
        aj.t_2.f(onNextClick, "onNextClick");
        Composer restartComposer = composer.p(-459722824);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.k(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.k(onPermissionClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.k(onNextClick) ? 256 : 128;
        }
        if (restartComposer.B((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(-459722824, dirty, -1,
                        "com.velrino.za.ui.onboarding.PermissionsScreen (PermissionsScreen.kt:46)");
            }
            Modifier.Companion companion = Modifier.a_5;
            Modifier scrollable = r1_2.g(SizeKt.f(companion, 0.0F, 1, null),
                    r1_2.b(0, restartComposer, 0, 1), false, null, false, 14, null);
            float screenPadding = 16;
            Modifier padded = PaddingKt.n(scrollable, j3.h_2.m(screenPadding));
            o1.e_2.a_2 alignment = o1.e_2.a;
            o1.e_2.b_2 horizontalAlignment = alignment.g();
            c0_2 columnPolicy = a0.g_2.a(a0.d_2.a.g(), horizontalAlignment, restartComposer, 48);
            int keyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.E();
            Modifier columnModifier = ComposedModifierKt.e(restartComposer, padded);
            n2.g_2.a_2 uiNode = n2.g_2.C0;
            zi.a_2<n2.g_2> factory = uiNode.a();
            if (restartComposer.u() == null) {
                ComposablesKt.d();
            }
            restartComposer.r();
            if (restartComposer.m()) {
                restartComposer.v(factory);
            } else {
                restartComposer.G();
            }
            Composer updater = Updater.a(restartComposer);
            Updater.b(updater, columnPolicy, uiNode.c());
            Updater.b(updater, localMap, uiNode.e());
            zi.p_2 setKeyHash = uiNode.b();
            if (updater.m() || !aj.t_2.b(updater.f(), keyHash)) {
                updater.K(keyHash);
                updater.I(keyHash, setKeyHash);
            }
            Updater.b(updater, columnModifier, uiNode.d());
            a0.k_2 columnScope = a0.k_2.a;
            // Flag 65536 (bit 16) chooses how Drawables.ic_permissions is drawn. With the flag set
            // it is a u.m0_2 image inside a box given 135 and the aspect ratio 1.3888888 (25/18).
            // Otherwise it is ThemedImage given 135 alone.
            if (ZaApplication.Companion.isFlagEnabled(65536)) {
                restartComposer.T(-583164966);
                Modifier imageBoxModifier = AspectRatioKt.b(SizeKt.i(companion, j3.h_2.m(135)), 1.3888888F, false,
                        2, null);
                c0_2 boxPolicy = BoxKt.i(alignment.e(), false);
                int boxKeyHash = Long.hashCode(ComposablesKt.b(restartComposer, 0));
                CompositionLocalMap boxLocalMap = restartComposer.E();
                Modifier boxModifier = ComposedModifierKt.e(restartComposer, imageBoxModifier);
                zi.a_2<n2.g_2> boxFactory = uiNode.a();
                if (restartComposer.u() == null) {
                    ComposablesKt.d();
                }
                restartComposer.r();
                if (restartComposer.m()) {
                    restartComposer.v(boxFactory);
                } else {
                    restartComposer.G();
                }
                Composer boxUpdater = Updater.a(restartComposer);
                Updater.b(boxUpdater, boxPolicy, uiNode.c());
                Updater.b(boxUpdater, boxLocalMap, uiNode.e());
                zi.p_2 boxSetKeyHash = uiNode.b();
                if (boxUpdater.m() || !aj.t_2.b(boxUpdater.f(), boxKeyHash)) {
                    boxUpdater.K(boxKeyHash);
                    boxUpdater.I(boxKeyHash, boxSetKeyHash);
                }
                Updater.b(boxUpdater, boxModifier, uiNode.d());
                BoxScopeInstance boxScope = BoxScopeInstance.a;
                u.m0_2.c(s2.d_2.c(Drawables.ic_permissions, restartComposer, 0), null, null, null, null, 0.0F, null,
                        restartComposer, 48, 124);
                restartComposer.Q();
                restartComposer.J();
            } else {
                restartComposer.T(-582704833);
                Modifier imageModifier = SizeKt.i(companion, j3.h_2.m(135));
                ThemedImageKt.ThemedImage(Drawables.ic_permissions, imageModifier, restartComposer, 48, 0);
                restartComposer.J();
            }
            // screenPadding is reused for the title's spacing, alongside 32, so changing the
            // screen padding moves the title too.
            Modifier titleModifier = PaddingKt.r(companion, 0.0F, j3.h_2.m(screenPadding), 0.0F, j3.h_2.m(32), 5,
                    null);
            z2_2 titleStyle = z2_2.c(ZaTheme.INSTANCE.getTypography().getHeadline(), 0L, j3.w_2.f(20), null, null,
                    null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, j3.w_2.f(24), null, null,
                    null, 0, 0, null, 16646141, null);
            int textAlign = i3.j_2.b.a();
            t6_2.j(s2.h_2.b(Strings.permission_screen_title, restartComposer, 0), titleModifier, 0L, null, 0L, null,
                    null, null, 0L, null, i3.j_2.h(textAlign), 0L, 0, false, 0, 0, null, titleStyle, restartComposer,
                    48, 0, 130044);
            // The card lambda is keyed -340516243, the same number permissionsCardContent traces
            // with. It captures only state and onPermissionClick, so onNextClick changes do not
            // reach it.
            ZaCardKt.ZaCard(SizeKt.h(companion, 0.0F, 1, null),
                    (zi.q_2) j1.h_2.d(-340516243, true, new PermissionsCardWrapper(state, onPermissionClick),
                            restartComposer, 54),
                    restartComposer, 54, 0);
            r0_2.a(SizeKt.i(companion, j3.h_2.m(screenPadding)), restartComposer, 6);
            PermissionTip(s2.h_2.b(Strings.permission_screen_tooltip, restartComposer, 0), restartComposer, 0);
            r0_2.a(a0.j_2.c(columnScope, companion, 1.0F, false, 2, null), restartComposer, 0);
            r0_2.a(SizeKt.i(companion, j3.h_2.m(24)), restartComposer, 6);
            // The second argument is true only while the state's current screen is
            // OnBoardingScreen.PermissionsScreen. dirty & 0x380 passes onNextClick's slot through
            // unchanged, since it is the third argument here as well. The 6 fills slot 1 for the
            // constant modifier.
            ZaButtonKt.ZaButton(SizeKt.h(SizeKt.v(companion, j3.h_2.m(0), j3.h_2.m(400)), 0.0F, 1, null),
                    state.getCurrentScreen() == OnBoardingScreen.PermissionsScreen, onNextClick,
                    s2.h_2.b(Strings.accept_and_continue, restartComposer, 0), restartComposer,
                    dirty & 0x380 | 6, 0);
            restartComposer.Q();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
        }
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            // As in PermissionItem, the original changed is captured so that every slot is
            // recomputed on rerun.
            scope.a(new PermissionsScreenRestart(state, onPermissionClick, onNextClick, changed));
        }
    }

    private static final j0_2 permissionsCardContent(OnBoardingUiState state, zi.l_2 onPermissionClick,
            a0.j_2 $this$ZaCard, Composer composer, int changed) {
        aj.t_2.f($this$ZaCard, "$this$ZaCard");
        // The body is skipped only when bit 4 is set and bit 0 is clear.
        if (composer.B((changed & 0x11) != 16, changed & 1)) {
            if (ComposerKt.P()) {
                ComposerKt.Y(-340516243, changed, -1,
                        "com.velrino.za.ui.onboarding.PermissionsScreen.<anonymous>.<anonymous> (PermissionsScreen.kt:82)");
            }
            Modifier.Companion companion = Modifier.a_5;
            float cardPadding = 16;
            Modifier padded = PaddingKt.n(companion, j3.h_2.m(cardPadding));
            c0_2 columnPolicy = a0.g_2.a(a0.d_2.a.g(), o1.e_2.a.k(), composer, 0);
            int keyHash = Long.hashCode(ComposablesKt.b(composer, 0));
            CompositionLocalMap localMap = composer.E();
            Modifier columnModifier = ComposedModifierKt.e(composer, padded);
            n2.g_2.a_2 uiNode = n2.g_2.C0;
            zi.a_2<n2.g_2> factory = uiNode.a();
            if (composer.u() == null) {
                ComposablesKt.d();
            }
            composer.r();
            if (composer.m()) {
                composer.v(factory);
            } else {
                composer.G();
            }
            Composer updater = Updater.a(composer);
            Updater.b(updater, columnPolicy, uiNode.c());
            Updater.b(updater, localMap, uiNode.e());
            zi.p_2 setKeyHash = uiNode.b();
            if (updater.m() || !aj.t_2.b(updater.f(), keyHash)) {
                updater.K(keyHash);
                updater.I(keyHash, setKeyHash);
            }
            Updater.b(updater, columnModifier, uiNode.d());
            a0.k_2 columnScope = a0.k_2.a;
            // Items appear in the map's entry iteration order. Every value must be non-null, since
            // each one is unboxed to the boolean granted parameter.
            Map permissions = state.getPermissions();
            // lastIndex is size - 1. With 3 entries it is 2, so dividers follow indexes 0 and 1
            // only. An empty map gives -1: the loop body never runs, and the card holds just its
            // padded, empty column.
            int lastIndex = permissions.entrySet().size() - 1;
            composer.T(-644198886);
            int index = 0;
            for (Object element : permissions.entrySet()) {
                int nextIndex = index + 1;
                if (index < 0) {
                    ki.t_2.u();
                }
                Map.Entry entry = (Map.Entry) element;
                // PermissionItem receives 0 for changed, so all of its slots are filled by its own
                // comparisons.
                PermissionItem((Permission) entry.getKey(), (Boolean) entry.getValue(), onPermissionClick, composer, 0);
                // A divider separates the items, none after the last one
                if (lastIndex != index) {
                    composer.T(339959856);
                    // cardPadding (16) is also used for the divider's modifier, so the card
                    // padding and the divider spacing change together.
                    g2_2.e(PaddingKt.p(Modifier.a_5, 0.0F, j3.h_2.m(cardPadding), 1, null), j3.h_2.m(1),
                            ZaTheme.INSTANCE.getColors(composer, 6).getDivider(), composer, 54, 0);
                } else {
                    composer.T(336329632);
                }
                composer.J();
                index = nextIndex;
            }
            composer.J();
            composer.Q();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 recomposePermissionsScreen(OnBoardingUiState state, zi.l_2 onPermissionClick,
            zi.a_2 onNextClick, int changed, Composer composer, int recomposeFlags) {
        PermissionsScreen(state, onPermissionClick, onNextClick, composer, RecomposeScopeImplKt.a(changed | 1));
        return j0_2.a;
    }
}
