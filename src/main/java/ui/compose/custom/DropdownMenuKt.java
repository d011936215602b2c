/*
 * Wraps two menu building blocks in theme colours and in Compose's restart-and-skip protocol.
 * DropdownMenu passes the expanded flag, the dismiss callback, the modifier, the content lambda
 * and the theme's card background colour to z0.o_2.d. DropdownMenuItem builds MenuItemColors from
 * the theme text colour through f3_2.a.h and calls material3's DropdownMenuItem with a remembered
 * label lambda that draws the text through t6_2.j. Each public function opens a restart group,
 * folds per-parameter change bits into a dirty word, then runs or skips its body. It then
 * registers a lambda that re-enters through a public bridge and a private restart helper with the
 * caller's original changed and defaults words.
 */
package ui.compose.custom;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import ui.ZaTheme;

import app.compose.internal.f3_2;
import androidx.compose.material3.MenuItemColors;
import app.compose.internal.t6_2;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.MenuDefaults;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DropdownMenuKt {
    // Bridge used by the menu item's label lambda.
    public static Unit DropdownMenuItemLabelBridge(String text, Composer composer, int changed) {
        return DropdownMenuItemLabel(text, composer, changed);
    }

    // Bridge used when the dropdown menu's scope recomposes.
    public static Unit DropdownMenuBridge(boolean expanded, Function0 onDismissRequest, Modifier modifier, Function3 content,
            int changed, int defaults, Composer composer, int changedIgnored) {
        return DropdownMenuRestart(expanded, onDismissRequest, modifier, content, changed, defaults, composer,
                changedIgnored);
    }

    // Bridge used when the menu item's scope recomposes.
    public static Unit DropdownMenuItemBridge(String text, Function0 onClick, Modifier modifier, int changed,
            int defaults, Composer composer, int changedIgnored) {
        return DropdownMenuItemRestart(text, onClick, modifier, changed, defaults, composer, changedIgnored);
    }

    /**
     * Re-enters DropdownMenu with the flag word from the first composition. ORing in 1 sets bit 0,
     * which DropdownMenu hands to shouldExecute as its force argument and which also stops (dirty
     * & 0x493) from equalling 1170, so the body runs. The defaults word goes through as is, so
     * omitted parameters are resolved again.
     */
    private static final Unit DropdownMenuRestart(boolean expanded, Function0 onDismissRequest, Modifier modifier,
            Function3 content, int changed, int defaults, Composer composer, int changedIgnored) {
        DropdownMenu(expanded, onDismissRequest, modifier, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Body of the label lambda. It skips when changed & 3 equals 2, meaning bit 1 is set and the
     * force bit is clear; any other value, such as 3 when forced, asks for a run, and the text is
     * drawn through t6_2.j. Its trace key 943520607 is the key the lambda is remembered under in
     * DropdownMenuItem.
     */
    private static final Unit DropdownMenuItemLabel(String text, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(943520607, changed, -1,
                        "com.velrino.za.ui.compose.custom.ZaDropdownMenuItem.<anonymous> (ZaMenu.kt:40)");
            }
            t6_2.j(text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Same restart path as DropdownMenuRestart, applied to DropdownMenuItem.
     */
    private static final Unit DropdownMenuItemRestart(String text, Function0 onClick, Modifier modifier, int changed,
            int defaults, Composer composer, int changedIgnored) {
        DropdownMenuItem(text, onClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1),
                defaults);
        return Unit.INSTANCE;
    }

    /**
     * text and onClick are checked for null before startRestartGroup, so a bad argument never
     * leaves a group open. Bit value 4 of defaults marks modifier as omitted, and it becomes
     * Modifier.Companion only when the body runs.
     */
    public static final void DropdownMenuItem(final String text, final Function0<Unit> onClick, Modifier modifier,
            Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer restarted = composer.startRestartGroup(1647734063);
        // Work out which parameters changed and which take their defaults.
        int dirty;
        // Each parameter owns a 3-bit slot in changed, starting at bit 1. When the caller left
        // text's slot (mask 6) at zero, the composer compares the value: 4 means changed, 2 means
        // the same. Otherwise the caller's bits are kept.
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(onClick) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            // An omitted modifier sets both low bits of its slot, and the skip check reads that as
            // unchanged because it tests only bit 7.
            dirty |= 0x180;
            resolvedModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            resolvedModifier = modifier;
            dirty |= restarted.changed(modifier) ? 256 : 128;
        } else {
            resolvedModifier = modifier;
        }
        // Example: the same text (2), the same onClick instance (16) and an omitted modifier
        // (0x180) give a dirty value of 0x192. Masked, that is 0x92 = 146, so the item is skipped
        // unless dirty & 1 forces it.
        if (restarted.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // The default is applied only when the body runs. In the skip branch resolvedModifier still
            // holds the caller's value, and that is what the restart lambda receives.
            resolvedModifier = modifierDefault != 0 ? Modifier.Companion : resolvedModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1647734063, dirty, -1,
                        "com.velrino.za.ui.compose.custom.ZaDropdownMenuItem (ZaMenu.kt:37)");
            }
            MenuItemColors colors = f3_2.a.h(ZaTheme.INSTANCE.getColors(restarted, 6).getText(), 0L, 0L, 0L, 0L, 0L,
                    restarted, MenuDefaults.$stable << 18, 62);
            // The flag word keeps onClick's slot (0x70) and modifier's slot (0x380) in place and
            // fills the first slot, the label lambda, with 6.
            AndroidMenu_androidKt.DropdownMenuItem((Function2) ComposableLambdaKt.rememberComposableLambda(943520607, true, new Function2() {
                @Override
                public final Object invoke(Object labelComposer, Object labelChanged) {
                    return DropdownMenuKt.DropdownMenuItemLabelBridge(text, (Composer) labelComposer,
                            (Integer) labelChanged);
                }
            }, restarted, 54), onClick, resolvedModifier, null, null, false, colors, null, null, restarted,
                    dirty & 0x70 | 6 | dirty & 0x380, 440);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        // Registered only when endRestartGroup returns a scope. The lambda captures changed and
        // defaults, not dirty, so a restart works out the change bits again.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            final Modifier restartModifier = resolvedModifier;
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object scopeComposer, Object scopeChanged) {
                    return DropdownMenuKt.DropdownMenuItemBridge(text, onClick, restartModifier, changed, defaults,
                            (Composer) scopeComposer, (Integer) scopeChanged);
                }
            });
        }
    }

    /**
     * Same protocol with a fourth slot for content (0xc00), so the skip check widens to mask 0x493
     * against 1170. onDismissRequest and content are null-checked before the group opens.
     */
    public static final void DropdownMenu(final boolean expanded, final Function0<Unit> onDismissRequest,
            Modifier modifier,
            final Function3<? super ColumnScope, ? super Composer, ? super Integer, Unit> content, Composer composer,
            final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(onDismissRequest, "onDismissRequest");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restarted = composer.startRestartGroup(-660370069);
        // Work out which parameters changed and which take their defaults.
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restarted.changed(expanded) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restarted.changedInstance(onDismissRequest) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier resolvedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            resolvedModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            resolvedModifier = modifier;
            dirty |= restarted.changed(modifier) ? 256 : 128;
        } else {
            resolvedModifier = modifier;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restarted.changedInstance(content) ? 2048 : 1024;
        }
        if (restarted.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            resolvedModifier = modifierDefault != 0 ? Modifier.Companion : resolvedModifier;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-660370069, dirty, -1,
                        "com.velrino.za.ui.compose.custom.ZaDropdownMenu (ZaMenu.kt:21)");
            }
            // dirty & 0x3fe passes the slots of expanded, onDismissRequest and modifier in place.
            // dirty >> 6 & 0x70 moves content's slot from bits 10-12 to bits 4-6 of the second
            // flag word.
            z0.o_2.d(expanded, onDismissRequest, resolvedModifier, 0L, null, null, null,
                    ZaTheme.INSTANCE.getColors(restarted, 6).getCardBackground(), 0.0F, 0.0F, null, content,
                    restarted, dirty & 0x3fe, dirty >> 6 & 0x70, 1912);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restarted.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            final Modifier restartModifier = resolvedModifier;
            scope.updateScope(new Function2() {
                @Override
                public final Object invoke(Object scopeComposer, Object scopeChanged) {
                    return DropdownMenuKt.DropdownMenuBridge(expanded, onDismissRequest, restartModifier, content,
                            changed, defaults, (Composer) scopeComposer, (Integer) scopeChanged);
                }
            });
        }
    }
}
