/*
 * Label lambda that TextField remembers only when a label is present. It keeps that label and
 * draws it through TextFieldKt.TextFieldLabelBridge when invoked.
 */
package ui.compose.custom;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class TextFieldLabelContent implements Function2 {
    public final String $label;

    public TextFieldLabelContent(String label) {
        this.$label = label;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return TextFieldKt.TextFieldLabelBridge(this.$label, (Composer) composer, (Integer) changed);
    }
}
