package app.registration;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.h_2;
import androidx.compose.ui.Modifier;

import app.R;

import ui.compose.custom.ButtonKt;

import theme.AppTheme;

import app.compose.internal.t6_2;

public final class LearnMoreViewKt {
    /**
     * Entry used by LearnMoreViewDelegate when the restart scope reruns the view.
     */
    public static /* synthetic */ ji.j0_2 learnMoreView(zi.a_2 onLearnMoreClick, Modifier modifier, int $changed, int $default, Composer composer, int $force) {
        return learnMoreViewDefault(onLearnMoreClick, modifier, $changed, $default, composer, $force);
    }

    // Title text above a full-width "learn more" button, laid out in a centered column.
    public static final void LearnMoreView(final zi.a_2<ji.j0_2> onLearnMoreClick, Modifier modifier, Composer composer, final int $changed, final int $default) {
        final Modifier givenModifier;
        Modifier scopeModifier;
        aj.t_2.f(onLearnMoreClick, "onLearnMoreClick");
        Composer restartComposer = composer.p(737172794);
        // Fills the onLearnMoreClick slot (bits 1-2, mask 6) only when the caller left it empty; a
        // value set by the caller is kept.
        int $dirty = ($changed & 6) == 0 ? $changed | (restartComposer.k(onLearnMoreClick) ? 4 : 2) : $changed;
        // Bit 1 of $default means no modifier was passed. The slot (mask 48) is then fully set,
        // and Modifier.a_5 is used below instead of the given value.
        if (($default & 2) != 0) {
            $dirty |= 48;
            givenModifier = modifier;
        } else if (($changed & 48) == 0) {
            givenModifier = modifier;
            // The modifier slot is bits 4-5, so 32 or 16 here mirror 4 or 2 for the first
            // parameter.
            $dirty |= restartComposer.S(givenModifier) ? 32 : 16;
        } else {
            givenModifier = modifier;
        }
        // Mask 19 keeps bit 0 and the low bit of each slot (1+2+16). The first argument is false
        // only when the result is exactly 18. Example: $changed 0 with both checks false gives
        // 2|16 = 18.
        if (restartComposer.B(($dirty & 19) != 18, $dirty & 1)) {
            Modifier actualModifier = ($default & 2) != 0 ? Modifier.a_5 : givenModifier;
            if (ComposerKt.P()) {
                ComposerKt.Y(737172794, $dirty, -1, "com.velrino.za.ui.registration.LearnMoreView (LearnMoreView.kt:19)");
            }
            Modifier fillWidthModifier = SizeKt.h(actualModifier, 0.0f, 1, null);
            o1.e_2.b_2 horizontalAlignment = o1.e_2.a.g();
            l2.c0_2 measurePolicy = a0.g_2.a(a0.d_2.a.g(), horizontalAlignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(h_2.b(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.E();
            Modifier materializedModifier = androidx.compose.ui.c_2.e(restartComposer, fillWidthModifier);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> nodeFactory = nodeCompanion.a();
            if (restartComposer.u() == null) {
                h_2.d();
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
            a0.k_2 columnScope = a0.k_2.a;
            String title = s2.h_2.b(R.string.reg_learn_more_title, restartComposer, 0);
            long fontSize = j3.w_2.f(14);
            int textAlign = i3.j_2.b.a();
            t6_2.j(title, null, AppTheme.INSTANCE.getColors(restartComposer, 6).getTextPrimary(), null, fontSize, null, b3.a0_2.b.d(), null, 0L, null, i3.j_2.h(textAlign), 0L, 0, false, 0, 0, null, null, restartComposer, 1597440, 0, 261034);
            // Shifting by 6 moves the onLearnMoreClick slot from bits 1-2 to bits 7-9, the third
            // argument's slot. Example: 4 << 6 = 256, which mask 896 keeps. The 6 sets the first
            // argument's bits.
            ButtonKt.ActionButton(SizeKt.h(Modifier.a_5, 0.0f, 1, null), false, onLearnMoreClick, s2.h_2.b(R.string.reg_learn_more_button, restartComposer, 0), restartComposer, (($dirty << 6) & 896) | 6, 2);
            // The restart scope gets the resolved modifier. With bit 1 of $default still set, a
            // rerun again falls back to Modifier.a_5.
            scopeModifier = actualModifier;
            restartComposer.Q();
            if (ComposerKt.P()) {
                ComposerKt.X();
            }
        } else {
            restartComposer.y();
            // On the skip path the caller's modifier is passed to the restart scope unchanged.
            scopeModifier = givenModifier;
        }
        // A rerun is registered only when endScope is non-null. It replays the original flags, not
        // $dirty.
        ScopeUpdateScope endScope = restartComposer.x();
        if (endScope != null) {
            endScope.a(new LearnMoreViewDelegate(onLearnMoreClick, scopeModifier, $changed, $default));
        }
    }

    // Re-runs LearnMoreView when its restart scope is recomposed.
    private static final ji.j0_2 learnMoreViewDefault(zi.a_2<ji.j0_2> onLearnMoreClick, Modifier modifier, int $changed, int $default, Composer $composer, int $force) {
        // Setting bit 0 makes the masked check in LearnMoreView come out odd, so it cannot equal
        // 18.
        LearnMoreView(onLearnMoreClick, modifier, $composer, d3_2.a($changed | 1), $default);
        return ji.j0_2.a;
    }
}
