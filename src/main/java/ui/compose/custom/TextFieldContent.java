package ui.compose.custom;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import c3.d1_2;

import g0.m2_2;
import g0.n2_2;

/**
 * Restart callback for TextField. It stores the argument values as resolved on the last pass
 * together with the caller's original changed, changed1 and defaults words, not the computed dirty
 * words. Each re-run therefore applies the same defaults again. The flag word r receives is
 * dropped by TextFieldCall.
 */
public final class TextFieldContent implements zi.p_2 {
    public final String $value;
    public final zi.l_2 $onValueChange;
    public final Modifier $modifier;
    public final String $label;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final boolean $singleLine;
    public final zi.p_2 $leadingIcon;
    public final zi.p_2 $trailingIcon;
    public final n2_2 $keyboardOptions;
    public final m2_2 $keyboardActions;
    public final d1_2 $visualTransformation;
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;

    public TextFieldContent(String value, zi.l_2 onValueChange, Modifier modifier, String label, boolean enabled,
            boolean readOnly, boolean singleLine, zi.p_2 leadingIcon, zi.p_2 trailingIcon, n2_2 keyboardOptions,
            m2_2 keyboardActions, d1_2 visualTransformation, int changed, int changed1, int defaults) {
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

    @Override
    public final Object r(Object composer, Object changed) {
        return TextFieldKt.TextFieldBridge(this.$value, this.$onValueChange, this.$modifier, this.$label,
                this.$enabled, this.$readOnly, this.$singleLine, this.$leadingIcon, this.$trailingIcon,
                this.$keyboardOptions, this.$keyboardActions, this.$visualTransformation, this.$$changed,
                this.$$changed1, this.$$default, (Composer) composer, (Integer) changed);
    }
}
