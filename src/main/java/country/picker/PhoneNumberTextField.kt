package country.picker

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.VisualTransformation
import app.registration.sms.CountryInfo

/** PhoneTextFieldKt.PhoneTextField (country picker and phone number in one row) in the form Kotlin screens call. */
@Composable
fun PhoneNumberTextField(
    countryInfo: CountryInfo,
    phoneNumber: String,
    label: String,
    onCountryChanged: (CountryInfo) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    PhoneTextFieldKt.PhoneTextField(
        countryInfo, phoneNumber, label, onCountryChanged, onPhoneNumberChanged, modifier,
        keyboardOptions, keyboardActions, visualTransformation, currentComposer, 0, 0
    )
}
