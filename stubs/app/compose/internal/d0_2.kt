// Stand-in for androidx.compose.material3.ButtonDefaults under its obfuscated name: Java cannot call the mangled buttonColors/outlinedButtonColors-ro_MJ88.
package app.compose.internal

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class d0_2 private constructor() {
    /** ButtonDefaults.buttonColors-ro_MJ88, with the same parameters and defaults. */
    @Composable
    @JvmName("b")
    fun b(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): ButtonColors = ButtonDefaults.buttonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    /** ButtonDefaults.outlinedButtonColors-ro_MJ88, with the same parameters and defaults. */
    @Composable
    @JvmName("p")
    fun p(
        containerColor: Color = Color.Unspecified,
        contentColor: Color = Color.Unspecified,
        disabledContainerColor: Color = Color.Unspecified,
        disabledContentColor: Color = Color.Unspecified,
    ): ButtonColors =
        ButtonDefaults.outlinedButtonColors(containerColor, contentColor, disabledContainerColor, disabledContentColor)

    companion object {
        /** ButtonDefaults.INSTANCE */
        @JvmField
        val a = d0_2()
    }
}
