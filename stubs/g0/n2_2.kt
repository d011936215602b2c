// Stand-in for androidx.compose.foundation.text.KeyboardOptions under its R8 name (g0.n2_2): its constructor with the $default mask, whose JVM form Java cannot call.
package g0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PlatformImeOptions
import androidx.compose.ui.text.intl.LocaleList

object n2_2 {
    private fun Int.bit(i: Int) = this and (1 shl i) != 0

    @JvmStatic @JvmName("create")
    fun create(capitalization: KeyboardCapitalization, autoCorrectEnabled: Boolean?, keyboardType: KeyboardType,
               imeAction: ImeAction, platformImeOptions: PlatformImeOptions?, showKeyboardOnFocus: Boolean?,
               hintLocales: LocaleList?, mask: Int, marker: Any?): KeyboardOptions =
        KeyboardOptions(
            capitalization = if (mask.bit(0)) KeyboardCapitalization.Unspecified else capitalization,
            autoCorrectEnabled = if (mask.bit(1)) null else autoCorrectEnabled,
            keyboardType = if (mask.bit(2)) KeyboardType.Unspecified else keyboardType,
            imeAction = if (mask.bit(3)) ImeAction.Unspecified else imeAction,
            platformImeOptions = if (mask.bit(4)) null else platformImeOptions,
            showKeyboardOnFocus = if (mask.bit(5)) null else showKeyboardOnFocus,
            hintLocales = if (mask.bit(6)) null else hintLocales,
        )
}
