// Stand-in for the obfuscated g0.n2_2 (androidx.compose.foundation.text.KeyboardOptions): its constructors take inline classes and are synthetic to Java.
@file:JvmName("n2_2")

package g0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.text.intl.LocaleList

/** KeyboardOptions(keyboardType = ..., imeAction = ...), the other options left at their defaults. */
@JvmName("create")
fun create(keyboardType: KeyboardType, imeAction: ImeAction): KeyboardOptions =
    KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)

/** KeyboardOptions(capitalization, ..., hintLocales) with the $default mask of the compiled call. */
@JvmName("create")
fun create(capitalization: KeyboardCapitalization, autoCorrectEnabled: Boolean?, keyboardType: KeyboardType,
           imeAction: ImeAction, platformImeOptions: PlatformImeOptions?, showKeyboardOnFocus: Boolean?,
           hintLocales: LocaleList?, mask: Int, marker: Any?): KeyboardOptions {
    fun bit(i: Int) = mask and (1 shl i) != 0
    return KeyboardOptions(
        capitalization = if (bit(0)) KeyboardCapitalization.Unspecified else capitalization,
        autoCorrectEnabled = if (bit(1)) null else autoCorrectEnabled,
        keyboardType = if (bit(2)) KeyboardType.Unspecified else keyboardType,
        imeAction = if (bit(3)) ImeAction.Unspecified else imeAction,
        platformImeOptions = if (bit(4)) null else platformImeOptions,
        showKeyboardOnFocus = if (bit(5)) null else showKeyboardOnFocus,
        hintLocales = if (bit(6)) null else hintLocales,
    )
}
