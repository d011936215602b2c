/*
 * Holds a label string and, when invoked with a composer and a flag integer, passes them to
 * DropdownMenuKt.DropdownMenuItemLabelBridge.
 */
package ui.compose.custom;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CardTextUpdate implements Function2 {
    public final String text;

    public CardTextUpdate(String text) {
        this.text = text;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return DropdownMenuKt.DropdownMenuItemLabelBridge(this.text, (Composer) composer, (Integer) changed);
    }
}
