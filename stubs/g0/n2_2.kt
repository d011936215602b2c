// Stand-in for the obfuscated g0.n2_2 (androidx.compose.foundation.text.KeyboardOptions): its constructors take inline classes and are synthetic to Java.
@file:JvmName("n2_2")

package g0

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/** KeyboardOptions(keyboardType = ..., imeAction = ...), the other options left at their defaults. */
@JvmName("create")
fun create(keyboardType: KeyboardType, imeAction: ImeAction): KeyboardOptions =
    KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction)
