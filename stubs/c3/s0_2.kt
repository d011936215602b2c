// Stand-in for androidx.compose.ui.text.input.TextFieldValue under its R8 name (c3.s0_2): its constructor with the $default mask and its text getter.
package c3

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

object s0_2 {
    /** TextFieldValue(text, selection, composition) with the $default mask of the compiled call. */
    @JvmStatic @JvmName("create")
    fun create(text: String, selection: TextRange, composition: TextRange?, mask: Int, marker: Any?): TextFieldValue =
        TextFieldValue(
            text = if (mask and 1 != 0) "" else text,
            selection = if (mask and 2 != 0) TextRange.Zero else selection,
            composition = if (mask and 4 != 0) null else composition,
        )
}
