/*
 * Holds every argument of one TextFieldKt.TextField call, plus its changed, changed1 and defaults
 * words. When invoked with a composer and a changed value, it replays that call through
 * TextFieldKt.TextFieldBridge. TextField builds one at the end of each composition and passes it
 * to updateScope, so this object is what redraws the field when its scope restarts.
 */
package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.input.VisualTransformation;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContent implements Function2 {
    /**
     * Hold the values as TextField left them: resolved defaults if its body ran, the caller's raw
     * arguments if it skipped. Either way $$default still carries the omitted bits, so the replay
     * resolves those parameters again.
     */
    public final String $value;
    public final Function1 $onValueChange;
    public final Modifier $modifier;
    public final String $label;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final boolean $singleLine;
    public final Function2 $leadingIcon;
    public final Function2 $trailingIcon;
    public final KeyboardOptions $keyboardOptions;
    public final KeyboardActions $keyboardActions;
    public final VisualTransformation $visualTransformation;
    /**
     * These are the flag words TextField received, not its dirty words, so each replay starts from
     * the caller's information instead of this composition's results.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public TextFieldContent(String value, Function1 onValueChange, Modifier modifier, String label, boolean enabled,
            boolean readOnly, boolean singleLine, Function2 leadingIcon, Function2 trailingIcon, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, VisualTransformation visualTransformation, int changed, int changed1, int defaults) {
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$label = label;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$singleLine = singleLine;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$visualTransformation = visualTransformation;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    /**
     * The second argument is cast to Integer and unboxed to int, so it must be a non-null Integer.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        return TextFieldKt.TextFieldBridge(this.$value, this.$onValueChange, this.$modifier, this.$label,
                this.$enabled, this.$readOnly, this.$singleLine, this.$leadingIcon, this.$trailingIcon,
                this.$keyboardOptions, this.$keyboardActions, this.$visualTransformation, this.$$changed,
                this.$$changed1, this.$$default, (Composer) composer, (Integer) changed);
    }
}
