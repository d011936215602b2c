/*
 * Restart callback registered by ZaCard. It keeps the card's modifier, content and both flag
 * words. When invoked with a composer and an integer, it calls CardKt.cardOverload, which re-runs
 * ZaCard through cardRestart with bit 0 of the stored changed set.
 */
package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;

public final class CardUpdate implements Function2 {
    public final Modifier modifier;
    public final Function3 content;
    public final int changed;
    public final int changed1;

    public CardUpdate(Modifier modifier, Function3 content, int changed, int changed1) {
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        return CardKt.cardOverload(this.modifier, this.content, this.changed, this.changed1, (Composer) composer, (Integer) force);
    }
}
