/*
 * Stores all eleven non-composer arguments of one PhoneTextFieldKt.PhoneTextField call. This lets
 * r repeat that call with the Integer it receives and the composer, cast to
 * androidx.compose.runtime.m_2.
 */
package country.picker;

import c3.d1_2;

import g0.m2_2;
import g0.n2_2;

import app.registration.sms.CountryInfo;

public final class CountryTextFieldContent implements zi.p_2 {
    public final CountryInfo country;
    public final String label;
    public final String placeholder;
    public final zi.l_2 onValueChange;
    public final zi.l_2 onSearchClick;
    public final androidx.compose.ui.d_2 modifier;
    public final n2_2 colors;
    public final m2_2 textStyle;
    public final d1_2 visualTransformation;
    /**
     * changed and defaultFlags are fixed at construction and forwarded as they are. They are
     * separate from changedArg, which r passes last.
     */
    public final int changed;
    public final int defaultFlags;

    public CountryTextFieldContent(CountryInfo country, String label, String placeholder, zi.l_2 onValueChange, zi.l_2 onSearchClick, androidx.compose.ui.d_2 modifier,
            n2_2 colors, m2_2 textStyle,
            d1_2 visualTransformation, int changed, int defaultFlags) {
        this.country = country;
        this.label = label;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.onSearchClick = onSearchClick;
        this.modifier = modifier;
        this.colors = colors;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object r(Object composer, Object changedArg) {
        // Arguments go in constructor order. label and placeholder are both String, so the
        // compiler would not catch them being swapped here.
        return PhoneTextFieldKt.PhoneTextField(this.country, this.label, this.placeholder, this.onValueChange, this.onSearchClick, this.modifier, this.colors,
                this.textStyle, this.visualTransformation, this.changed, this.defaultFlags, (androidx.compose.runtime.m_2) composer, (Integer) changedArg);
    }
}
