package country.picker;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import app.registration.sms.CountryInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda of PhoneTextFieldKt.PhoneTextField: reruns it with the captured arguments.
 */
public final class PhoneTextField implements Function2 {
    private final CountryInfo countryInfo;
    private final String phoneNumber;
    private final String label;
    private final Function1 onCountryChanged;
    private final Function1 onPhoneNumberChanged;
    private final Modifier modifier;
    private final KeyboardOptions keyboardOptions;
    private final KeyboardActions keyboardActions;
    private final VisualTransformation visualTransformation;
    private final int changed;
    private final int defaults;

    public PhoneTextField(CountryInfo countryInfo, String phoneNumber, String label, Function1 onCountryChanged,
            Function1 onPhoneNumberChanged, Modifier modifier, KeyboardOptions keyboardOptions,
            KeyboardActions keyboardActions, VisualTransformation visualTransformation, int changed, int defaults) {
        this.countryInfo = countryInfo;
        this.phoneNumber = phoneNumber;
        this.label = label;
        this.onCountryChanged = onCountryChanged;
        this.onPhoneNumberChanged = onPhoneNumberChanged;
        this.modifier = modifier;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.visualTransformation = visualTransformation;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        return PhoneTextFieldKt.invokeRestart(countryInfo, phoneNumber, label, onCountryChanged, onPhoneNumberChanged,
                modifier, keyboardOptions, keyboardActions, visualTransformation, changed, defaults, (Composer) composer, (Integer) force);
    }
}
