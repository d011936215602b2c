/*
 * Draws one row of the day list and wires its tap back to the caller. dayListItems builds an
 * instance holding the day labels, the selected index and the selection callback. The lazy list
 * then calls invoke for each row with the item scope, the row index, the composer and a change
 * mask. DayItem unboxes these values and reads the label at the index. It marks the row as
 * selected when the index equals selectedIndex, which sets the font weight, text color and
 * background. It also remembers a DayItemClickAction, so a tap reports the row's index to
 * onItemClick.
 */
package app.daytime;

import androidx.compose.ui.unit.DpKt;
import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import v1.l1_2;
import app.compose.internal.t6_2;
import app.compose.internal.g1_2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

public final class DayItemContent implements Function4 {
    final List items;
    final int selectedIndex;
    final Function1<? super Integer, Unit> onItemClick;

    public DayItemContent(List items, int selectedIndex, Function1<? super Integer, Unit> onItemClick) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onItemClick = onItemClick;
    }

    /**
     * Unboxes the index and change mask that the lazy list passes as objects, then delegates to
     * DayItem.
     */
    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        DayItem((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void DayItem(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        // Bits 6 form itemScope's slot of the mask. When the caller left them zero, the composer
        // compares the scope with its last value and records 4 for changed or 2 for same.
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Example: with dirty = 2 | 16 | 128 and bit 0 clear, dirty & 147 is 146, so the row is
        // skipped and keeps its previous output.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index stays within range because dayListItems passes the list's size as the item
            // count.
            String day = (String) items.get(index);
            composer.startReplaceGroup(181407644);
            boolean selected = index == selectedIndex;
            long fontSize = TextUnitKt.getSp(16);
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight fontWeight = selected ? fontWeights.getSemiBold() : fontWeights.getNormal();
            long textColor;
            // Each color branch opens its own replace group with a distinct key, so a row
            // switching between selected and unselected does not reuse the other branch's slots.
            if (selected) {
                composer.startReplaceGroup(-409781989);
                textColor = g1_2.M(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            } else {
                composer.startReplaceGroup(-409780739);
                textColor = g1_2.E(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
            }
            composer.endReplaceGroup();
            Modifier modifierFillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            // The click action is rebuilt when onItemClick changed or the index slot says changed.
            // Example: an index slot of 32 forces a rebuild, while 16 keeps the remembered action.
            // A slot of 0 (uncertain) falls back to composer.changed(index).
            boolean invalid = composer.changed(onItemClick) | ((((dirty & 112) ^ 48) > 32 && composer.changed(index)) || (dirty & 48) == 32);
            Object rememberedClick = composer.rememberedValue();
            if (invalid || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = new DayItemClickAction(onItemClick, index);
                composer.updateRememberedValue(rememberedClick);
            }
            Modifier clickableModifier = androidx.compose.foundation.e_2.h(modifierFillMaxWidth, false, null, null, null, (Function0) rememberedClick, 15, null);
            long backgroundColor;
            if (selected) {
                composer.startReplaceGroup(-409773657);
                backgroundColor = l1_2.l(g1_2.M(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), 0.08f, 0.0f, 0.0f, 0.0f, 14, null);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-409772673);
                // The unselected branch reads nothing from the composer, yet it still opens and
                // closes a group so that the group structure stays the same in both branches.
                composer.endReplaceGroup();
                backgroundColor = l1_2.b.e();
            }
            // The label gets the remembered click modifier, which is wrapped by b_2.d with the
            // background color and then by s_2.o with 20 and 14 dp. The value 24576 flags the
            // font-size argument as static.
            t6_2.j(day,
                    androidx.compose.foundation.layout.s_2.o(androidx.compose.foundation.b_2.d(clickableModifier, backgroundColor, null, 2, null),
                    DpKt.getDp(20), DpKt.getDp(14)), textColor, null, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, composer, 24576, 0, 262056);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
