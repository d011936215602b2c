package app.ui.dialog;

import a0.p0_2;
import a0.q0_2;
import a0.r0_2;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.y3_2;

import app.di4.ColorResources;
import app.di4.DrawableResources;
import app.di4.StringResources2;

import b3.a0_2;

import ji.j0_2;

import l2.c0_2;

import u.m0_2;
import u.r1_2;

import ui.ZaTheme;
import ui.compose.custom.ButtonKt;

import app.compose.internal.r5_2;
import app.compose.internal.t6_2;

/**
 * "Hide notifications" dialog: an image, a description, two numbered steps
 * and a button that opens the notification settings.
 */
public final class HideNotificationDialogKt {

    /**
     * These bridges let the lambda classes reach the private bodies. Each one only forwards its
     * arguments in order.
     */
    public static j0_2 renderDialogLambda(zi.a_2 onNotificationSettingsClick,
                                          androidx.compose.runtime.m_2 $composer,
                                          int $changed) {
        return renderDialogSurface(onNotificationSettingsClick, $composer, $changed);
    }

    public static j0_2 renderDialogContentLambda(zi.a_2 onNotificationSettingsClick,
                                                 int $changed,
                                                 androidx.compose.runtime.m_2 $composer,
                                                 int $dirty) {
        return renderDialogContentWrapper(onNotificationSettingsClick, $changed, $composer, $dirty);
    }

    public static j0_2 renderDialogScaffoldLambda(zi.a_2 onNotificationSettingsClick,
                                                  androidx.compose.runtime.m_2 $composer,
                                                  int $changed) {
        return renderDialogScaffold(onNotificationSettingsClick, $composer, $changed);
    }

    public static j0_2 renderDialogWithSettings(zi.a_2 onDismiss,
                                                zi.a_2 onNotificationSettingsClick,
                                                int $changed, androidx.compose.runtime.m_2 $composer, int $dirty) {
        return renderDialogInner(onDismiss, onNotificationSettingsClick, $changed, $composer, $dirty);
    }

    public static j0_2 renderStepWrapper(int titleRes,
                                         int descriptionRes,
                                         int $changed, androidx.compose.runtime.m_2 $composer, int $dirty) {
        return renderStepInner(titleRes, descriptionRes, $changed, $composer, $dirty);
    }

    /* ====================================================================
     * Public dialog — shows a dialog window whose content is the dialog
     * surface; dismissing it calls onDismiss.
     * ==================================================================== */
    public static final void HideNotificationDialog(
            zi.a_2<j0_2> onDismiss,
            zi.a_2<j0_2> onNotificationSettingsClick,
            androidx.compose.runtime.m_2 $composer,
            int $changed) {
        aj.t_2.f(onDismiss, "onDismiss");
        aj.t_2.f(onNotificationSettingsClick, "onNotificationSettingsClick");

        // Key 1630265486 is also passed to Y in the body below. Keep the two equal.
        androidx.compose.runtime.m_2 _composer = $composer.p(1630265486);

        int localChanged;
        // Bits 1-2 describe onDismiss. If the caller left them clear, for example $changed 0, they
        // become 4 or 2 from the composer check. Bits the caller already set pass through.
        if ((($changed & 6) == 0)) {
            localChanged = (_composer.k(onDismiss) ? 4 : 2) | $changed;
        } else {
            localChanged = $changed;
        }
        // Bits 4-5 do the same for onNotificationSettingsClick, using 32 or 16.
        if ((($changed & 0x30) == 0)) {
            localChanged |= _composer.k(onNotificationSettingsClick) ? 32 : 16;
        }
        // Mask 0x13 is 19, and only the value 18 (2|16, bit 0 clear) makes this false. For
        // example, 20 & 19 is 16, so a changed onDismiss still draws.
        boolean hadAnyChange = (localChanged & 0x13) != 18;
        boolean shouldRecompose = _composer.B(hadAnyChange, localChanged & 1);
        if (shouldRecompose) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1630265486, localChanged, -1, "com.velrino.za.ui.dialog.HideNotificationDialog (HideNotificationDialog.kt:35)");
            }

            // The window gets onDismiss directly. The settings handler travels inside
            // HideNotificationLambda under key 506757719, which renderDialogScaffold also uses.
            // The flags keep only onDismiss's bits 1-3 and add 0x180, so localChanged 20 gives
            // 4|384 = 388.
            androidx.compose.ui.window.a_2.a(
                    onDismiss,
                    null,
                    (zi.p_2)
                            j1.h_2.d(
                                    506757719,
                                    true,
                                    new HideNotificationLambda(onNotificationSettingsClick),
                                    _composer,
                                    54
                            ),
                    _composer,
                    (0xE & localChanged) | 0x180,
                    2
            );

            // Mirrors the guarded Y call at the start of the body. Keep both guarded calls when
            // reshaping the body.
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            _composer.y();
        }

        // This runs on both branches. A pass that skipped drawing still hands a restart to a
        // non-null scope.
        y3_2 scope = _composer.x();
        if (scope != null) {
            // Passes the caller's $changed rather than localChanged, so the flag bits are worked
            // out again on the restarted call.
            scope.a(
                    new HideNotificationDialogLambda(
                            onDismiss,
                            onNotificationSettingsClick,
                            $changed
                    )
            );
        }
    }

    /* ====================================================================
     * Dialog window content: a surface in the theme's dialog colour
     * holding the dialog content.
     * ==================================================================== */
    private static final j0_2 renderDialogScaffold(zi.a_2 onNotificationSettingsClick,
                                                    androidx.compose.runtime.m_2 $composer,
                                                    int $changed) {
        // The test is false only when the low two bits are exactly 2, meaning bit 1 is set and bit
        // 0 clear.
        if ($composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                // Key 506757719 matches the one HideNotificationDialog gives j1.h_2.d for this
                // content.
                androidx.compose.runtime.w_2.Y(506757719, $changed, -1, "com.velrino.za.ui.dialog.HideNotificationDialog.<anonymous> (HideNotificationDialog.kt:37)");
            }

            long containerColor = ZaTheme.INSTANCE.getColors($composer, 6).getDialogBackground();

            // The theme colour goes in as the third argument. The content lambda uses key
            // -2099170148, which renderDialogSurface also passes to Y.
            r5_2.c(
                    null,
                    null,
                    containerColor,
                    0L,
                    0.0F,
                    0.0F,
                    null,
                    (zi.p_2)
                            j1.h_2.d(
                                    -2099170148,
                                    true,
                                    new HideNotificationDialogContentLambda(
                                            onNotificationSettingsClick
                                    ),
                                    $composer,
                                    54
                            ),
                    $composer,
                    12582912,
                    123
            );

            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            $composer.y();
        }

        return j0_2.a;
    }

    /* ====================================================================
     * Surface content — renders {@link #HideNotificationDialogContent}.
     * ==================================================================== */
    private static final j0_2 renderDialogSurface(zi.a_2 onNotificationSettingsClick,
                                                   androidx.compose.runtime.m_2 $composer,
                                                   int $changed) {
        if ($composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-2099170148, $changed, -1, "com.velrino.za.ui.dialog.HideNotificationDialog.<anonymous>.<anonymous> (HideNotificationDialog.kt:38)");
            }
            // Passes 0 as $changed, so bits 1-2 are clear and HideNotificationDialogContent checks
            // the handler itself.
            HideNotificationDialogContent(onNotificationSettingsClick, $composer, 0);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            $composer.y();
        }
        return j0_2.a;
    }

    /* ====================================================================
     * Restarts {@link #HideNotificationDialog} in its recompose scope.
     * ==================================================================== */
    private static final j0_2 renderDialogInner(zi.a_2 onDismiss,
                                                 zi.a_2 onNotificationSettingsClick,
                                                 int $changed, androidx.compose.runtime.m_2 $composer, int $dirty) {
        // Bit 0 is forced on before the call, so $changed 0 becomes 1 and 6 becomes 7.
        HideNotificationDialog(onDismiss, onNotificationSettingsClick,
                $composer, d3_2.a($changed | 1));
        return j0_2.a;
    }

    /**
     * Dialog content: a scrollable column with the welcome image, the
     * description and two {@link #HideNotificationStep HideNotificationStep}
     * entries, followed by a button wired to the settings click.
     */
    public static final void HideNotificationDialogContent(
            zi.a_2<j0_2> onNotificationSettingsClick,
            androidx.compose.runtime.m_2 $composer,
            int $changed) {
        aj.t_2.f(onNotificationSettingsClick, "onNotificationSettingsClick");

        // Key 1311227189 is also passed to Y below. Keep the two equal.
        androidx.compose.runtime.m_2 root = $composer.p(1311227189);

        // The only parameter uses bits 1-2. When the caller left them clear they become 4 or 2,
        // otherwise $changed is kept.
        int localChanged = ($changed & 6) == 0
                ? (root.k(onNotificationSettingsClick) ? 4 : 2) | $changed
                : $changed;

        // The test is false only when (localChanged & 3) is 2, for example localChanged 2. A value
        // of 4 or 6 draws.
        boolean hadAnyChange = (localChanged & 3) != 2;
        boolean shouldRecompose = root.B(hadAnyChange, localChanged & 1);
        if (shouldRecompose) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1311227189, localChanged, -1, "com.velrino.za.ui.dialog.HideNotificationDialogContent (HideNotificationDialog.kt:44)");
            }

            // Read once for the description text. Each step reads the same colour resource on its
            // own.
            long textColor = s2.a_2.a(ColorResources.main_screen_text_color, root, 0);

            androidx.compose.ui.d_2.a_2 contentModifier = androidx.compose.ui.d_2.a_5;

            // hMargin 20 is the column's start, top and end padding, with bottom 0. It is also the
            // button's top padding.
            float hMargin = 20;
            float startPadding = j3.h_2.m(hMargin);
            float endPadding = j3.h_2.m(hMargin);
            androidx.compose.ui.d_2 paddedModifier = androidx.compose.foundation.layout.s_2.r(contentModifier,
                    startPadding, j3.h_2.m(hMargin), endPadding, 0.0F, 8, null);

            o1.e_2.a_2 alignments = o1.e_2.a;
            o1.e_2.b_2 horizontalAlign = alignments.g();
            a0.d_2 arrangements = a0.d_2.a;

            c0_2 colPolicy = a0.g_2.a(arrangements.g(), horizontalAlign, root, 48);
            int slotId = Long.hashCode(androidx.compose.runtime.h_2.b(root, 0));
            i0_2 compositionLocalScope = root.E();

            androidx.compose.ui.d_2 contentPropagated = androidx.compose.ui.c_2.e(root, paddedModifier);

            n2.g_2.a_2 nodeFactory = n2.g_2.C0;
            zi.a_2<n2.g_2> supplying = nodeFactory.a();
            // This node-opening sequence appears three times: outer column, inner column and step
            // row. The first root.Q() below closes the inner column and the second closes this
            // outer one.
            if (root.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            root.r();
            if (root.m()) {
                root.v(supplying);
            } else {
                root.G();
            }
            androidx.compose.runtime.m_2 cSlotNode = j5_2.a(root);
            j5_2.b(cSlotNode, colPolicy, nodeFactory.c());
            j5_2.b(cSlotNode, compositionLocalScope, nodeFactory.e());
            zi.p_2 info = nodeFactory.b();
            if (cSlotNode.m() || !aj.t_2.b(cSlotNode.f(), slotId)) {
                cSlotNode.K(slotId);
                cSlotNode.I(slotId, info);
            }
            j5_2.b(cSlotNode, contentPropagated, nodeFactory.d());

            // === Inner column (weight 1, vertically scrollable): image + spacer + description + steps ===

            androidx.compose.ui.d_2 innerScrolled =
                    r1_2.g(
                            a0.k_2.a.a(contentModifier, 1.0F, false),
                            r1_2.b(0, root, 0, 1),
                            false,
                            null,
                            false,
                            14,
                            null
                    );

            o1.e_2.b_2 innerHorizontalAlignment = alignments.g();

            c0_2 innerPolicy = a0.g_2.a(arrangements.g(), innerHorizontalAlignment, root, 48);
            int innerSlotId = Long.hashCode(androidx.compose.runtime.h_2.b(root, 0));
            i0_2 innerCompositionScope = root.E();

            androidx.compose.ui.d_2 innerPropagated = androidx.compose.ui.c_2.e(root, innerScrolled);

            zi.a_2<n2.g_2> innerSupplying = nodeFactory.a();
            if (root.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            root.r();
            if (root.m()) {
                root.v(innerSupplying);
            } else {
                root.G();
            }
            androidx.compose.runtime.m_2 innerSlot = j5_2.a(root);
            j5_2.b(innerSlot, innerPolicy, nodeFactory.c());
            j5_2.b(innerSlot, innerCompositionScope, nodeFactory.e());
            zi.p_2 innerInfo = nodeFactory.b();
            if (innerSlot.m() || !aj.t_2.b(innerSlot.f(), innerSlotId)) {
                innerSlot.K(innerSlotId);
                innerSlot.I(innerSlotId, innerInfo);
            }
            j5_2.b(innerSlot, innerPropagated, nodeFactory.d());

            // === Image(drawable "welcome", size 90dp) ===

            m0_2.c(
                    s2.d_2.c(DrawableResources.welcome, root, 0),
                    null,
                    androidx.compose.foundation.layout.x_2.p(
                            contentModifier,
                            j3.h_2.m(90)
                    ),
                    null,
                    null,
                    0.0F,
                    null,
                    root,
                    432,
                    120
            );

            // === Spacer(height=35dp) ===

            r0_2.a(androidx.compose.foundation.layout.x_2.i(contentModifier, j3.h_2.m(35)), root, 6);

            // description paragraph
            {
                String descriptionValue = s2.h_2.b(
                        StringResources2.hide_notifications_fragment_description,
                        root,
                        0
                );
                // The same size, 15, as each step's description text.
                long descFontSize = j3.w_2.f(15);
                a0_2 descFontWeight = a0_2.b.a();

                t6_2.j(
                        descriptionValue,
                        androidx.compose.foundation.layout.x_2.h(contentModifier, 0.0F, 1, null),
                        textColor,
                        null,
                        descFontSize,
                        null,
                        descFontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        root,
                        1597488,
                        0,
                        262056
                );
            }

            // === Spacer(height=15dp) ===

            r0_2.a(androidx.compose.foundation.layout.x_2.i(contentModifier, j3.h_2.m(15)), root, 6);

            // === HideNotificationStep(titleRes=step_1, descriptionRes=hide_notifications_step_1) ===

            HideNotificationStep(StringResources2.step_1, StringResources2.hide_notifications_step_1, root, 0);

            // === HideNotificationStep(titleRes=step_2, descriptionRes=hide_notifications_step_2) ===

            HideNotificationStep(StringResources2.step_2, StringResources2.hide_notifications_step_2, root, 0);

            // Closes the inner scrolling column. The image, description and both steps sit inside
            // it. The button below belongs to the outer column, so it stays outside the scrolled
            // area.
            root.Q();

            // === Button: padding(start=30, top=20, end=30, bottom=25), full width ===

            {
                // Button padding is 30 at start and end, hMargin (20) at top and 25 at bottom, and
                // the button then fills the width.
                float buttonMargin = 30;
                float buttonStart = j3.h_2.m(buttonMargin);
                float buttonEnd = j3.h_2.m(buttonMargin);

                int buttonText = StringResources2.notification_settings;

                // (localChanged << 6) & 896 moves the handler's bits 1-3 to bits 7-9, the slot of
                // the third argument. For example, 4 becomes 256 and 2 becomes 128.
                ButtonKt.ActionButton(
                        androidx.compose.foundation.layout.x_2.h(
                                androidx.compose.foundation.layout.s_2.q(
                                        contentModifier,
                                        buttonStart,
                                        j3.h_2.m(hMargin),
                                        buttonEnd,
                                        j3.h_2.m(25)
                                ),
                                0.0F,
                                1,
                                null
                        ),
                        false,
                        onNotificationSettingsClick,
                        s2.h_2.b(buttonText, root, 0),
                        root,
                        ((localChanged << 6) & 896),
                        2
                );
            }

            // Closes the outer column. Every node opening in this body now has its matching
            // root.Q().
            root.Q();

            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            root.y();
        }

        // Reached whether or not the body drew. It passes $changed unchanged, not localChanged.
        y3_2 scope = root.x();
        if (scope != null) {
            scope.a(
                    new HideNotificationDialogContentWrapper(
                            onNotificationSettingsClick,
                            $changed
                    )
            );
        }
    }

    /* ====================================================================
     * Restarts {@link #HideNotificationDialogContent} in its recompose scope.
     * ==================================================================== */
    private static final j0_2 renderDialogContentWrapper(zi.a_2 onNotificationSettingsClick,
                                                          int $changed,
                                                          androidx.compose.runtime.m_2 $composer,
                                                          int $dirty) {
        // Bit 0 is forced on before the call, so $changed 0 becomes 1.
        HideNotificationDialogContent(onNotificationSettingsClick, $composer,
                d3_2.a($changed | 1));
        return j0_2.a;
    }

    /**
     * Renders one instruction step: the step title followed by its
     * description, which takes the remaining width of the row.
     */
    private static final void HideNotificationStep(
            int titleRes,
            int descriptionRes,
            androidx.compose.runtime.m_2 $composer,
            int $changed) {
        // Key -115028224 is also passed to Y below. Keep the two equal.
        androidx.compose.runtime.m_2 root = $composer.p(-115028224);

        // Bits 1-2 describe titleRes. When the caller left them clear they become 4 or 2.
        int localChanged = (($changed & 6) == 0)
                ? (root.h(titleRes) ? 4 : 2) | $changed
                : $changed;
        // Bits 4-5 describe descriptionRes and become 32 or 16 when clear.
        if ((($changed & 0x30) == 0)) {
            localChanged |= root.h(descriptionRes) ? 32 : 16;
        }
        // Mask 0x13 is 19. Only 18 skips, for example both ids reported with bit 0 clear. The
        // value 36 & 19 is 0, so it draws.
        boolean composeNode = (localChanged & 0x13) != 18;
        boolean shouldComposeBody = root.B(composeNode, localChanged & 1);

        if (shouldComposeBody) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-115028224, localChanged, -1, "com.velrino.za.ui.dialog.HideNotificationStep (HideNotificationDialog.kt:90)");
            }

            long color = s2.a_2.a(ColorResources.main_screen_text_color, root, 0);

            androidx.compose.ui.d_2.a_2 fillMaxW = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 fillWidth = androidx.compose.foundation.layout.x_2.h(fillMaxW, 0.0F, 1, null);

            c0_2 policy = a0.m0_2.b(
                    a0.d_2.a.f(),
                    o1.e_2.a.l(),
                    root,
                    0
            );

            int layoutSelect = Long.hashCode(androidx.compose.runtime.h_2.b(root, 0));
            i0_2 lookups = root.E();

            androidx.compose.ui.d_2 fillModifier = androidx.compose.ui.c_2.e(root, fillWidth);

            n2.g_2.a_2 nodeFactory = n2.g_2.C0;
            zi.a_2<n2.g_2> ctor = nodeFactory.a();
            if (root.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            root.r();
            if (root.m()) {
                root.v(ctor);
            } else {
                root.G();
            }
            androidx.compose.runtime.m_2 finalizedComposer = j5_2.a(root);
            j5_2.b(finalizedComposer, policy, nodeFactory.c());
            j5_2.b(finalizedComposer, lookups, nodeFactory.e());
            zi.p_2 afterMeasure = nodeFactory.b();
            if (finalizedComposer.m() || !aj.t_2.b(finalizedComposer.f(), layoutSelect)) {
                finalizedComposer.K(layoutSelect);
                finalizedComposer.I(layoutSelect, afterMeasure);
            }
            j5_2.b(finalizedComposer, fillModifier, nodeFactory.d());

            // Row children: title text + description text

            q0_2 stepsScope = q0_2.a;

            // === title text === (end padding 5dp)
            {
                float spacerH = 5;
                androidx.compose.ui.d_2 modifier = androidx.compose.foundation.layout.s_2.r(fillMaxW, 0.0F, 0.0F, j3.h_2.m(spacerH), 0.0F, 11, null);
                // localChanged & 0x0E passes titleRes's bits 1-3 on as first-argument flags. For
                // example, 20 gives 4.
                String value = s2.h_2.b(titleRes, root, localChanged & 0x0E);
                t6_2.j(
                        value,
                        modifier,
                        color,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L, 0, false, 0, 0,
                        null,
                        null,
                        root, 48, 0,
                        262136
                );
            }

            // === description text === (weight=1)
            {
                long size = j3.w_2.f(15);
                androidx.compose.ui.d_2 modifier = p0_2.b(stepsScope, fillMaxW, 1.0F,
                        false, 2, null);
                // (localChanged >> 3) & 0x0E moves descriptionRes's bits 4-6 down to bits 1-3. For
                // example, 36 gives 4 and 20 gives 2.
                String value = s2.h_2.b(descriptionRes, root, (localChanged >> 3) & 0x0E);
                t6_2.j(
                        value,
                        modifier,
                        color,
                        null,
                        size,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L, 0, false, 0, 0,
                        null,
                        null,
                        root, 24576, 0,
                        262120
                );
            }

            // Closes the row. The title and description are its only children.
            root.Q();

            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            root.y();
        }

        // Reached on both branches and passes the step's original $changed along with both ids.
        y3_2 scope = root.x();
        if (scope != null) {
            scope.a(
                    new HideNotificationStepLambda(
                            titleRes,
                            descriptionRes,
                            $changed
                    )
            );
        }
    }

    /* ====================================================================
     * Restarts {@link #HideNotificationStep} in its recompose scope.
     * ==================================================================== */
    private static final j0_2 renderStepInner(int titleRes,
                                               int descriptionRes,
                                               int $changed, androidx.compose.runtime.m_2 $composer, int $dirty) {
        // Bit 0 is forced on before the call, so $changed 0 becomes 1.
        HideNotificationStep(titleRes, descriptionRes, $composer,
                d3_2.a($changed | 1));
        return j0_2.a;
    }
}
