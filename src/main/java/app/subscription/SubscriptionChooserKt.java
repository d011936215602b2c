package app.subscription;

import a0.m0_2;
import a0.p0_2;
import a0.q0_2;
import a0.r0_2;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.y3_2;

import app.di4.ColorResources;
import app.di4.StringResources;

import g0.i3_2;

import ji.j0_2;

import ui.ZaTheme;

import x2.z2_2;

import app.compose.internal.t6_2;

public final class SubscriptionChooserKt {

    /**
     * The public entry methods exist so the function-object classes can reach the private bodies
     * below.
     */
    public static j0_2 subscriptionItemRestartEntry(androidx.compose.ui.d_2 modifier, String priceText, String discountText, boolean selected, SubscriptionActions actions, int changed, int defaults, androidx.compose.runtime.m_2 composer, int force) {
        return subscriptionItemRestart(modifier, priceText, discountText, selected, actions, changed, defaults, composer, force);
    }

    public static j0_2 subscriptionChooserRestartEntry(SubscriptionUiState state, SubscriptionActions actions, androidx.compose.ui.d_2 modifier, int changed, int defaults, androidx.compose.runtime.m_2 composer, int force) {
        return subscriptionChooserRestart(state, actions, modifier, changed, defaults, composer, force);
    }

    public static j0_2 selectPlanEntry(boolean hasDiscount, SubscriptionActions actions) {
        return selectPlan(hasDiscount, actions);
    }

    public static j0_2 subscriptionCardContentEntry(boolean hasDiscount, long borderColor, String discountText, long labelColor, String priceText, a0.j_2 columnScope, androidx.compose.runtime.m_2 composer, int changed) {
        return subscriptionCardContent(hasDiscount, borderColor, discountText, labelColor, priceText, columnScope, composer, changed);
    }

    /**
     * Draws the monthly card, a 20-wide spacer, then the yearly card. Exactly one card is
     * selected, as decided by chosenProduct.
     */
    public static final void SubscriptionChooser(SubscriptionUiState subscriptionUiState, SubscriptionActions subscriptionActions, androidx.compose.ui.d_2 modifier, androidx.compose.runtime.m_2 composer, int changed, int defaults) {
        aj.t_2.f(subscriptionUiState, "state");
        aj.t_2.f(subscriptionActions, "actions");
        androidx.compose.runtime.m_2 restartComposer = composer.p(-389012437);
        int dirty;
        // Each parameter owns a 3-bit field in changed: state uses bits 1–3 (mask 6), actions bits
        // 4–6 (48) and modifier bits 7–9 (384).
        if ((changed & 6) == 0) {
            dirty = (restartComposer.S(subscriptionUiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            // Bit 64 chooses k() over S() for actions. SubscriptionItem applies the same rule at
            // bit 32768, and so does its onClick check.
            dirty |= ((changed & 64) == 0 ? restartComposer.S(subscriptionActions) : restartComposer.k(subscriptionActions)) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        androidx.compose.ui.d_2 currentModifier;
        if (modifierDefault != 0) {
            // Bit 4 of defaults means modifier was omitted. The replacement d_2.a_5 is applied
            // only when the body runs.
            dirty |= 384;
            currentModifier = modifier;
        } else if ((changed & 384) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.S(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // The body is skipped only when the masked flags equal 146. That happens when the three
        // fields read 2, 16 and 128 rather than 4, 32 and 256, and bit 0 is clear.
        if (restartComposer.B((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = androidx.compose.ui.d_2.a_5;
            }
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-389012437, dirty, -1, "com.velrino.za.ui.registration.subscription.SubscriptionChooser (SubscriptionChooser.kt:37)");
            }
            androidx.compose.ui.d_2 rowModifier = e0.b_2.b(androidx.compose.foundation.layout.x_2.h(currentModifier, 0.0f, 1, null));
            o1.e_2.c_2 verticalAlignment = o1.e_2.a.a();
            l2.c0_2 measurePolicy = m0_2.b(a0.d_2.a.f(), verticalAlignment, restartComposer, 48);
            int keyHash = Long.hashCode(androidx.compose.runtime.h_2.b(restartComposer, 0));
            i0_2 localMap = restartComposer.E();
            androidx.compose.ui.d_2 materializedModifier = androidx.compose.ui.c_2.e(restartComposer, rowModifier);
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
            zi.p_2 setKeyHash = nodeCompanion.b();
            if (updater.m() || !aj.t_2.b(updater.f(), keyHash)) {
                updater.K(keyHash);
                updater.I(keyHash, setKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.d());
            q0_2 rowScope = q0_2.a;
            // Any chosenProduct other than the monthly id, including an unknown id, selects the
            // yearly card.
            boolean monthlyChosen = aj.t_2.b(subscriptionUiState.getChosenProduct(), "mobilesecurity_renew_1m_1907");
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 monthlyModifier = p0_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null);
            String monthlyPrice = subscriptionUiState.getMonthlyPrice();
            // Moves the actions' change flags to the slot they take in SubscriptionItem.
            int actionsFlags = dirty << 9 & 57344;
            // The monthly card gets "" as its discount, so it has no banner and its click sends
            // the monthly id. Adding 384 fills the discountText field so the literal is never
            // compared.
            SubscriptionItem(monthlyModifier, monthlyPrice, "", monthlyChosen, subscriptionActions, restartComposer, actionsFlags | 384, 0);
            r0_2.a(androidx.compose.foundation.layout.x_2.u(modifierCompanion, j3.h_2.m(20)), restartComposer, 6);
            // The yearly card counts as discounted only while discountText is non-empty. With ""
            // it would show the monthly label and its click would send the monthly id. The default
            // "--" is non-empty.
            SubscriptionItem(p0_2.b(rowScope, modifierCompanion, 1.0f, false, 2, null), subscriptionUiState.getYearlyPrice(), subscriptionUiState.getDiscountText(), !monthlyChosen, subscriptionActions, restartComposer, actionsFlags, 0);
            restartComposer.Q();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            restartComposer.y();
        }
        y3_2 scope = restartComposer.x();
        if (scope != null) {
            // The restart receives currentModifier, which is the caller's value in both branches.
            scope.a(new SubscriptionChooserContent(subscriptionUiState, subscriptionActions, currentModifier, changed, defaults));
        }
    }

    private static final j0_2 subscriptionChooserRestart(SubscriptionUiState subscriptionUiState, SubscriptionActions subscriptionActions, androidx.compose.ui.d_2 modifier, int changed, int defaults, androidx.compose.runtime.m_2 composer, int force) {
        // Sets bit 0 of changed, which the run-or-skip test reads as dirty & 1.
        SubscriptionChooser(subscriptionUiState, subscriptionActions, modifier, composer, d3_2.a(changed | 1), defaults);
        return j0_2.a;
    }

    private static final void SubscriptionItem(androidx.compose.ui.d_2 modifier, String priceText, String discountText, boolean selected, SubscriptionActions subscriptionActions, androidx.compose.runtime.m_2 composer, int changed, int defaults) {
        androidx.compose.runtime.m_2 restartComposer = composer.p(-1195300555);
        int dirty;
        // Field masks: modifier 6, priceText 48, discountText 384, selected 3072 and actions
        // 24576. Bit 32768 chooses k() over S() for actions.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.S(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.S(priceText) ? 32 : 16;
        }
        // Defaults bit 4 is discountText and bit 8 is selected. Inside the body they fall back to
        // "" and false.
        int discountDefault = defaults & 4;
        String currentDiscount;
        if (discountDefault != 0) {
            dirty |= 384;
            currentDiscount = discountText;
        } else if ((changed & 384) == 0) {
            currentDiscount = discountText;
            dirty |= restartComposer.S(discountText) ? 256 : 128;
        } else {
            currentDiscount = discountText;
        }
        int selectedDefault = defaults & 8;
        if (selectedDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            dirty |= restartComposer.c(selected) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= ((changed & 32768) == 0 ? restartComposer.S(subscriptionActions) : restartComposer.k(subscriptionActions)) ? 16384 : 8192;
        }
        String scopeDiscount;
        // 9363 covers bit 0 plus the low bit of all five fields. The body is skipped only at 9362,
        // when every field reads 2, 16, 128, 1024 and 8192.
        if (restartComposer.B((dirty & 9363) != 9362, dirty & 1)) {
            if (discountDefault != 0) {
                currentDiscount = "";
            }
            if (selectedDefault != 0) {
                selected = false;
            }
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1195300555, dirty, -1, "com.velrino.za.ui.registration.subscription.SubscriptionItem (SubscriptionChooser.kt:67)");
            }
            boolean hasDiscount;
            // Any non-empty text counts as a discount, including "--".
            if (currentDiscount.length() > 0) {
                hasDiscount = true;
            } else {
                hasDiscount = false;
            }
            long borderColor;
            if (selected) {
                // Each branch passes its own key to T() and J() follows both. Keep the keys
                // distinct and the pairing intact, here and in the label-colour choice below.
                restartComposer.T(-1927551359);
                borderColor = ZaTheme.INSTANCE.getColors(restartComposer, 6).getSelectionColor();
            } else {
                restartComposer.T(-1927550305);
                borderColor = ZaTheme.INSTANCE.getColors(restartComposer, 6).getOutlineColor();
            }
            restartComposer.J();
            long labelColor;
            if (selected) {
                restartComposer.T(-1927548221);
                labelColor = ZaTheme.INSTANCE.getColors(restartComposer, 6).getOnSelectionColor();
            } else {
                restartComposer.T(-1927547111);
                labelColor = ZaTheme.INSTANCE.getColors(restartComposer, 6).getOnOutlineColor();
            }
            restartComposer.J();
            u2.j_2 role = u2.j_2.j(u2.j_2.b.f());
            // c(hasDiscount) runs on every pass because the next line uses | rather than ||. A
            // short circuit would skip that call whenever the actions check is already true.
            boolean discountChanged = restartComposer.c(hasDiscount);
            boolean invalid = ((57344 & dirty) == 16384 || (dirty & 32768) != 0 && restartComposer.k(subscriptionActions)) | discountChanged;
            Object onClick = restartComposer.f();
            // The cached click action is rebuilt when actions or hasDiscount changed, or when
            // nothing has been stored yet. Otherwise the earlier SelectPlanAction is reused.
            if (invalid || onClick == androidx.compose.runtime.m_2.a.a()) {
                onClick = new SelectPlanAction(hasDiscount, subscriptionActions);
                restartComposer.K(onClick);
            }
            z0.p0_2.b(androidx.compose.foundation.selection.a_2.d(modifier, selected, false, role, null, (zi.a_2) onClick, 10, null),
                    f0.g_2.c(j3.h_2.m(8)),
                    z0.m0_2.a.b(s2.a_2.a(ColorResources.row_background, restartComposer, 0), 0L, 0L, 0L, restartComposer, z0.m0_2.b << 12, 14), null,
                    u.r_2.a(j3.h_2.m(selected ? (float) 2 : 1), borderColor),
                    (zi.q_2) j1.h_2.d(-1342318553, true, new SubscriptionCardContent(hasDiscount, borderColor, scopeDiscount = currentDiscount, labelColor, priceText), restartComposer, 54), restartComposer, 196608, 8);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            restartComposer.y();
            // In the skip path currentDiscount still holds the caller's text, so the restart
            // lambda never receives the substituted "".
            scopeDiscount = currentDiscount;
        }
        y3_2 scope = restartComposer.x();
        if (scope != null) {
            // Passes the original changed and defaults, not dirty, so the defaults are worked out
            // again on restart.
            scope.a(new SubscriptionItemContent(modifier, priceText, scopeDiscount, selected, subscriptionActions, changed, defaults));
        }
    }

    private static final j0_2 selectPlan(boolean hasDiscount, SubscriptionActions subscriptionActions) {
        // The item that shows a discount text stands for the yearly plan.
        subscriptionActions.selectProduct(hasDiscount ? "mobilesecurity_renew_1y_1907" : "mobilesecurity_renew_1m_1907");
        return j0_2.a;
    }

    private static final j0_2 subscriptionCardContent(boolean hasDiscount, long borderColor, String discountText, long labelColor, String priceText, a0.j_2 $this$Card, androidx.compose.runtime.m_2 composer, int changed) {
        aj.t_2.f($this$Card, "$this$Card");
        if (composer.B((changed & 17) != 16, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1342318553, changed, -1, "com.velrino.za.ui.registration.subscription.SubscriptionItem.<anonymous> (SubscriptionChooser.kt:89)");
            }
            o1.e_2.b_2 horizontalAlignment = o1.e_2.a.g();
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            l2.c0_2 measurePolicy = a0.g_2.a(a0.d_2.a.g(), horizontalAlignment, composer, 48);
            int keyHash = Long.hashCode(androidx.compose.runtime.h_2.b(composer, 0));
            i0_2 localMap = composer.E();
            androidx.compose.ui.d_2 materializedModifier = androidx.compose.ui.c_2.e(composer, modifierCompanion);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> nodeFactory = nodeCompanion.a();
            if (composer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            composer.r();
            if (composer.m()) {
                composer.v(nodeFactory);
            } else {
                composer.G();
            }
            androidx.compose.runtime.m_2 updater = j5_2.a(composer);
            j5_2.b(updater, measurePolicy, nodeCompanion.c());
            j5_2.b(updater, localMap, nodeCompanion.e());
            zi.p_2 setKeyHash = nodeCompanion.b();
            if (updater.m() || !aj.t_2.b(updater.f(), keyHash)) {
                updater.K(keyHash);
                updater.I(keyHash, setKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.d());
            a0.k_2 columnScope = a0.k_2.a;
            // The banner appears only for a discounted card: the discount text in labelColor on a
            // borderColor background. Both branches get their own T() key.
            if (hasDiscount) {
                composer.T(-917964352);
                t6_2.j(discountText,
                        androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.x_2.h(modifierCompanion, 0.0f, 1, null),
                        borderColor, null, 2, null), labelColor, null, j3.w_2.f(16), null, b3.a0_2.b.a(), null, 0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        new z2_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                        i3.j_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null), composer, 1597440, 0, 130984);
            } else {
                composer.T(-921717243);
            }
            composer.J();
            androidx.compose.ui.d_2 priceWidth = androidx.compose.foundation.layout.x_2.h(modifierCompanion, 0.0f, 1, null);
            // verticalPadding 15 is used above the price and below the period label. The price has
            // 8 on each side and the label 10.
            float horizontalPadding = 8;
            float startPadding = j3.h_2.m(horizontalPadding);
            float endPadding = j3.h_2.m(horizontalPadding);
            float verticalPadding = 15;
            androidx.compose.ui.d_2 priceModifier = androidx.compose.foundation.layout.s_2.r(priceWidth, startPadding, j3.h_2.m(verticalPadding), endPadding, 0.0f, 8, null);
            ZaTheme theme = ZaTheme.INSTANCE;
            z2_2 priceBaseStyle = theme.getTypography().getTitle();
            i3.j_2.a_2 textAlignCompanion = i3.j_2.b;
            z2_2 priceStyle = z2_2.c(priceBaseStyle, 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null,
                    textAlignCompanion.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null);
            t6_2.j(priceText, priceModifier, theme.getColors(composer, 6).getTextPrimary(), i3_2.a.a(j3.w_2.f(14), theme.getTypography().getTitle().l(), j3.w_2.f(1)), 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 1, 0, null, priceStyle, composer, 0, 24576, 114672);
            // The period label follows hasDiscount, the same test selectPlan uses, so the label
            // and the selected id always agree.
            int periodLabel = hasDiscount ? StringResources.subscription_screen_yearly : StringResources.subscription_screen_monthly;
            androidx.compose.ui.d_2 labelWidth = androidx.compose.foundation.layout.x_2.h(modifierCompanion, 0.0f, 1, null);
            float labelPadding = 10;
            androidx.compose.ui.d_2 labelModifier = androidx.compose.foundation.layout.s_2.r(labelWidth, j3.h_2.m(labelPadding), 0.0f,
                    j3.h_2.m(labelPadding), j3.h_2.m(verticalPadding), 2, null);
            z2_2 labelStyle = z2_2.c(theme.getTypography().getBody(), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
                    null, textAlignCompanion.a(), 0, 0L, null, null, null, 0, 0, null, 16744447, null);
            t6_2.j(s2.h_2.b(periodLabel, composer, 0), labelModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    labelStyle, composer, 48, 0, 131068);
            composer.Q();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return j0_2.a;
    }

    private static final j0_2 subscriptionItemRestart(androidx.compose.ui.d_2 modifier, String priceText, String discountText, boolean selected, SubscriptionActions subscriptionActions, int changed, int defaults, androidx.compose.runtime.m_2 composer, int force) {
        SubscriptionItem(modifier, priceText, discountText, selected, subscriptionActions, composer, d3_2.a(changed | 1), defaults);
        return j0_2.a;
    }
}
